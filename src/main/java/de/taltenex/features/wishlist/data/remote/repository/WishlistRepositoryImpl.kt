/*
 * Wraps the wishlist API calls in cold flows, each emitting Resource.Loading first and then
 * exactly one Success or Error. Adding, deleting and updating each map the returned payload with
 * toWishlist and then check the returned wishlist against the request before reporting Success.
 * Fetching skips that check. All four build the same DataWrapper from the response data and its
 * meta block, and any exception thrown while calling or mapping is turned into an Error instead of
 * leaving the flow.
 */
package de.taltenex.features.wishlist.data.remote.repository

import de.taltenex.common.ExceptionSpecifier
import de.taltenex.common.ErrorCode
import de.taltenex.common.Resource
import de.taltenex.data.remote.TaltenexApi
import de.taltenex.features.core.domain.data.model.DataWrapper
import de.taltenex.features.themeworld.data.remote.toInfoTeaser
import de.taltenex.features.themeworld.domain.model.InfoTeaser
import de.taltenex.features.tracking.data.local.DataMapper
import de.taltenex.features.wishlist.data.remote.mapper.toWishlist
import de.taltenex.features.wishlist.domain.model.AddToWishlistData
import de.taltenex.features.wishlist.domain.model.Wishlist
import de.taltenex.features.wishlist.domain.model.WishlistProductUpdate
import de.taltenex.features.wishlist.domain.repository.WishlistRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Holds no state besides the injected API, so each returned flow makes a fresh request every time
 * it is collected.
 */
class WishlistRepositoryImpl(
    private val api: TaltenexApi,
) : WishlistRepository {

    /**
     * Succeeds only when every requested entry appears in the returned wishlist. An empty request
     * list has nothing to miss and therefore always ends in Success.
     */
    override fun add2Wishlist(
        addToWishlistDataCollection: List<AddToWishlistData>,
        withProducts: Boolean,
    ): Flow<Resource<DataWrapper<Wishlist, InfoTeaser?>>> = flow {
        emit(Resource.Loading())

        try {
            // The non-null assertion throws NullPointerException on a null response, which the
            // catch below reports as an Error.
            val result = api.addToWishlist(
                withProducts = withProducts,
                productList = addToWishlistDataCollection,
            )!!

            val wishlist = result.data.toWishlist()

            // Verify if all products were successfully added
            var missed = mutableListOf<AddToWishlistData>()
            // Each requested entry is checked against the items of every section of the returned
            // wishlist. An item counts as a match when it has the entry's own optionId and
            // variantId. Unmatched entries are collected in missed.
            addToWishlistDataCollection.forEach { addData ->
                val added = wishlist.sections.flatMap { it.items }
                    .find { it.optionId == addData.optionId && it.variantId == addData.variantId }

                // Example: requesting entries A and B when the response only contains A leaves
                // missed holding B alone, so the Error branch is taken. Duplicate entries can both
                // match the same returned item.
                if (added == null) {
                    missed.add(addData)
                }
            }

            // Meta fields are mapped the same way in all four methods: the info teaser is mapped
            // only when present, otherwise uiData is null.
            if (missed.isEmpty()) {
                emit(
                    Resource.Success(
                        data = DataWrapper(
                            data = wishlist,
                            uiData = result.meta.globalInfoTeaser?.toInfoTeaser(),
                            trackingData = DataMapper.jsonStringToMap(result.meta.trackingDataString),
                            brazeEvents = result.meta.braze,
                        )
                    )
                )
            } else {
                // A verification failure is reported with INTERNAL_ERROR and an empty message,
                // unlike the exception path below.
                emit(
                    Resource.Error(
                        message = "",
                        errorCode = ErrorCode.INTERNAL_ERROR,
                    )
                )
            }
        } catch (e: Exception) {
            // e.message.toString() yields the text "null" when the exception carries no message.
            val errorCode = ExceptionSpecifier.getSpecificErrorCode(e)
            emit(
                Resource.Error(
                    errorCode = errorCode,
                    message = e.message.toString(),
                )
            )
        }
    }

    /**
     * Success means none of the requested variant ids is still present in any section of the
     * returned wishlist.
     */
    override fun deleteFromWishlist(
        variantIds: List<String>,
        withProducts: Boolean,
    ): Flow<Resource<DataWrapper<Wishlist, InfoTeaser?>>> = flow {
        emit(Resource.Loading())

        try {
            val result = api.deleteFromWishlist(
                variantIds = variantIds,
                withProducts = withProducts,
            )!!

            // Each section is reduced to the variantId of its first item whose id was asked to be
            // removed, or null if it has none. An empty variantIds list or a wishlist with no
            // sections therefore yields only nulls.
            val wishlist = result.data.toWishlist()

            // Verify if all products were successfully deleted
            val missed = wishlist.sections
                .map { section ->
                    section.items.find { item -> item.variantId in variantIds }?.variantId
                }

            // Example: with variantIds ["1","2"] and one section still holding "2", missed is
            // [null, "2"] after the mapping, so the Error branch is taken.
            if (missed.filterNotNull().isEmpty()) {
                emit(
                    Resource.Success(
                        data = DataWrapper(
                            data = wishlist,
                            uiData = result.meta.globalInfoTeaser?.toInfoTeaser(),
                            trackingData = DataMapper.jsonStringToMap(result.meta.trackingDataString),
                            brazeEvents = result.meta.braze,
                        )
                    )
                )
            } else {
                emit(
                    Resource.Error(
                        message = "",
                        errorCode = ErrorCode.INTERNAL_ERROR,
                    )
                )
            }
        } catch (e: Exception) {
            val errorCode = ExceptionSpecifier.getSpecificErrorCode(e)
            emit(
                Resource.Error(
                    errorCode = errorCode,
                    message = e.message.toString(),
                )
            )
        }
    }

    /**
     * Performs no verification: any response that maps without throwing becomes Success.
     */
    override fun getWishlist(
        withProducts: Boolean,
    ): Flow<Resource<DataWrapper<Wishlist, InfoTeaser?>>> = flow {
        emit(Resource.Loading())

        // The try is used as an expression, so both outcomes go through the single emit below.
        val resource: Resource<DataWrapper<Wishlist, InfoTeaser?>> = try {
            val result = api.wishlist(withProducts = withProducts)!!

            Resource.Success(
                data = DataWrapper(
                    data = result.data.toWishlist(),
                    uiData = result.meta.globalInfoTeaser?.toInfoTeaser(),
                    trackingData = DataMapper.jsonStringToMap(result.meta.trackingDataString),
                    brazeEvents = result.meta.braze,
                )
            )
        } catch (e: Exception) {
            // Unlike the other methods, no error code is passed here, so whatever default
            // Resource.Error defines applies.
            Resource.Error(
                message = e.message.toString(),
            )
        }
        emit(resource)
    }

    /**
     * Counts as successful when the new variant id turns up in at least one section. Whether the
     * old variant is gone is not checked.
     */
    override fun updateAtWishlist(
        wishlistProductUpdate: WishlistProductUpdate,
        withProducts: Boolean,
    ): Flow<Resource<DataWrapper<Wishlist, InfoTeaser?>>> = flow {
        emit(Resource.Loading())

        try {
            val result = api.updateAtWishlist(
                withProducts = withProducts,
                product = wishlistProductUpdate,
            )!!

            val wishlist = result.data.toWishlist()

            // Look up the new variant in each section
            val updated = wishlist.sections
                .mapNotNull { section ->
                    section.items
                        .find { product -> product.variantId == wishlistProductUpdate.newVariantId }?.variantId
                }
            // mapNotNull drops sections without the new variant, so updated holds one id per
            // section that contains it; two such sections give two entries.
            if (updated.isNotEmpty()) {
                emit(
                    Resource.Success(
                        data = DataWrapper(
                            data = wishlist,
                            uiData = result.meta.globalInfoTeaser?.toInfoTeaser(),
                            trackingData = DataMapper.jsonStringToMap(result.meta.trackingDataString),
                            brazeEvents = result.meta.braze,
                        )
                    )
                )
            } else {
                // Same INTERNAL_ERROR with an empty message as the other verification failures.
                emit(
                    Resource.Error(
                        message = "",
                        errorCode = ErrorCode.INTERNAL_ERROR,
                    )
                )
            }
        } catch (e: Exception) {
            val errorCode = ExceptionSpecifier.getSpecificErrorCode(e)
            emit(
                Resource.Error(
                    errorCode = errorCode,
                    message = e.message.toString(),
                )
            )
        }
    }

}
