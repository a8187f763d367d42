/*
 * Loads one store's detail as a cold Flow that emits Loading, then either a converted StoreDetail
 * as Success or an Error message. It also fetches nearby stores as raw DTOs.
 */
package de.taltenex.features.storefinder.data.repository

import com.google.android.gms.maps.model.LatLng
import de.taltenex.common.Resource
import de.taltenex.features.storefinder.data.remote.StoreFinderApi
import de.taltenex.features.storefinder.data.remote.dto.StoreDetailDto
import de.taltenex.features.storefinder.domain.data.converter.StoreDetailConverter
import de.taltenex.features.storefinder.domain.data.model.StoreDetail
import de.taltenex.features.storefinder.domain.repository.StoreRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class StoreRepositoryImpl (
    private val storeFinderApi: StoreFinderApi,
): StoreRepository {

    /**
     * Nothing runs until the flow is collected. Each collection calls the API again and emits
     * Loading first.
     */
    override suspend fun getStoreByStoreCode(storeCode: String): Flow<Resource<StoreDetail>> = flow {
        try {
            emit(Resource.Loading())
            val converter = StoreDetailConverter()
            val storeDetailDto = storeFinderApi.storeDetail(storeCode = storeCode)
            val storeDetail = converter.convert(storeDetailDto)
            emit(Resource.Success<StoreDetail>(data = storeDetail))
        } catch(e: CancellationException) {
            throw e
        } catch(e: Exception) {
            // Falls back to a fixed German message when the exception has no localized message.
            emit(Resource.Error<StoreDetail>(message = e.localizedMessage ?: "Es ist ein Fehler aufgetreten"))
        }
    }

    /**
     * Returns the API DTOs unconverted and unwrapped, so any network or parsing exception
     * propagates to the caller.
     */
    override suspend fun getStoresNearByStore(coordinates: LatLng): List<StoreDetailDto> {
        return storeFinderApi.storesNear(
            lat = coordinates.latitude,
            lng = coordinates.longitude
        )
    }
}
