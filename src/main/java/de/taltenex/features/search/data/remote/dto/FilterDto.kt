/*
 * Carries one filter group as received: title, raw type string and its options.
 */
package de.taltenex.features.search.data.remote.dto

data class FilterDto(
    val title: String,
    val type: String,
    val items: List<FilterItemDto>
)
