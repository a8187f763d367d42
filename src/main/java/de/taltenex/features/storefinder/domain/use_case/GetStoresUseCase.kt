/*
 * Produces a flow that emits loading, then the stores near a coordinate, converted to details and
 * narrowed by the filters, as success, or else an error.
 */
package de.taltenex.features.storefinder.domain.use_case

import com.google.android.gms.maps.model.LatLng
import de.taltenex.common.Resource
import de.taltenex.features.storefinder.domain.data.converter.StoresConverter
import de.taltenex.features.storefinder.domain.data.model.StoreDetail
import de.taltenex.features.storefinder.domain.filter.StoreFilter
import de.taltenex.features.storefinder.domain.repository.StoreRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetStoresUseCase(
    val repository: StoreRepository,
    val converter: StoresConverter,
) {
    /**
     * Filters run in list order, each taking the previous output; an empty list leaves the
     * converted details unchanged.
     */
    fun getStoresNear(coordinates: LatLng, filters: List<StoreFilter> = emptyList()): Flow<Resource<List<StoreDetail>>> = flow {
        try {
            emit(Resource.Loading())

            val nearStores = repository.getStoresNearByStore(coordinates)
            var details = converter.convert(nearStores)
            for (filter: StoreFilter in filters) {
                details = filter.filter(details)
            }
            emit(Resource.Success(details))
        } catch (ex: Exception) {
            // Exceptions from the repository, converter or any filter become an Error carrying the
            // localized message, or a fixed fallback text when that is null.
            emit(
                Resource.Error(
                    message = ex.localizedMessage ?: "Es ist ein Fehler aufgetreten",
                )
            )
        }
    }

}
