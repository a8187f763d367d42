/*
 * Holds optional alignment, font and color without any text, unlike StyledText.
 */
package de.taltenex.features.themeworld.domain.model

import de.taltenex.features.themeworld.common.Alignment
import de.taltenex.features.themeworld.common.FontName

data class TextStyle(
    val textAlign: Alignment?,
    val fontName: FontName?,
    val color: String?,
)
