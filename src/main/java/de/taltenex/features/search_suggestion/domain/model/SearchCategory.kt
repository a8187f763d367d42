/*
 * A category suggestion whose page id, wave color and overline may each be null.
 */
package de.taltenex.features.search_suggestion.domain.model

data class SearchCategory(
    val breadcrumb: String,
    val title: String,
    val name: String,
    val categoryId: String,
    val pageId: String?,
    val waveColor: String?,
    val overLine: String?
): SearchSuggest
