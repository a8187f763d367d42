/*
 * Holds the search screen's state for a Hilt view model. suggestionState carries panel visibility,
 * the shown entries, an error flag and the phrase they belong to, while selectedSearchValue holds
 * the user's chosen text. getSearchStatistics and loadAutoSuggest both collect repository flows in
 * one shared job, and each cancels the other's running request, so only the latest request writes
 * entries. Call updateSelectedSearchValue before executeAutoSuggest, because the latter reads the
 * current value.
 */
package de.taltenex.features.search_suggestion.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.taltenex.R
import de.taltenex.common.Resource
import de.taltenex.features.search_suggestion.data.remote.toSearchSuggestList
import de.taltenex.features.search_suggestion.data.remote.dto.SearchSuggestionDto
import de.taltenex.features.search_suggestion.domain.model.Headline
import de.taltenex.features.search_suggestion.domain.model.SearchKeyword
import de.taltenex.features.search_suggestion.domain.model.SearchSuggest
import de.taltenex.features.search_suggestion.domain.repository.SearchSuggestionRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class SearchSuggestionViewModel @Inject constructor(
    val searchSuggestionRepository: SearchSuggestionRepository,
) : ViewModel() {

    private val _suggestionState = MutableStateFlow(SuggestionState())
    /**
     * tells if the search page is visible or not and holds the entries which are shown
     */
    val suggestionState: StateFlow<SuggestionState> = _suggestionState.asStateFlow()

    private val _autoSuggestionState = MutableStateFlow(SearchStatisticsState())
    /**
     * gives all the suggestion based on the search value
     */
    val autoSuggestionState: StateFlow<SearchStatisticsState> = _autoSuggestionState.asStateFlow()

    private val _selectedSearchValue = MutableStateFlow("")
    /**
     * selected search value of the user
     */
    val selectedSearchValue: StateFlow<String> = _selectedSearchValue.asStateFlow()

    /**
     * Uses whatever selectedSearchValue holds at call time, including an empty string.
     */
    fun executeAutoSuggest() {
        loadAutoSuggest(selectedSearchValue.value)
    }

    /**
     * Loads the last searches and the search statistics into the suggestion state.
     */
    fun getSearchStatistics() {
        Timber.tag(this::class.java.name).d("getSearchStatistics")
        // Last searches are read synchronously before launching. An empty list adds no header,
        // while ["a","b"] gives a Headline followed by SearchKeyword a and SearchKeyword b.
        val lastSearches = searchSuggestionRepository.getLastSearches()
        val savedSearches = if (lastSearches.isNotEmpty()) {
            buildList<SearchSuggest> {
                add(Headline(R.string.search_last_header))
                lastSearches
                    .forEach {
                        add(SearchKeyword(title = it, term = it))
                    }
            }
        } else emptyList<SearchSuggest>()

        // Sharing the job with loadAutoSuggest stops a late autosuggest result from overwriting
        // the statistics list, and the reverse.
        autoSuggestJob?.cancel()
        autoSuggestJob = viewModelScope.launch {
            searchSuggestionRepository
                .getSearchStatistic()
                .catch {
                    // Turns a thrown exception into an Error resource so collection ends normally.
                    // The message falls back to toString when both messages are null.
                    emit(Resource.Error(message = it.message ?: it.localizedMessage ?: it.toString()))
                }
                .collect { resource ->
                    val entries = if (resource is Resource.Success) {
                        buildList {
                            add(Headline(R.string.search_statistic_header))
                            addAll(resource.data?.toSearchSuggestList().orEmpty())
                        }
                    } else emptyList()
                    _suggestionState.update {
                        // searchPhrase takes the selected value as it stands when each resource
                        // arrives, not when the call started.
                        it.copy(entries = savedSearches + entries, searchPhrase = selectedSearchValue.value, hasError = false)
                    }
                }
        }
    }

    /**
     * Holds the single running suggestion request. Both loaders cancel it before launching a new
     * one.
     */
    private var autoSuggestJob: Job? = null

    fun loadAutoSuggest(searchTerm: String) {
        Timber.tag(this::class.java.name).d("loadAutoSuggest")
        autoSuggestJob?.cancel()
        autoSuggestJob = viewModelScope.launch {
            searchSuggestionRepository
                .getAutoSuggestions(searchTerm.trimEnd())
                .catch {
                    emit(Resource.Error(message = it.message ?: it.localizedMessage ?: it.toString()))
                }
                .collectLatest { result ->
                    if (result is Resource.Success) {
                        _suggestionState.update { state ->
                            val entries = result.data?.toSearchSuggestList() ?: emptyList()
                            state.copy(entries = entries, searchPhrase = searchTerm, hasError = false)
                        }
                    }
                    // On error, entries and phrase keep their previous values and only the flag is
                    // set. Results that are neither Success nor Error leave the state unchanged.
                    if (result is Resource.Error) {
                        _suggestionState.update { it.copy(hasError = true) }
                    }
                }
        }
    }

    fun toggleSearch(visible: Boolean) {
        _suggestionState.update { it.copy(searchIsVisible = visible) }
    }

    /**
     * Calling it without an argument clears the value to an empty string.
     */
    fun updateSelectedSearchValue(value: String = "") {
        _selectedSearchValue.update { value }
    }

    /**
     * Immutable snapshot replaced through copy inside update, so each state change is applied
     * atomically.
     */
    data class SuggestionState(
        val searchIsVisible: Boolean = false,
        val entries: List<SearchSuggest> = emptyList(),
        val hasError: Boolean = false,
        val searchPhrase: String = ""
    )

    data class SearchStatisticsState(
        val suggestions: SearchSuggestionDto? = null
    )
}
