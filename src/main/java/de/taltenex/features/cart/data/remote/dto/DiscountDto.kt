/*
 * Pairs a discount label with its price, both kept as text.
 */
package de.taltenex.features.cart.data.remote.dto

data class DiscountDto(
    val label: String,
    val price: String
)
