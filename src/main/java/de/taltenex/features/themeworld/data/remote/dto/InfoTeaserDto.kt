/*
 * Carries an info teaser: required text with its configuration, optional colour, content and icon,
 * plus two expand flags.
 */
package de.taltenex.features.themeworld.data.remote.dto

import de.taltenex.features.common.data.remote.dto.ColorDto
import de.taltenex.features.common.data.remote.dto.ImageDto

data class InfoTeaserDto(
    val backgroundColor: ColorDto?,
    val infoText: InfoTextDto,
    val content: ContentDto?,
    val isExpandable: Boolean,
    val isExpanded: Boolean,
    val icon: ImageDto?
)
