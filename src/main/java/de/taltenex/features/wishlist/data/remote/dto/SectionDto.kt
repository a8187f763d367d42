/*
 * Groups wishlist products in a wishlist under a type string.
 */
package de.taltenex.features.wishlist.data.remote.dto

data class SectionDto(
    val type: String,
    val items: List<WishlistProductDto>
)
