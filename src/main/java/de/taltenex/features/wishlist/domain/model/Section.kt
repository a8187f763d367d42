/*
 * Holds one group of wishlist products under a single section type.
 */
package de.taltenex.features.wishlist.domain.model

data class Section(
    val type: SectionType,
    val items: List<WishlistProduct>,
)
