package de.taltenex.features.product.common

import de.taltenex.R

/**
 * Availability of a product or SKU as the BFF sends it (matched on identifier). The info text is
 * shown on the product page, the badge on product tiles; entries without one show none.
 */
enum class ProductAvailability(
    val identifier: String,
    val infoTextResId: Int? = null,
    val imageResourceId: Int? = null,
    val nlImageResourceId: Int? = imageResourceId,
    val a11yTextResId: Int? = infoTextResId,
) {
    AVAILABLE("AVAILABLE"),
    SMALL_STOCK("SMALL_STOCK", R.string.wishlist_info_small_stock),
    SOON_AVAILABLE("SOON_AVAILABLE", R.string.wishlist_info_available_soon, R.drawable.badge_soon),
    AVAILABLE_AS("AVAILABLE_AS", R.string.wishlist_info_available_as, R.drawable.badge_soon),
    AVAILABLE_AS_FUTURE("AVAILABLE_AS_FUTURE", R.string.wishlist_info_available_as_future, R.drawable.badge_soon),
    ARRIVE_LATER("ARRIVE_LATER", R.string.wishlist_info_available_later, R.drawable.badge_later),
    FUTURE("FUTURE", R.string.wishlist_info_available_soon, R.drawable.badge_soon),
    SOLD_OUT("SOLD_OUT", R.string.wishlist_info_sold_out, R.drawable.badge_sold_out),
    OUT_OF_STOCK("OUT_OF_STOCK", R.string.wishlist_info_out_of_stock, R.drawable.badge_no_delivery),
    OUT_OF_STOCK_FOR_SIZE("OUT_OF_STOCK_FOR_SIZE", R.string.wishlist_info_out_of_stock_for_size),
    POST_ONLY("POST_ONLY", R.string.cart_checkout_post_only, R.drawable.badge_post_only),
    STORE_ONLY("STORE_ONLY", R.string.wishlist_info_store_only, R.drawable.badge_store_only),
}
