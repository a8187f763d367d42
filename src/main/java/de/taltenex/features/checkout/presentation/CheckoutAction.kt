/*
 * Lists every action the checkout screen can raise: web view load results, errors, page tracking,
 * reload, closing and top bar resizing. Because the interface is sealed, a when over it can be
 * exhaustive.
 */
package de.taltenex.features.checkout.presentation

internal sealed interface CheckoutAction {

    /**
     * The exception is nullable, so a missing web view can be reported without a cause.
     */
    data class NoWebView(val exception: Exception?) : CheckoutAction

    data object PurchaseHandled : CheckoutAction

    data object Reload : CheckoutAction

    data object CloseCheckout : CheckoutAction

    data object CloseFlow : CheckoutAction

    data object WebViewError : CheckoutAction

    data object WebViewLoadingFinished : CheckoutAction

    data class WebViewPageTracked(val pageType: String, val pageName: String) : CheckoutAction

    /**
     * The height is in raw pixels, not Dp.
     */
    data class TopBarHeightChanged(val heightPx: Int) : CheckoutAction
}
