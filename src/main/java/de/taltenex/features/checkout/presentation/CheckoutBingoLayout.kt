/*
 * Groups layout inputs for checkout bingo: whether copy shows, and the top inset.
 */
package de.taltenex.features.checkout.presentation

import androidx.compose.ui.unit.Dp

internal data class CheckoutBingoLayout(
    val showCopy: Boolean,
    val topInset: Dp,
)
