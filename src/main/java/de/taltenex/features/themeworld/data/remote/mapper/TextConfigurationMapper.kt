/*
 * Translates the raw font and alignment strings of a TextConfigurationDto into FontName and
 * Alignment values, returning null when a string is missing or unrecognized.
 */
package de.taltenex.features.themeworld.data.remote.mapper

import de.taltenex.features.themeworld.common.Alignment
import de.taltenex.features.themeworld.common.FontName
import de.taltenex.features.themeworld.data.remote.dto.TextConfigurationDto

/**
 * The font string is compared exactly as sent, so its case must match a FontName key; a null font
 * falls through to null.
 */
internal fun TextConfigurationDto.toFontName(): FontName? = when (font) {
    FontName.ARIMO.key -> FontName.ARIMO
    FontName.GOCHI_HAND.key -> FontName.GOCHI_HAND
    FontName.INTERSTATE_BOLD.key -> FontName.INTERSTATE_BOLD
    FontName.INTERSTATE_CONDENSED.key -> FontName.INTERSTATE_CONDENSED
    FontName.INTERSTATE_LIGHT.key -> FontName.INTERSTATE_LIGHT
    FontName.INTERSTATE_REGULAR.key -> FontName.INTERSTATE_REGULAR
    FontName.LIBRE_BASKERVILLE.key -> FontName.LIBRE_BASKERVILLE
    FontName.PATRICK_HAND.key -> FontName.PATRICK_HAND
    FontName.PLAYFAIR_DISPLAY.key -> FontName.PLAYFAIR_DISPLAY
    FontName.QUICKSAND.key -> FontName.QUICKSAND
    FontName.UNKEMPT.key -> FontName.UNKEMPT
    FontName.COMFORT_AA.key -> FontName.COMFORT_AA
    FontName.KAISEI_DECOL.key -> FontName.KAISEI_DECOL
    FontName.SOURCE_SERIF_PRO.key -> FontName.SOURCE_SERIF_PRO
    else -> null
}

/**
 * Unlike the font, alignment is lowercased before matching, so "LEFT" and "left" give the same
 * result; a null textAlign stays null and maps to null.
 */
internal fun TextConfigurationDto.toTextAlign(): Alignment? = when (textAlign?.lowercase()) {
    Alignment.RIGHT.key -> Alignment.RIGHT
    Alignment.LEFT.key -> Alignment.LEFT
    Alignment.CENTER.key -> Alignment.CENTER
    else -> null
}
