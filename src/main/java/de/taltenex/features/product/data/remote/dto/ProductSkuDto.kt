/*
 * Describes one product size entry with stock count, purchasable and selected flags, and its
 * price.
 */
package de.taltenex.features.product.data.remote.dto

data class ProductSkuDto(
    val id: String,
    val partNumber: String?,
    val size: String,
    val inventory: Int,
    val purchasable: Boolean,
    val selected: Boolean,
    val price: ProductPriceDto,
)
