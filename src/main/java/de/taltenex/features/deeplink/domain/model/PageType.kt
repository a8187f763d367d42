/*
 * Lists the page kinds a deeplink can target, each paired with a string code.
 */
package de.taltenex.features.deeplink.domain.model

/**
 * Codes equal the constant names except for PRODUCT_LIST and THEME_WORLD, whose codes leave out
 * the underscore.
 */
enum class PageType(val type: String) {
    PRODUCT_LIST("PRODUCTLIST"),
    THEME_WORLD("THEMEWORLD"),
    GAME("GAME"),
    PRODUCT("PRODUCT"),
    EXTERNAL("EXTERNAL"),
    INTERNAL("INTERNAL"),
    FEED("FEED"),
    PRODUCTS("PRODUCTS"),
    WISHLIST("WISHLIST"),
    CART("CART"),
    CUSTOMER_AREA("CUSTOMER_AREA"),
    CHECKOUT("CHECKOUT"),
    PRIVACY_SETTINGS("PRIVACY_SETTINGS"),
    STORE_LOCATOR("STORE_LOCATOR"),
    STORE_DETAIL("STORE_DETAIL"),
    ORDER_HISTORY("ORDER_HISTORY"),
    ORDER_DETAILS("ORDER_DETAILS")
}
