/*
 * Immutable checkout screen state; its defaults give Loading content, no url and a reloadToken of
 * zero.
 */
package de.taltenex.features.checkout.presentation

data class CheckoutState(
    val isLoading: Boolean = false,
    val content: CheckoutContent = CheckoutContent.Loading,
    val url: String? = null,
    val reloadToken: Int = 0
)
