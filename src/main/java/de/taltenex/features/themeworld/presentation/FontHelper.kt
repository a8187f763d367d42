/*
 * Returns the sp text size for a small teaser from a text role and an optional font name. Any font
 * not listed for a role, and a null font, falls back to that role's default.
 */
package de.taltenex.features.themeworld.presentation

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import de.taltenex.features.themeworld.common.FontName
import de.taltenex.features.themeworld.common.TextType

/**
 * The outer when has no else branch, so it must cover every TextType value.
 */
fun getSmallTeaserFontSize(fontName: FontName?, textType: TextType): TextUnit {
    return when(textType) {
        // Headline sizes run from 15.sp for COMFORT_AA to 23.sp for PATRICK_HAND, with a default
        // of 18.sp.
        TextType.HEADLINE -> {
            when (fontName) {
                FontName.GOCHI_HAND -> 22.sp
                FontName.LIBRE_BASKERVILLE -> 16.sp
                FontName.PATRICK_HAND -> 23.sp
                FontName.UNKEMPT -> 20.sp
                FontName.KAISEI_DECOL -> 17.sp
                FontName.COMFORT_AA -> 15.sp
                FontName.QUICKSAND -> 19.sp
                else -> 18.sp
            }
        }
        // UNKEMPT has no copy entry, so it gets the 15.sp default.
        TextType.COPY -> {
            when (fontName) {
                FontName.GOCHI_HAND -> 16.sp
                FontName.LIBRE_BASKERVILLE -> 14.sp
                FontName.PATRICK_HAND -> 18.sp
                FontName.KAISEI_DECOL -> 14.sp
                FontName.COMFORT_AA -> 13.sp
                FontName.QUICKSAND -> 14.sp
                else -> 15.sp
            }
        }
        // QUICKSAND has no overline entry, so it falls back to 13.sp, the same size a null font
        // gets.
        TextType.OVERLINE -> {
            when (fontName) {
                FontName.GOCHI_HAND -> 16.sp
                FontName.LIBRE_BASKERVILLE -> 12.sp
                FontName.PATRICK_HAND -> 15.sp
                FontName.UNKEMPT -> 14.sp
                FontName.KAISEI_DECOL -> 12.sp
                FontName.COMFORT_AA -> 12.sp
                else -> 13.sp
            }
        }
    }
}
