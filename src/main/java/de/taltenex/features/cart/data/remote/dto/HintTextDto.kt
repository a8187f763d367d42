/*
 * Holds one cart-item hint as label, color and icon strings.
 */
package de.taltenex.features.cart.data.remote.dto

data class HintTextDto(
    val label: String,
    val color: String,
    val icon: String
)
