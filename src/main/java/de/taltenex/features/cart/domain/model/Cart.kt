/*
 * Immutable cart snapshot: grouped sections, shipping modes, an optional total price and a
 * checkout link.
 */
package de.taltenex.features.cart.domain.model

import de.taltenex.features.product.domain.model.ProductDetail

data class Cart(
    val id: String,
    val itemCount: Int,
    val sections: List<Section>,
    val hintText: String,
    val shipping: List<ProductDetail.ShipMode>,
    val totalPrice: String?,
    val checkoutLink: String,
)
