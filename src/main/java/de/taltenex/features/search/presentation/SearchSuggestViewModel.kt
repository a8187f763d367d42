/*
 * Exposes search suggestions from the repository as one observable UI state. Each findSuggestions
 * call collects the repository flow in viewModelScope and maps every emitted Resource onto a copy
 * of SuggestState: success stores the data, error sets the failure flag, and any other Resource
 * marks loading. Observers read the read-only state, while only this class writes to the private
 * mutable flow.
 */
package de.taltenex.features.search.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.taltenex.common.Resource
import de.taltenex.features.search_suggestion.data.remote.dto.SearchSuggestionDto
import de.taltenex.features.search_suggestion.domain.repository.SearchSuggestionRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

@HiltViewModel
class SearchSuggestViewModel @Inject constructor(
    private val searchSuggestionRepository: SearchSuggestionRepository
) : ViewModel() {

    private val _state = MutableStateFlow(SuggestState())
    val state: StateFlow<SuggestState> = _state.asStateFlow()

    fun findSuggestions(suggestionsFor: String) {
        searchSuggestionRepository.getAutoSuggestions(suggestionsFor).onEach {
            // The error and loading branches copy the previous state, so the last successful
            // suggestions stay visible while a new query loads or after it fails.
            when(it) {
                // inside update, state is the current SuggestState and it the new Resource
                is Resource.Success -> _state.update { state -> state.copy(suggestions = it.data, isLoading = false, hasError = false) }
                is Resource.Error -> _state.update { _state.value.copy(isLoading = false, hasError = true) }
                else -> _state.update { _state.value.copy(isLoading = true, hasError = false) }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The defaults begin in the loading state with no suggestions, so observers see loading before
     * any query has emitted.
     */
    data class SuggestState(
        val isLoading: Boolean = true,
        val hasError: Boolean = false,
        val suggestions: SearchSuggestionDto? = null
    )
}
