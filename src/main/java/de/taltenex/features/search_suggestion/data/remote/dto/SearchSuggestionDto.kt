/*
 * Holds one suggestion response. Keyword items are never null, but categories may be missing.
 */
package de.taltenex.features.search_suggestion.data.remote.dto

data class SearchSuggestionDto(
    val items: List<SearchSuggestionItemDto>,
    val categories: List<SearchSuggestionCategoryDto>?,
)
