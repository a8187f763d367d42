/*
 * One cart line keyed by variant and option ids; prices stay strings, the product may be null, and
 * gifted defaults to false.
 */
package de.taltenex.features.cart.domain.model

import de.taltenex.features.product.domain.model.Product

data class CartItem(
    val variantId: String,
    val optionId: String,
    val trackingInfo: String?,
    val dateAdded: String,
    val quantity: Int,
    val product: Product?,
    val hintTexts: List<HintText>? = null,
    val discounts: List<Discount>?,
    val totalPrice: String,
    val totalDiscountPrice: String?,
    val altText: String?,
    val gifted: Boolean = false,
)
