/*
 * A labelled discount whose price is kept as text, not a number.
 */
package de.taltenex.features.cart.domain.model

data class Discount(
    val label: String,
    val price: String
)
