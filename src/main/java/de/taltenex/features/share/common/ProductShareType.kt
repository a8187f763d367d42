/*
 * Names the two kinds of product share, PDS and WISHLIST.
 */
package de.taltenex.features.share.common

enum class ProductShareType(type: String) {
    PDS("PDS"),
    WISHLIST("WISHLIST");
}
