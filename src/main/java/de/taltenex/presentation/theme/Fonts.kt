/*
 * Loads the app's font resources into font families and builds a fixed size scale of text styles
 * per family, then derives named per-widget styles from that scale. Most derived styles differ
 * from their base only by colour, which they take from the palette constants. The Material 3
 * typography built here overrides just one slot with the regular 15 sp style, so text that uses
 * that slot picks it up by default.
 */
package de.taltenex.presentation.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

import de.taltenex.R

/**
 * Each family holds a single font file, so light, regular and bold Interstate are separate
 * families rather than weights of one family; none of the styles below set a font weight.
 */
val interstateLight = FontFamily(Font(R.font.ff_interstate_light))
val fontComfortAA = FontFamily(Font(R.font.comfortaa_regular))
val fontKaiseiDecol = FontFamily(Font(R.font.kaisei_decol_regular))
val fontSerifPro = FontFamily(Font(R.font.source_serif_pro_regular))
val interstateRegular = FontFamily(Font(R.font.ff_interstate_regular))
val interstateBold = FontFamily(Font(R.font.ff_interstate_bold))
val fontArimo = FontFamily(Font(R.font.arimo_regular))
val fontGochiHand = FontFamily(Font(R.font.gochihand_regular))
val fontLibreBaskerville = FontFamily(Font(R.font.librebaskerville_italic))
val fontPatrickHand = FontFamily(Font(R.font.patrickhand_regular))
val fontPlayfairDisplay = FontFamily(Font(R.font.playfairdisplay_regular))
val fontQuicksand = FontFamily(Font(R.font.quicksand_regular))
val fontUnkempt = FontFamily(Font(R.font.unkempt_regular))

/**
 * Size scale shared by all families: Xxxs 11 sp, Xxs 13, Xs 15, S 16, M 18, L 28, Xl 34. Not every
 * family has every step; for example, only the bold family has S, and only the regular family has
 * L. These base styles set just size and family, so colour and line height stay unspecified until
 * a copy or the caller sets them.
 */
val lightXxxs =
    TextStyle(
        fontSize = 11.sp,
        fontFamily = interstateLight,
    )

val lightXxs =
    TextStyle(
        fontSize = 13.sp,
        fontFamily = interstateLight,
    )

val lightXs =
    TextStyle(
        fontSize = 15.sp,
        fontFamily = interstateLight,
    )

val lightM =
    TextStyle(
        fontSize = 18.sp,
        fontFamily = interstateLight,
    )

val lightXl =
    TextStyle(
        fontSize = 34.sp,
        fontFamily = interstateLight,
    )

val regularXxxs =
    TextStyle(
        fontSize = 11.sp,
        fontFamily = interstateRegular,
    )

val regularXxs =
    TextStyle(
        fontSize = 13.sp,
        fontFamily = interstateRegular,
    )

val regularXs =
    TextStyle(
        fontSize = 15.sp,
        fontFamily = interstateRegular,
    )

val regularM =
    TextStyle(
        fontSize = 18.sp,
        fontFamily = interstateRegular,
    )
val regularL =
    TextStyle(
        fontSize = 28.sp,
        fontFamily = interstateRegular,
    )
val regularXl =
    TextStyle(
        fontSize = 34.sp,
        fontFamily = interstateRegular,
    )

val boldXs =
    TextStyle(
        fontSize = 15.sp,
        fontFamily = interstateBold,
    )

val boldS =
    TextStyle(
        fontSize = 16.sp,
        fontFamily = interstateBold,
    )

val boldM =
    TextStyle(
        fontSize = 18.sp,
        fontFamily = interstateBold,
    )

val boldXl =
    TextStyle(
        fontSize = 34.sp,
        fontFamily = interstateBold,
    )

/**
 * Only bodyLarge is replaced; every other Typography slot keeps the Material 3 default, which uses
 * the default font family rather than Interstate.
 */
val taltenexTypography = Typography(bodyLarge = regularXs)

/**
 * Named styles of single widgets: a size style above with the colour the widget shows it in.
 */
val listRow = regularXs.copy(color = taltenexBlack)
val listRowCopy = lightXxs.copy(color = taltenexBluishGrey)
val listRowHeader = regularXxs.copy(color = taltenexBluishGrey)
val profileCardHeadline = regularXs.copy(color = taltenexBlack)
val profileCardCopy = lightXxs.copy(color = taltenexBluishGrey)
val customerName = regularM.copy(color = taltenexBlack)
val customerNumber = lightXs.copy(color = taltenexBluishGrey)
/**
 * These two are the same object as regularXs with no colour, so the colour comes from where they
 * are drawn, such as the Text colour parameter or the local content colour.
 */
val toggleButtonText = regularXs
val hxButtonStyle = regularXs
val inputSearch = lightXs.copy(color = taltenexBlack)
val searchPlaceholder = lightXs.copy(color = taltenexMidGrey)
val categoryText = lightXs.copy(color = taltenexBlack)
val priceCurrent = regularXs.copy(color = taltenexBlack)
val priceNew = regularXs.copy(color = taltenexRed)
val errorCaseHeadline = regularM.copy(color = taltenexBlack)
/**
 * Uses the role colours from the palette rather than palette values directly, so this error case
 * follows any change to those roles.
 */
val noLocationDetectionErrorCaseHeadline = regularM.copy(color = noLocationDetectionErrorHeadline)
val noLocationDetectionErrorCaseMessage = lightXs.copy(color = noLocationDetectionErrorMessage)

val addressStoreName = regularXs.copy(color = taltenexBlack)
val addressLocation = lightXs.copy(color = taltenexBluishGrey)
/**
 * Like the button styles, the diversification styles carry no colour of their own and reuse the
 * base styles unchanged.
 */
val diversificationHeadline = regularL
val diversificationSubline = regularM
val diversificationCopy = lightXs
val periodAccordionHeadline = lightXs.copy(color = taltenexBlack)
/**
 * Opening-hours accordion states are told apart only by colour: open uses green and closed uses
 * red, both at the regular 15 sp size.
 */
val periodOpenAccordionHeadline = regularXs.copy(color = taltenexGreen)
val periodClosedAccordionHeadline = regularXs.copy(color = taltenexRed)
val periodContent = lightXs.copy(color = taltenexBluishGrey)
val periodContentCurrent = regularXs.copy(color = taltenexBlack)
val searchResultHeadline = regularXs.copy(color = taltenexBlack)
val searchResultSubline = lightXxs.copy(color = taltenexBluishGrey)
/**
 * White text, so it is only readable on a dark or image background behind it.
 */
val storeDetailTeaser = regularXxs.copy(color = taltenexWhite)
val storeFinderServicesHeadline = regularM.copy(color = taltenexBlack)
val storeFinderServicesBlackHeadline = regularXs.copy(color = taltenexBlack)
val storeFinderServicesCopy = lightXs.copy(color = taltenexBluishGrey)
val storeListEntryAddressLocation = lightXxs.copy(color = taltenexBluishGrey)
val storeListEntrySmall = lightXxs.copy(color = taltenexBluishGrey)
