/*
 * Declares suggestion data access: statistics and query-based suggestions arrive as flows of
 * Resource-wrapped DTOs, while last searches return synchronously.
 */
package de.taltenex.features.search_suggestion.domain.repository

import de.taltenex.common.Resource
import de.taltenex.features.search_suggestion.data.remote.dto.SearchSuggestionDto
import kotlinx.coroutines.flow.Flow

interface SearchSuggestionRepository {
    fun getSearchStatistic(): Flow<Resource<SearchSuggestionDto>>
    fun getAutoSuggestions(query: String): Flow<Resource<SearchSuggestionDto>>
    fun getLastSearches(): List<String>
}
