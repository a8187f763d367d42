package de.taltenex.presentation.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

import de.taltenex.R

/**
 * Each family wraps one font file, so the weight comes from which family is picked. The styles
 * below leave fontWeight unset.
 */
val InterstateLight = FontFamily(Font(R.font.ff_interstate_light))
val FontComfortAA = FontFamily(Font(R.font.comfortaa_regular))
val FontKaiseiDecol = FontFamily(Font(R.font.kaisei_decol_regular))
val FontSerifPro = FontFamily(Font(R.font.source_serif_pro_regular))
val InterstateRegular = FontFamily(Font(R.font.ff_interstate_regular))
val InterstateBold = FontFamily(Font(R.font.ff_interstate_bold))
val FontArimo = FontFamily(Font(R.font.arimo_regular))
val FontGochiHand = FontFamily(Font(R.font.gochihand_regular))
/**
 * Only the italic file is loaded, so this family renders italic even without a fontStyle.
 */
val FontLibreBaskerville = FontFamily(Font(R.font.librebaskerville_italic))
val FontPatrickHand = FontFamily(Font(R.font.patrickhand_regular))
val FontPlayfairDisplay = FontFamily(Font(R.font.playfairdisplay_regular))
val FontQuicksand = FontFamily(Font(R.font.quicksand_regular))
val FontUnkempt = FontFamily(Font(R.font.unkempt_regular))

/**
 * Each suffix means the same size in every family: Xxxs 11, Xxs 13, Xs 15, S 16, M 18, L 28, Xl 34
 * sp. Swapping Light for Bold keeps the size. Sizes in sp also scale with the user's system font
 * setting.
 */
val LightXxxs =
    TextStyle(
        fontSize = 11.sp,
        fontFamily = InterstateLight,
    )

val LightXxs =
    TextStyle(
        fontSize = 13.sp,
        fontFamily = InterstateLight,
    )

val LightXs =
    TextStyle(
        fontSize = 15.sp,
        fontFamily = InterstateLight,
    )

val LightM =
    TextStyle(
        fontSize = 18.sp,
        fontFamily = InterstateLight,
    )

val LightXl =
    TextStyle(
        fontSize = 34.sp,
        fontFamily = InterstateLight,
    )

val RegularXxxs =
    TextStyle(
        fontSize = 11.sp,
        fontFamily = InterstateRegular,
    )

val RegularXxs =
    TextStyle(
        fontSize = 13.sp,
        fontFamily = InterstateRegular,
    )

val RegularXs =
    TextStyle(
        fontSize = 15.sp,
        fontFamily = InterstateRegular,
    )

val RegularM =
    TextStyle(
        fontSize = 18.sp,
        fontFamily = InterstateRegular,
    )
val RegularL =
    TextStyle(
        fontSize = 28.sp,
        fontFamily = InterstateRegular,
    )
val RegularXl =
    TextStyle(
        fontSize = 34.sp,
        fontFamily = InterstateRegular,
    )

val BoldXs =
    TextStyle(
        fontSize = 15.sp,
        fontFamily = InterstateBold,
    )

val BoldS =
    TextStyle(
        fontSize = 16.sp,
        fontFamily = InterstateBold,
    )

val BoldM =
    TextStyle(
        fontSize = 18.sp,
        fontFamily = InterstateBold,
    )

val BoldXl =
    TextStyle(
        fontSize = 34.sp,
        fontFamily = InterstateBold,
    )
