/*
 * Identifies the page that a navigation came from. toString returns the label string, such as
 * "Cross-Selling", rather than the constant's name.
 */
package de.taltenex.view.shared

enum class PageReferrer(private val value: String) {

    CART("Cart"),
    WISHLIST("Wishlist"),
    SEARCH("Search"),
    CROSS_SELLING("Cross-Selling"),
    THEME("Theme"),
    CATEGORY("Category"),
    WEBVIEW("Webview"),
    DEEPLINK_BY_PUSH("Deeplink-Push"),
    DEEPLINK("Deeplink"),
    RECO_SLIDER("Reco-PDS");

    override fun toString(): String {

        return value
    }
}
