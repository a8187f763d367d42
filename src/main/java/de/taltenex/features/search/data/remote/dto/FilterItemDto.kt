/*
 * Carries one filter or sorting option as received; selected and isDefault default to false when
 * not given.
 */
package de.taltenex.features.search.data.remote.dto

import de.taltenex.features.common.data.remote.dto.ImageDto

data class FilterItemDto(
    val title: String,
    val value: String,
    val selected: Boolean = false,
    val isDefault: Boolean = false,
    val image: ImageDto?
)
