/*
 * Loads store map points when created and exposes the latest loading, success or error result as
 * Compose state. Successful points can then be turned into cluster items that share one place
 * icon.
 */
package de.taltenex.features.storefinder.presentation

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.BitmapDescriptor
import de.taltenex.common.Resource
import de.taltenex.features.storefinder.data.remote.StoreFinderApi
import de.taltenex.features.storefinder.data.repository.StoreRepositoryImpl
import de.taltenex.features.storefinder.domain.data.converter.StoresMapPointsConverter
import de.taltenex.features.storefinder.domain.data.model.StoreMapPoint
import de.taltenex.features.storefinder.domain.data.model.StoreMapPointCluster
import de.taltenex.features.storefinder.domain.use_case.GetStoresMapPointsUseCase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class StoresMapPointsViewModel(
    val api: StoreFinderApi,
    isLiveEnv: Boolean = true,
    private val placeIcon: BitmapDescriptor,
) : ViewModel() {

    private val _state =
        mutableStateOf<Resource<List<StoreMapPoint>>>(Resource.Loading())
    val state: State<Resource<List<StoreMapPoint>>> = _state

    private var storeMapPointsCluster: List<StoreMapPointCluster> = emptyList()

    /**
     * The use case flow is collected in viewModelScope, so collection stops when the ViewModel is
     * cleared; each emitted Resource replaces the state, which starts as Loading.
     */
    init {
        GetStoresMapPointsUseCase(
            repository = StoreRepositoryImpl(api = api),
            converter = StoresMapPointsConverter()
        ).getStoresMapPoints().onEach { result ->
            _state.value = result
        }.launchIn(viewModelScope)
    }

    /**
     * Builds the cluster list once and caches it: after a non-empty result, later calls return the
     * cached list whatever they are passed. An empty input leaves the cache empty, so the next
     * call rebuilds it. For example, a first call with 0 points returns an empty list, and a
     * second call with 50 points maps all 50.
     */
    fun mapToStoreMapPointCluster(storeMapPoints: List<StoreMapPoint>): List<StoreMapPointCluster> {
        if (storeMapPointsCluster.isNotEmpty()) return storeMapPointsCluster
        storeMapPointsCluster = storeMapPoints.map {
            StoreMapPointCluster(it.lat, it.lng, it.storeCode, placeIcon)
        }
        return storeMapPointsCluster
    }
}
