/*
 * Lists the contexts an error can occur in, each with a numeric value and a text key; values run
 * from 0 to 15 in declaration order, so each value equals its ordinal.
 */
package de.taltenex.view.viewmodels

enum class ErrorCase(val value: Int, val text: String) {
    Feed(0, "feed"),
    Search(1, "search"),
    ProductDetails(2, "product_details"),
    Wishlist(3, "wishlist"),
    ShopppingCart(4, "cart"),
    ShopppingCartWeb(5, "cart_webshop"),
    Theme(6, "theme"),
    ProfileWebShop(7, "profile_webshop"),
    OrderHistory(8, "order_history"),
    /**
     * The pending-payment cases reuse a base key and add a hyphenated suffix.
     */
    WishlistPendingPayment(9, "wishlist-Zahlvorgang_abbrechen"),
    ProductDetailsPendingPayment(10, "product_details-Zahlvorgang_abbrechen"),
    ShopppingCartPendingPayment(11, "cart-Zahlvorgang_abbrechen"),
    ThemeCategory(12, "theme_category"),
    ProductList(13, "product_list"),
    Category(14, "category"),
    MyData(15, "Meine_Daten")
}
