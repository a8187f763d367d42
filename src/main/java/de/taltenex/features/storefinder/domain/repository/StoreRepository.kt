/*
 * Data access for stores: a suspend lookup of raw DTOs near coordinates, and a flow of
 * Resource-wrapped StoreDetail for one store code.
 */
package de.taltenex.features.storefinder.domain.repository

import com.google.android.gms.maps.model.LatLng

import de.taltenex.common.Resource
import de.taltenex.features.storefinder.data.remote.dto.StoreDetailDto
import de.taltenex.features.storefinder.domain.data.model.StoreDetail

import kotlinx.coroutines.flow.Flow

interface StoreRepository {
    suspend fun getStoresNearByStore(coordinates: LatLng): List<StoreDetailDto>

    suspend fun getStoreByStoreCode(storeCode: String): Flow<Resource<StoreDetail>>
}
