package de.taltenex.presentation.theme

import androidx.compose.ui.graphics.Color

val TaltenexLightGrey = Color(0xFFF1F1F1)
val TaltenexMidGrey = Color(0xFF949494)
val TaltenexGrey = Color(0xFFD9D9D9)
val TaltenexBluishGrey = Color(0xFF707274)
val TaltenexBlue = Color(0xFF0065BD)
val TaltenexLightBlue = Color(0xFFA3CCE8)
val TaltenexYellow = Color(0xFFFECC00)
val TaltenexYellowForeColor = Color(0xFF6C5006)
val TaltenexPink = Color(0xFFE20079)
val TaltenexRed = Color(0xFFE3001B)
val TaltenexGreen = Color(0xFF76B856)
val TaltenexGreen3To1 = Color(0xFF68A44D)
val TaltenexGreenForeColor = Color(0xFF2A421D)
val TaltenexLightGreen = Color(0xFFBBD050)
/**
 * Same value as TaltenexBluishGrey, but a separate constant, so changing one leaves the other as
 * it is.
 */
val TaltenexDarkGrey = Color(0xFF707274)
val TaltenexWhite = Color(0xFFFFFFFF)
/**
 * Color takes ARGB with alpha in the top byte: 0x80 is 128 of 255, about 50% white.
 */
val TaltenexWhite50 = Color(0x80FFFFFF)
val TaltenexWhite70 = Color(0xB3FFFFFF)
val TaltenexBlack = Color(0xFF000000)
val TaltenexBlack50 = Color(80000000)
/**
 * Alpha 0xBF is 191 of 255 (75%), 0xCC is 204 (80%), and 0x99 below is 153 (60%).
 */
val TaltenexBlack75 = Color(0xBF000000)
val TaltenexBlack80 = Color(0xCC000000)
val Black60 = Color(0x99000000)
val TaltenexTransparent = Color(0xFF000000)

val colorPrimary = TaltenexLightGrey
val colorPrimaryDark = TaltenexGrey
val colorAccent = TaltenexBluishGrey

val overlayPrimary = TaltenexWhite

val searchPrimary = TaltenexBlue
val shoppingPrimary = TaltenexGreen
val wishlistPrimary = TaltenexPink
val profilePrimary = TaltenexYellow

val scannerBlocker = TaltenexTransparent
val scannerCorner = overlayPrimary

val DisableCheckColor = Color(0xFFB2D1EB)
val NoLocationDetectionErrorHeadline = Color(0xFF838B8F)
/**
 * Follows colorAccent, so changing the accent also recolours this message.
 */
val NoLocationDetectionErrorMessage = colorAccent
