/*
 * Holds one keyword suggestion, a display title and its search term, which the mapper copies into
 * a SearchKeyword.
 */
package de.taltenex.features.search_suggestion.data.remote.dto

data class SearchSuggestionItemDto(
    val title: String,
    val term: String,
)
