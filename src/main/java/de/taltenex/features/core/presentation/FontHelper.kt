/*
 * Maps an optional FontName to a font in two forms: getFontFamily returns a Compose FontFamily and
 * getFontNameResourceId returns an R.font resource id. Both use the same branch order, and when no
 * font is named they fall back by TextType. A case added to one function needs a matching case in
 * the other to keep the two results in step.
 */
package de.taltenex.features.core.presentation

import androidx.compose.ui.text.font.FontFamily
import de.taltenex.R
import de.taltenex.features.themeworld.common.FontName
import de.taltenex.features.themeworld.common.TextType
import de.taltenex.presentation.theme.fontArimo
import de.taltenex.presentation.theme.fontComfortAA
import de.taltenex.presentation.theme.fontGochiHand
import de.taltenex.presentation.theme.fontKaiseiDecol
import de.taltenex.presentation.theme.fontLibreBaskerville
import de.taltenex.presentation.theme.fontPatrickHand
import de.taltenex.presentation.theme.fontPlayfairDisplay
import de.taltenex.presentation.theme.fontQuicksand
import de.taltenex.presentation.theme.fontSerifPro
import de.taltenex.presentation.theme.fontUnkempt
import de.taltenex.presentation.theme.interstateBold
import de.taltenex.presentation.theme.interstateLight
import de.taltenex.presentation.theme.interstateRegular

/**
 * A null style, or any FontName without its own branch, reaches the else branch; for example, null
 * with HEADLINE gives interstateRegular.
 */
fun getFontFamily(style: FontName?, textType: TextType): FontFamily = when (style) {
    FontName.ARIMO -> fontArimo
    FontName.GOCHI_HAND -> fontGochiHand
    FontName.LIBRE_BASKERVILLE -> fontLibreBaskerville
    FontName.PATRICK_HAND -> fontPatrickHand
    FontName.QUICKSAND -> fontQuicksand
    FontName.PLAYFAIR_DISPLAY -> fontPlayfairDisplay
    FontName.UNKEMPT -> fontUnkempt
    FontName.INTERSTATE_BOLD -> interstateBold
    FontName.INTERSTATE_LIGHT -> interstateLight
    // INTERSTATE_CONDENSED has no family of its own here and shares interstateRegular with
    // INTERSTATE_REGULAR.
    FontName.INTERSTATE_CONDENSED -> interstateRegular
    FontName.INTERSTATE_REGULAR -> interstateRegular
    FontName.COMFORT_AA -> fontComfortAA
    FontName.KAISEI_DECOL -> fontKaiseiDecol
    FontName.SOURCE_SERIF_PRO -> fontSerifPro
    else -> when (textType) {
        TextType.OVERLINE -> interstateLight
        TextType.HEADLINE -> interstateRegular
        TextType.COPY -> interstateLight
    }
}

/**
 * Mirrors getFontFamily branch for branch but returns an R.font id instead of a FontFamily.
 */
fun getFontNameResourceId(style: FontName?, textType: TextType): Int = when (style) {
    FontName.ARIMO -> R.font.arimo_regular
    FontName.GOCHI_HAND -> R.font.gochihand_regular
    // LIBRE_BASKERVILLE resolves to the italic resource, not a regular one.
    FontName.LIBRE_BASKERVILLE -> R.font.librebaskerville_italic
    FontName.PATRICK_HAND -> R.font.patrickhand_regular
    FontName.QUICKSAND -> R.font.quicksand_regular
    FontName.PLAYFAIR_DISPLAY -> R.font.playfairdisplay_regular
    FontName.UNKEMPT -> R.font.unkempt_regular
    FontName.INTERSTATE_BOLD -> R.font.interstate_bold
    FontName.INTERSTATE_LIGHT -> R.font.interstate_light
    // As in getFontFamily, CONDENSED resolves to the regular Interstate resource.
    FontName.INTERSTATE_CONDENSED -> R.font.interstate_regular
    FontName.INTERSTATE_REGULAR -> R.font.interstate_regular
    FontName.COMFORT_AA -> R.font.comfortaa_regular
    FontName.KAISEI_DECOL -> R.font.kaisei_decol_regular
    FontName.SOURCE_SERIF_PRO -> R.font.source_serif_pro_regular
    else -> when (textType) {
        TextType.OVERLINE -> R.font.interstate_light
        TextType.HEADLINE -> R.font.interstate_regular
        TextType.COPY -> R.font.interstate_light
    }
}
