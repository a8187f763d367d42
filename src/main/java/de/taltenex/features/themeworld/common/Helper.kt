/*
 * Maps a text type and a size type to a teaser line height in sp.
 */
package de.taltenex.features.themeworld.common

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import de.taltenex.features.themeworld.presentation.SizeType

fun getTeaserLineHeight(textType: TextType, sizeType: SizeType): TextUnit {
    return when (textType) {
        TextType.HEADLINE -> {
            // HEADLINE gives 24.sp in TEASER_GRID and 30.sp for any other size, while OVERLINE and
            // COPY fall through to 10.sp.
            if (sizeType == SizeType.TEASER_GRID) 24.sp else 30.sp
        }

        else -> 10.sp
    }
}
