/*
 * Closed set of three content states, so when-expressions must handle each.
 */
package de.taltenex.features.checkout.presentation

sealed interface CheckoutContent {
    data object Loading : CheckoutContent
    data object WebView : CheckoutContent
    data object Error : CheckoutContent
}
