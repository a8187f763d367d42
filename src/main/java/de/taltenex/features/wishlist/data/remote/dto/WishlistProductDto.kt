/*
 * One wishlist entry that links a variant and an option to product data; the product, hint text
 * and alt text can be null.
 */
package de.taltenex.features.wishlist.data.remote.dto

import de.taltenex.features.product.data.remote.dto.ProductDto

data class WishlistProductDto(
    val variantId: String,
    val optionId: String,
    val trackingInfo: String,
    val dateAdded: String,
    val hintText: String?,
    val product: ProductDto?,
    val altText: String?
)
