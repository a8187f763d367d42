/*
 * Groups a list of filter items under one title and one filter type.
 */
package de.taltenex.features.search.domain.model

data class Filter(
    val title: String,
    val type: FilterType,
    val items: List<FilterItem>
)
