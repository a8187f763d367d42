/*
 * Loads help and legal navigation pages from the repository and exposes them as observable state.
 * loadPageNavigation collects the repository flow in viewModelScope, turns thrown errors into a
 * Resource.Error and copies only successful results into the private mutable state, which the
 * public state flow mirrors.
 */
package de.taltenex.features.page_navigation.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.taltenex.common.Resource
import de.taltenex.features.page_navigation.domain.model.PageNavigation
import de.taltenex.features.page_navigation.domain.repository.PageNavigationRepository
import de.taltenex.model.backend.exception.RetrofitException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class PageNavigationViewModel @Inject constructor(
    private val repository: PageNavigationRepository,
) : ViewModel() {
    private val _state = MutableStateFlow(PageNavigationState())
    /**
     * Shares _state only while subscribed, keeping it alive 5 seconds after the last collector
     * leaves; before that, readers see the default empty state.
     */
    val state: StateFlow<PageNavigationState> =
        _state.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), PageNavigationState())

    fun loadPageNavigation() {
        viewModelScope.launch {
            // Errors thrown by the flow become Resource.Error with the HTTP code when available,
            // otherwise -1; since they are not Success, the state stays unchanged.
            repository.getPageNavigation().catch { e ->
                emit(
                    Resource.Error(
                        when (e) {
                            is RetrofitException -> e.code
                            is HttpException -> e.code()
                            else -> -1
                        }, e.message.toString()
                    )
                )
            }.collect { result ->
                if (result is Resource.Success) {
                    _state.update { state ->
                        state.copy(
                            help = result.data?.help,
                            legal = result.data?.legal,
                        )
                    }
                }
            }
        }
    }

    data class PageNavigationState(
        val help: PageNavigation? = null,
        val legal: PageNavigation? = null,
    )
}
