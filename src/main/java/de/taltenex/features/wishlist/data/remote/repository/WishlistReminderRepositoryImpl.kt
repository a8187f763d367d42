/*
 * Exposes reminder loading as a cold flow. Each collection emits Loading, then either Success or
 * Error.
 */
package de.taltenex.features.wishlist.data.remote.repository

import de.taltenex.common.ExceptionSpecifier
import de.taltenex.common.Resource
import de.taltenex.data.remote.TaltenexApi
import de.taltenex.features.wishlist.data.remote.mapper.toWishlistReminder
import de.taltenex.features.wishlist.domain.model.WishlistReminder
import de.taltenex.features.wishlist.domain.repository.WishlistReminderRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class WishlistReminderRepositoryImpl(
    private val api: TaltenexApi
) : WishlistReminderRepository {

    override fun loadWishlistReminder(): Flow<Resource<WishlistReminder>> = flow {
        emit(Resource.Loading())
        try {
            // If the API returns null, the !! throws. That exception and any date-parsing failure
            // from the mapper are both caught below.
            emit(Resource.Success(api.getWishlistReminder()!!.data.toWishlistReminder()))
        } catch (e: Exception) {
            // If the exception has no message, toString gives the text "null".
            emit(Resource.Error(message = e.message.toString(), errorCode = ExceptionSpecifier.getSpecificErrorCode(e)))
        }
    }
}
