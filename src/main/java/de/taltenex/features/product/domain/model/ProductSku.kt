package de.taltenex.features.product.domain.model

import de.taltenex.features.product.common.ProductAvailability

/** One size variant of a product. */
data class ProductSku(
    val id: String,
    val partNumber: String?,
    val size: String,
    val inventory: Int,
    val purchasable: Boolean,
    val selected: Boolean,
    val price: ProductPrice,
    /** Availability state of the variant, if any. */
    val availability: ProductAvailability? = null,
)
