/*
 * View type ids that BaseViewTypeAdapter uses as keys to find a delegate, matched against each
 * item's viewType.
 */
package de.taltenex.model.adapter

/**
 * All values here are distinct, and they must stay so: two equal ids would make a later delegate
 * registration replace an earlier one in the adapter's SparseArrayCompat.
 */
object AdapterConstants {
    const val FULLSCREEN_ERROR_STATE = 151

    const val WISHLIST_PRODUCT = 150

    const val HALF_SCREEN_WITH_ADDITIONAL_CONTENT = 154
    const val ERRORSCREEN_PART_STATE = 155

    const val BUTTON = 190
    const val LIST_SWITCH = 191

    const val PROFILE_CUSTOMER = 183

    const val LIST_HEADER = 120

    const val LIST_ROW_SELECTOR = 140
    const val LIST_ROW_SELECTOR_SELECTED = 141
    const val LIST_ROW_SELECTOR_DISABLED = 142
    const val LIST_ROW_PRODUCT_MAIN_CATEGORY = 143
    const val LIST_ROW_SELECTOR_UNAVAILABLE = 144
    const val LIST_ROW_SELECTOR_SELECTED_UNAVAILABLE = 145

    const val CART_PRODUCT = 220
    /**
     * Breaks the three-digit pattern of the other ids but clashes with none of them, so it works
     * as a separate key.
     */
    const val CART_PRODUCT_BFF = 2201
    const val CART_CHECKOUT = 221
    const val CART_PRODUCT_NOT_AVAILABLE = 222
    const val CART_SHIPPING_COSTS = 223
    const val CART_VOUCHER_INFO = 224

    const val PRODUCT_COLOR_SLIDER = 225
    const val CART_CARD = 227

    // *** PRODUCT ***
    const val PRODUCT_IMAGE_SLIDER = 210
    /**
     * Product ids do not form one contiguous block: PRODUCT_COLOR takes 226, among the cart
     * values.
     */
    const val PRODUCT_IMAGE = 211
    const val PRODUCT_COLOR = 226
    const val PRODUCT_CONFIGURATION = 212
    const val GROUP_AMOUNT = 213
    const val GROUP_SIZES = 214
    const val WAVE_TILE = 215
    const val ACCORDION_TILE = 216

    const val RECOMMENDATION_COLLECTION = 320

    const val SPACER = 410

    const val GLOBAL_INFO_TEASER = 400
}
