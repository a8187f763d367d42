/*
 * Exposes the wishlist reminder as a Flow of Resource-wrapped values, so callers collect the
 * results instead of receiving one return value.
 */
package de.taltenex.features.wishlist.domain.repository

import de.taltenex.common.Resource
import de.taltenex.features.wishlist.domain.model.WishlistReminder
import kotlinx.coroutines.flow.Flow

interface WishlistReminderRepository {
    fun loadWishlistReminder(): Flow<Resource<WishlistReminder>>
}
