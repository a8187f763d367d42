/*
 * Wraps each TrackingApi call in a cold Flow that emits Resource.Loading, makes the call, then
 * emits Resource.Success with the unwrapped result. Nothing runs until a collector starts, and
 * each new collection repeats the API call. None of these flows catches exceptions, so a failing
 * call ends the flow with that error after Loading rather than emitting an error Resource.
 * Map-returning methods turn a null response into an empty map, while DTO-returning methods pass
 * null through inside Success.
 */
package de.taltenex.features.tracking.data.remote.repository

import de.taltenex.common.Resource
import de.taltenex.features.tracking.data.local.DataMapper
import de.taltenex.features.tracking.data.remote.TrackingApi
import de.taltenex.features.tracking.data.remote.dto.AddToCartDto
import de.taltenex.features.tracking.data.remote.dto.ClickEventDto
import de.taltenex.features.tracking.data.remote.dto.EventTrackingData
import de.taltenex.features.tracking.data.remote.dto.EventTrackingRequest
import de.taltenex.features.tracking.data.remote.dto.ProductTrackingDto
import de.taltenex.features.tracking.data.remote.dto.TrackingEventDto
import de.taltenex.features.tracking.domain.repository.TrackingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TrackingRepositoryImpl(val api: TrackingApi) : TrackingRepository {

    override fun resolveEvent(body: TrackingEventDto): Flow<Resource<HashMap<String, Any>?>> =
        flow {
            emit(Resource.Loading())
            val result = api.resolveEvent(body)
            // The data string goes to DataMapper.jsonStringToMap only when it is non-null, so a
            // response without data yields Success(null) rather than an empty map.
            emit(Resource.Success(result.data?.let { DataMapper.jsonStringToMap(it) }))
        }

    override fun resolveEvent(
        eventName: String,
        payload: HashMap<String, String>
    ): Flow<Resource<Unit>> = flow {
        emit(Resource.Loading())
        // The response is discarded, so Success(Unit) only signals that this call returned without
        // throwing.
        api.resolveEvent(
            EventTrackingRequest(
                data = EventTrackingData(
                    eventName = eventName,
                    payload = payload
                )
            )
        )
        emit(Resource.Success(Unit))
    }

    override fun getClickEventTracking(
        name: String,
        productVariantId: String?,
        quantity: Int?
    ): Flow<Resource<ClickEventDto?>> = flow {
        emit(Resource.Loading())
        val data = api.getClickEventTracking(name, productVariantId, quantity)
        // A null response or a null data field both end up as Success(null), so collectors must
        // handle a missing DTO.
        emit(Resource.Success(data?.data))
    }

    override fun getGameViewData(): Flow<Resource<HashMap<String, String>>> = flow {
        emit(Resource.Loading())
        // The elvis fallback guarantees a non-null map, so an empty response reaches collectors as
        // Success with zero entries.
        val data = api.getGameTracking() ?: hashMapOf()
        emit(Resource.Success(data))
    }

    override fun getOnboardingViewData(): Flow<Resource<HashMap<String, String>>> = flow {
        emit(Resource.Loading())
        val data = api.getOnboardingTracking() ?: hashMapOf()
        emit(Resource.Success(data))
    }

    override fun getProductDetailViewData(
        optionId: String,
        categoryId: String?,
        pageCat1: String?,
        searchKeyword: String?,
        searchResultNumber: Int?,
        savedPath: String?
    ): Flow<Resource<ProductTrackingDto?>> = flow {
        emit(Resource.Loading())
        val data = api.getProductDetailViewTracking(
            optionId,
            categoryId,
            pageCat1,
            searchKeyword,
            searchResultNumber,
            savedPath
        )
        emit(Resource.Success(data?.data))
    }

    override fun getStorefinderDetailViewData(streetName: String): Flow<Resource<HashMap<String, String>>> =
        flow {
            emit(Resource.Loading())
            val data = api.getStorefinderDetailTracking(streetName) ?: hashMapOf()
            emit(Resource.Success(data))
        }

    override fun getStorefinderViewData(): Flow<Resource<HashMap<String, String>>> = flow {
        emit(Resource.Loading())
        val data = api.getStorefinderTracking() ?: hashMapOf()
        emit(Resource.Success(data))
    }

    override fun resolveAddToCart(body: Map<String, String>): Flow<Resource<AddToCartDto>> = flow {
        emit(Resource.Loading())
        // The response is emitted as returned, with no null fallback or unwrapping of a data
        // field.
        val data = api.resolveAddToCart(body)
        emit(Resource.Success(data))
    }
}
