/*
 * Teaser kinds, each mapped to a string key.
 */
package de.taltenex.view.viewmodels

enum class TeaserType(private val value: String) {
    ProductPattern("productPattern"),
    FullImage("fullImage"),
    ImageWave("imageWave"),
    SingleProduct("singleProduct"),
    ProductList("productList"),
    InfoTeaser("info");

    /**
     * Returns the key instead of the enum name, so InfoTeaser prints as "info" and ProductList
     * prints as "productList".
     */
    override fun toString(): String {
        return value
    }

}
