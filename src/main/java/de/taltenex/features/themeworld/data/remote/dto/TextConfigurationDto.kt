/*
 * Holds optional font key, alignment and color for styling text.
 */
package de.taltenex.features.themeworld.data.remote.dto

import de.taltenex.features.common.data.remote.dto.ColorDto

data class TextConfigurationDto(
    val font: String?,
    val textAlign: String?,
    val color: ColorDto?,
)
