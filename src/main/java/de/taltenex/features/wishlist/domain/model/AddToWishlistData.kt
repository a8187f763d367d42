/*
 * Groups the variant, option and tracking identifiers with an optional availability, which
 * defaults to null.
 */
package de.taltenex.features.wishlist.domain.model

import de.taltenex.features.product.common.ProductAvailability

data class AddToWishlistData(
    val variantId: String,
    val optionId: String,
    val trackingInfo: String,
    val availability: ProductAvailability? = null
)
