/*
 * Holds a text value together with an optional font, alignment and color string.
 */
package de.taltenex.features.themeworld.domain.model

import de.taltenex.features.themeworld.common.Alignment
import de.taltenex.features.themeworld.common.FontName

data class StyledText(
    val value: String,
    val fontName: FontName?,
    val textAlign: Alignment?,
    val color: String?,
)
