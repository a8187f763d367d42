/*
 * Loads stores near a coordinate through the use case and publishes each result as a read-only
 * StateFlow of Resource values.
 */
package de.taltenex.features.storefinder.domain.use_case

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.lifecycle.HiltViewModel
import de.taltenex.common.Resource
import de.taltenex.features.storefinder.domain.data.model.StoreDetail
import de.taltenex.features.storefinder.domain.filter.StoreFilter
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

@HiltViewModel
class StoresViewModel @Inject constructor(
    val useCase: GetStoresUseCase
) : ViewModel() {
    /**
     * Starts as Loading, so collectors see a loading state before the first query returns.
     */
    private val _state = MutableStateFlow<Resource<List<StoreDetail>>>(Resource.Loading())
    val state: StateFlow<Resource<List<StoreDetail>>> = _state.asStateFlow()

    /**
     * Null until the first query.
     */
    private var storesJob: Job? = null

    fun getNearbyStores(coordinates: LatLng,filters:List<StoreFilter>){
        // Each call cancels the previous collection before launching a new one in viewModelScope,
        // so only emissions from the latest query set the state.
        storesJob?.cancel()
        // Each emission replaces the whole state, and collecting in viewModelScope stops when the
        // ViewModel is cleared.
        storesJob = useCase.getStoresNear(coordinates,filters).onEach { stores ->
            _state.update {stores }
        }.launchIn(viewModelScope)
    }
}
