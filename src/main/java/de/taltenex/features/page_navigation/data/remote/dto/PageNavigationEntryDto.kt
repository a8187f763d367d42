/*
 * One navigation entry: a title with an optional link action and an optional color, both nullable.
 */
package de.taltenex.features.page_navigation.data.remote.dto

import de.taltenex.features.common.data.remote.dto.ColorDto
import de.taltenex.features.themeworld.data.remote.dto.ActionDto

data class PageNavigationEntryDto(
    val title: String,
    val link: ActionDto?,
    val color: ColorDto?
)
