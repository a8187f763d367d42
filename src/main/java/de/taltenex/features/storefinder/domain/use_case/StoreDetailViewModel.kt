/*
 * Holds the state of one store detail screen: loadStoreDetails collects the repository's flow for
 * a store code and folds each result into an immutable StoreDetailState, exposed read-only as a
 * StateFlow.
 */
package de.taltenex.features.storefinder.domain.use_case

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.taltenex.common.Resource
import de.taltenex.features.storefinder.domain.data.model.StoreDetail
import de.taltenex.features.storefinder.domain.repository.StoreRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class StoreDetailViewModel @Inject constructor(
    private val repository: StoreRepository,
) : ViewModel() {

    /**
     * Starts with isLoading true, so the screen shows loading until the first Success or Error
     * arrives.
     */
    private val _state = MutableStateFlow(StoreDetailState())
    val state: StateFlow<StoreDetailState> = _state.asStateFlow()

    /**
     * Each call launches a new collection in viewModelScope, which is cancelled when the ViewModel
     * is cleared.
     */
    fun loadStoreDetails(storeCode: String) {
        viewModelScope.launch {
            repository.getStoreByStoreCode(storeCode).collectLatest {
                // Success stores the detail and clears hasError; Error sets hasError and drops any
                // earlier detail; Loading and other results leave the state untouched.
                when (it) {
                    is Resource.Success -> _state.update { currentState ->
                        currentState.copy(
                            isLoading = false,
                            hasError = false,
                            storeDetail = it.data
                        )
                    }

                    is Resource.Error -> _state.update { currentState ->
                        currentState.copy(
                            isLoading = false,
                            hasError = true,
                            storeDetail = null
                        )
                    }

                    else -> {}
                }

            }

        }
    }


    data class StoreDetailState(
        val isLoading: Boolean = true,
        val hasError: Boolean = false,
        val storeDetail: StoreDetail? = null,
    )


}
