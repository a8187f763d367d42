/*
 * Serializable type-safe navigation keys for the checkout flow; only the success route carries
 * arguments.
 */
package de.taltenex.features.checkout.presentation

import kotlinx.serialization.Serializable

@Serializable
internal data object CheckoutRoute

/**
 * Filled from the completed purchase's order id and email, and either may be null.
 */
@Serializable
internal data class CheckoutSuccessRoute(
    val orderId: String?,
    val email: String?,
)

@Serializable
internal data object CheckoutBingoRoute
