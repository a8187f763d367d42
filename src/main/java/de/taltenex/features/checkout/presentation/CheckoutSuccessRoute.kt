/*
 * kotlinx.serialization can serialize this route, which carries an orderId and an email that may
 * each be null.
 */
package de.taltenex.features.checkout.presentation

import kotlinx.serialization.Serializable

@Serializable
data class CheckoutSuccessRoute(
    val orderId: String?,
    val email: String?
)
