/*
 * Holds a single order identifier, compared by value as a data class.
 */
package de.taltenex.tracking.s2s.model

data class S2sOrderConfirmationRequest(
    val orderId: String,
)
