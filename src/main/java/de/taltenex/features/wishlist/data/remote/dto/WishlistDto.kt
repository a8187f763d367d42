/*
 * Wishlist payload with an id, a count and products grouped into sections.
 */
package de.taltenex.features.wishlist.data.remote.dto

data class WishlistDto(
    val id: String,
    val itemCount: Int,
    val sections: List<SectionDto>
)
