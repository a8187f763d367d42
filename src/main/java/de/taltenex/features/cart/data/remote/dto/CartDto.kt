/*
 * Holds one cart as received remotely, grouping its items into sections with shipping options and
 * totals.
 */
package de.taltenex.features.cart.data.remote.dto

import de.taltenex.features.product.data.remote.dto.ProductDetailDto

data class CartDto(
    val id: String,
    val itemCount: Int,
    val sections: List<SectionDto>,
    val hintText: String,
    val shipping: List<ProductDetailDto.ShipModeDto>,
    val totalPrice: String?,
    val checkoutLink: String
)
