/*
 * Groups a list of cart items under a single availability type.
 */
package de.taltenex.features.cart.domain.model

data class Section(
    val type: AvailabilityType,
    val items: List<CartItem>
)
