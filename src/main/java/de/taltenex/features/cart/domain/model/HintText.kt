/*
 * Bundles a hint label with nullable color and icon strings.
 */
package de.taltenex.features.cart.domain.model

data class HintText(
    val label: String,
    val color: String?,
    val icon: String?
)
