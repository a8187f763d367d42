/*
 * The item count is taken as sent and is not derived from the sections.
 */
package de.taltenex.features.wishlist.domain.model

data class Wishlist(
    val id: String,
    val itemCount: Int,
    val sections: List<Section>,
)
