/*
 * Loads a theme world page from the repository and turns each emitted Resource into an immutable
 * ThemeWorldScreenState held in a StateFlow. A first-page load replaces the whole page, remembers
 * the active filter and sort query fragments, and marks product list filters with their active
 * options. Later pages are fetched with those stored fragments and appended to the items. A shared
 * in-flight flag and a held Job keep next-page requests from overlapping and let a fresh
 * first-page load cancel a pending append.
 */
package de.taltenex.features.themeworld.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.taltenex.common.Resource
import de.taltenex.features.search.domain.model.FilterData
import de.taltenex.features.search.domain.specification.ActiveFilterSpecification
import de.taltenex.features.search.presentation.FilterInstanceState
import de.taltenex.features.themeworld.data.remote.SearchData
import de.taltenex.features.themeworld.domain.model.ProductListFilter
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.features.themeworld.domain.repository.ThemeWorldRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

@HiltViewModel
class ThemeWorldViewModel @Inject constructor(
    private val repository: ThemeWorldRepository,
) : ViewModel() {

    /**
     * Set while a next-page request runs so repeated scroll triggers are ignored; it is cleared by
     * a first-page load, by success, by error and by an exception in the flow.
     */
    private var isNextPageRequestInFlight = false

    /**
     * Kept so that loadThemeWorld can cancel a pending next-page request before the list is
     * replaced.
     */
    private var nextPageJob: Job? = null

    var state = MutableStateFlow(ThemeWorldScreenState())

    var filterState = MutableStateFlow(FilterInstanceState())

    /**
     * Query fragments are concatenated as filterString + sortString for both first and next pages;
     * a response with no value for either keeps the previous one.
     */
    var filterString = ""
    var sortString = ""

    private fun createThemeWorld(
        themeWorldItems: List<ThemeWorldItem>?,
        searchData: SearchData?,
    ): List<ThemeWorldItem> {
        // Null items become an empty list, and without searchData the items are returned
        // unchanged.
        val overwrittenList = themeWorldItems
            ?: listOf()
        if (searchData == null) return overwrittenList

        return overwrittenList.map { themeWorldItem ->

            when (themeWorldItem) {
                is ProductListFilter -> {
                    // Collects the active items of every filter group into one flat list.
                    val activeFilterItems =
                        searchData.filter.filter.map { it.items.filter { ActiveFilterSpecification.isSatisfiedBy(it) } }
                            .flatten()

                    val searchSortingOptions =
                        searchData.filter.sorting.filter { ActiveFilterSpecification.isSatisfiedBy(it) }
                    // the filter state lists the active sorting options before the active filters
                    filterState.update {
                        FilterInstanceState(
                            searchSortingOptions.plus(activeFilterItems),
                            searchSortingOptions.size + activeFilterItems.size,
                        )
                    }
                    // The forwarded list puts filters before sorting, the reverse of filterState;
                    // with sorting [s1] and filters [f1, f2], filterState holds [s1, f1, f2] with
                    // count 3 while activeFilters gets [f1, f2, s1].
                    val itemsToForward = activeFilterItems.plus(searchSortingOptions)

                    themeWorldItem.copy(activeFilters = itemsToForward)
                }

                else -> themeWorldItem
            }
        }
    }

    private fun loadThemeWorld(
        idFromNavArgs: String?,
        headline: String? = null,
        deeplinkParams: List<String>?,
        additionalDeeplinkParams: List<String>? = null,
        filterResultCallback: ((FilterData?) -> Unit)? = null,
        forceLoad: Boolean = false,
    ) {
        // Clears the flag before cancelling the job, because a cancelled job never reaches the
        // branches that would clear it.
        isNextPageRequestInFlight = false
        val page = state.value.searchData?.page
            ?: 1

        // After more pages have been appended (stored page 3, say), a non-forced call returns so
        // the loaded pages are kept.
        if (!forceLoad && page > 1) return
        nextPageJob?.cancel()

        val firstPage = 1

        // Extra deeplink params joined with "&" take precedence over the stored filter and sort
        // fragments.
        val paramString = additionalDeeplinkParams?.joinToString("&")
            ?: (filterString + sortString)

        repository.getThemeWorld(idFromNavArgs, deeplinkParams, firstPage, paramString)
            .onEach { result ->
                when (result) {
                    is Resource.Success -> {
                        filterString = result.data?.searchData?.activeFilters ?: filterString
                        sortString = result.data?.searchData?.activeSorting ?: sortString
                        state.update {
                            // Runs inside the update lambda, which MutableStateFlow.update may run
                            // again if the state changed concurrently, so the callback can fire
                            // more than once.
                            filterResultCallback?.invoke(result.data?.searchData?.filter)
                            it.copy(
                                isLoading = false,
                                errorMessage = "",
                                title = result.data?.title?.takeIf { it.isNotBlank() } ?: headline,
                                pageId = result.data?.id,
                                items = createThemeWorld(
                                    result.data?.themeWorldItems,
                                    result.data?.searchData
                                ),
                                trackingData = result.data?.trackingData?.toMap(),
                                categoryId = result.data?.categoryId,
                                searchData = result.data?.searchData,
                                canDisplayLoader = (result.data?.searchData?.page ?: 1) < (result.data?.searchData?.pageCount
                                    ?: 1),
                            )
                        }
                    }

                    is Resource.Error -> {
                        stateError(result.message)
                    }

                    is Resource.Loading -> {
                        // Loading resets the whole state to defaults, so items from an earlier
                        // load vanish until success arrives.
                        stateLoading()
                    }

                    is Resource.Init -> {}
                }
            }.launchIn(viewModelScope)
    }

    fun getThemeWorld(
        id: String?,
        deeplinkParams: List<String>?,
        additionalDeeplinkParams: List<String>? = null,
        headline: String? = null,
        filterResultCallback: ((FilterData?) -> Unit)? = null,
        forceLoad: Boolean = false,
    ) {
        loadThemeWorld(id, headline, deeplinkParams, additionalDeeplinkParams, filterResultCallback, forceLoad)
    }

    fun getItemsForNextPage() {
        if (isNextPageRequestInFlight) return

        // For stored page 4 of 4, nextPage is 5, which exceeds pageAll, so no request is made.
        val nextPage = (state.value.searchData?.page
            ?: 1) + 1
        val pageAll = state.value.searchData?.pageCount
            ?: 1
        val pageId = state.value.pageId
        if (nextPage > pageAll) return
        isNextPageRequestInFlight = true
        // Uses the stored pageId and no deeplink params, only the remembered filter and sort
        // fragments.
        nextPageJob = repository.getThemeWorld(pageId, null, nextPage, filterString + sortString)
            .onEach { result ->
                when (result) {
                    is Resource.Success -> {
                        state.update { current ->
                            val currentPage = result.data?.searchData?.page
                                ?: current.searchData?.page
                                ?: 1
                            val storedPage = current.searchData?.page
                                ?: 1

                            val pageAll = result.data?.searchData?.pageCount
                                ?: current.searchData?.pageCount
                                ?: 1

                            // Appends only when the response page is past the stored one; a
                            // repeated page-2 response while page 2 is stored updates just the
                            // loader flag.
                            if (currentPage > storedPage) {
                                // Appended items are added as received, without passing through
                                // createThemeWorld.
                                current.copy(
                                    searchData = result.data?.searchData,
                                    items = current.items.plus(
                                        result.data?.themeWorldItems
                                            ?: listOf()
                                    ),
                                    canDisplayLoader = currentPage < pageAll,
                                )
                            } else {
                                current.copy(canDisplayLoader = currentPage < pageAll)
                            }
                        }
                        isNextPageRequestInFlight = false
                    }


                    is Resource.Error -> {
                        isNextPageRequestInFlight = false
                    }

                    is Resource.Loading -> {}

                    is Resource.Init -> {}
                }
            }.catch { isNextPageRequestInFlight = false }
            .launchIn(viewModelScope)
    }

    /**
     * Keeps the current items and title while flagging the error and clearing tracking and
     * category data.
     */
    private fun stateError(
        message: String?,
    ) {
        state.update {
            it.copy(
                isLoading = false,
                hasError = true,
                errorMessage = message,
                trackingData = null,
                categoryId = null,
            )
        }
    }

    private fun stateLoading() {
        state.update {
            ThemeWorldScreenState()
        }
    }
}
