/*
 * Defines reading and editing of the wishlist. Every operation returns a Flow of Resource wrapping
 * a DataWrapper that pairs the resulting Wishlist with an optional InfoTeaser, so after a change
 * callers receive the updated list rather than just a status.
 */
package de.taltenex.features.wishlist.domain.repository

import de.taltenex.common.Resource
import de.taltenex.features.core.domain.data.model.DataWrapper
import de.taltenex.features.themeworld.domain.model.InfoTeaser
import de.taltenex.features.wishlist.domain.model.AddToWishlistData
import de.taltenex.features.wishlist.domain.model.Wishlist
import de.taltenex.features.wishlist.domain.model.WishlistProductUpdate
import kotlinx.coroutines.flow.Flow

interface WishlistRepository {
    /**
     * withProducts defaults to true here and in each edit method below.
     */
    fun getWishlist(withProducts: Boolean = true): Flow<Resource<DataWrapper<Wishlist, InfoTeaser?>>>
    /**
     * Takes a list, so several entries can be added in one call.
     */
    fun add2Wishlist(
        addToWishlistDataCollection: List<AddToWishlistData>,
        withProducts: Boolean = true
    ): Flow<Resource<DataWrapper<Wishlist, InfoTeaser?>>>

    /**
     * Entries are removed by variant ids, and several can go in one call.
     */
    fun deleteFromWishlist(
        variantIds: List<String>,
        withProducts: Boolean = true
    ): Flow<Resource<DataWrapper<Wishlist, InfoTeaser?>>>

    fun updateAtWishlist(
        wishlistProductUpdate: WishlistProductUpdate,
        withProducts: Boolean = true,
    ): Flow<Resource<DataWrapper<Wishlist, InfoTeaser?>>>

}
