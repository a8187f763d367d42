/*
 * A keyword suggestion that pairs a display title with its search term.
 */
package de.taltenex.features.search_suggestion.domain.model

data class SearchKeyword(
    val title: String,
    val term: String,
): SearchSuggest
