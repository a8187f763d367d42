/*
 * Declares search by term or EAN, each emitting Resource-wrapped results as a Flow, and a way to
 * store a prefetched result per term.
 */
package de.taltenex.features.search.domain.repository

import de.taltenex.common.Resource
import de.taltenex.features.search.domain.model.SearchResult
import kotlinx.coroutines.flow.Flow

interface SearchRepository {
    /**
     * The defaults request page 1 with no filters, and searchTerm may be null.
     */
    fun search(
        searchTerm: String?,
        categoryId: String? = null,
        deeplinkParams: List<String>? = null,
        page: Int = 1,
        filters: String = ""
    ): Flow<Resource<SearchResult>>

    fun searchByEan(ean: String): Flow<Resource<SearchResult>>

    /**
     * Stores [result] as a prefetched result for [searchTerm].
     */
    fun storePrefetched(searchTerm: String, result: SearchResult)
}
