/*
 * Defines the app's colour palette as ARGB constants and then maps them to roles such as primary,
 * accent, per-section tints (search, shopping, wishlist, profile) and scanner overlay colours. The
 * role constants only refer to palette values, so changing a palette value changes every role
 * built on it.
 */
package de.taltenex.presentation.theme

import androidx.compose.ui.graphics.Color

val taltenexLightGrey = Color(0xFFF1F1F1)
val taltenexMidGrey = Color(0xFF949494)
val taltenexGrey = Color(0xFFD9D9D9)
val taltenexBluishGrey = Color(0xFF707274)
val taltenexBlue = Color(0xFF0065BD)
val taltenexLightBlue = Color(0xFFA3CCE8)
val taltenexYellow = Color(0xFFFECC00)
val taltenexYellowForeColor = Color(0xFF6C5006)
val taltenexPink = Color(0xFFE20079)
val taltenexRed = Color(0xFFE3001B)
val taltenexGreen = Color(0xFF76B856)
val taltenexGreen3To1 = Color(0xFF68A44D)
val taltenexGreenForeColor = Color(0xFF2A421D)
val taltenexLightGreen = Color(0xFFBBD050)
/**
 * Same value as TaltenexBluishGrey, but a separate constant, so changing one leaves the other as
 * it is.
 */
val taltenexDarkGrey = Color(0xFF707274)
val taltenexWhite = Color(0xFFFFFFFF)
/**
 * The top byte is alpha, so 0x80 = 128/255 ≈ 50%, 0xB3 = 179/255 ≈ 70%, 0xBF ≈ 75%, 0x99 ≈ 60% and
 * 0xCC = 80% opacity over an otherwise pure white or black.
 */
val taltenexWhite50 = Color(0x80FFFFFF)
val taltenexWhite70 = Color(0xB3FFFFFF)
val taltenexBlack = Color(0xFF000000)
val taltenexBlack50 = Color(0x80000000)
val taltenexBlack75 = Color(0xBF000000)
val taltenexBlack80 = Color(0xCC000000)
val black60 = Color(0x99000000)
val taltenexTransparent = Color(0xFF000000)

/**
 * Role names from here down are aliases that read the palette values above at initialisation, so
 * they must stay declared after them.
 */
val colorPrimary = taltenexLightGrey
val colorPrimaryDark = taltenexGrey
val colorAccent = taltenexBluishGrey

val overlayPrimary = taltenexWhite

val searchPrimary = taltenexBlue
val shoppingPrimary = taltenexGreen
val wishlistPrimary = taltenexPink
val profilePrimary = taltenexYellow

val scannerBlocker = taltenexTransparent
val scannerCorner = overlayPrimary

val disableCheckColor = Color(0xFFB2D1EB)
val noLocationDetectionErrorHeadline = Color(0xFF838B8F)
/**
 * Headline and message of this error case use different greys: a literal for the headline, and the
 * accent grey for the message.
 */
val noLocationDetectionErrorMessage = colorAccent
