/*
 * Carries a required title and item list, plus optional ids and search result.
 */
package de.taltenex.features.themeworld.data.remote.dto

import de.taltenex.features.search.data.remote.dto.SearchResultDto

data class DataDto(
    val id: String?,
    val categoryId: String?,
    val items: List<ItemDto>,
    val title: String,
    val search: SearchResultDto?,
)
