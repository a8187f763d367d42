/*
 * Holds one category suggestion as it arrives from the remote source. The mapper copies each field
 * into a SearchCategory.
 */
package de.taltenex.features.search_suggestion.data.remote.dto

import de.taltenex.features.common.data.remote.dto.ColorDto

/**
 * pageId, waveColor and overLine may be null, and the mapper passes them on as they are.
 */
data class SearchSuggestionCategoryDto(
    val title: String,
    val name: String,
    val categoryId: String,
    val breadcrumb: String,
    val pageId: String?,
    val waveColor: ColorDto?,
    val overLine: String?,
)
