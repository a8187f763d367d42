/*
 * Carries one cart line: ids, quantity, optional product, discounts and hint texts, with prices as
 * strings; hintTexts and gifted take constructor defaults.
 */
package de.taltenex.features.cart.data.remote.dto

import de.taltenex.features.product.data.remote.dto.ProductDto

data class CartItemDto(
    val variantId: String,
    val optionId: String,
    val trackingInfo: String?,
    val dateAdded: String,
    val quantity: Int,
    val product: ProductDto?,
    val hintTexts: List<HintTextDto>? = null,
    val discounts: List<DiscountDto>?,
    val totalPrice: String,
    val totalDiscountPrice: String?,
    val altText: String?,
    val gifted: Boolean = false
)
