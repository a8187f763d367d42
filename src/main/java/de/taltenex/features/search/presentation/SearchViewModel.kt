/*
 * Drives a paged search screen: runSearch asks the repository for one page and routes each
 * collected Resource emission to a loading, error or success handler. The success handler appends
 * the new page's items to the ones already held and refreshes their wishlist flags. updateState is
 * the one place that writes state and derives productState and filterState from it. isBlocked lets
 * only one request run at a time. hasRedirected stops later searches after a redirect until a
 * clearList search or reset.
 */
package de.taltenex.features.search.presentation

import android.any.TAG
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.taltenex.common.Resource
import de.taltenex.features.deeplink.domain.model.Deeplink
import de.taltenex.features.product.domain.model.Product
import de.taltenex.features.recommendation.domain.model.Recommendation
import de.taltenex.features.recommendation.presentation.RecommendationViewModel
import de.taltenex.features.search.domain.model.FilterData
import de.taltenex.features.search.domain.model.SearchResult
import de.taltenex.features.search.domain.repository.SearchRepository
import de.taltenex.features.search.domain.specification.ActiveFilterSpecification
import de.taltenex.model.singletons.WishlistManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

@HiltViewModel
class SearchViewModel @Inject constructor(private val repository: SearchRepository) : ViewModel() {

    /**
     * Set when a result carries a redirect and cleared only by reset or by runSearch with
     * clearList, so every page load after a redirect is ignored.
     */
    private var hasRedirected = false
    /**
     * Set just before each repository call and cleared by the success, redirect and error paths. A
     * Loading emission leaves it set, so runSearch calls made while a request is pending return
     * early.
     */
    private var isBlocked = false

    var onRedirect: ((Deeplink) -> Unit)? = null

    private var _state = MutableStateFlow(SearchResultState())
    val state: StateFlow<SearchResultState> = _state.asStateFlow()

    var productState = MutableStateFlow(ProductListState())
    var filterState = MutableStateFlow(FilterInstanceState())

    var sortString: String = ""

    /**
     * Keeps the previous result in state and clears isBlocked so a retry can run.
     */
    private fun handleSearchError(message: String?) {
        updateState(state.value.copy(hasError = true, errorMessage = message, isLoading = false))
        isBlocked = false
    }

    private fun handleSearchLoading() {
        updateState(state.value.copy(isLoading = true, hasError = false, errorMessage = null))
    }

    /**
     * A redirect only clears the loading and error flags, keeps the old result and hands the
     * deeplink to onRedirect. After that, hasRedirected blocks further searches.
     */
    private fun handleSearchSuccess(data: SearchResult?, filterResultCallback: ((FilterData?) -> Unit)?) {
        // Handle redirect to another destination
        data?.redirect?.let {
            hasRedirected = true
            updateState(
                state.value.copy(
                    isLoading = false,
                    hasError = false,
                    errorMessage = null,
                )
            )
            isBlocked = false
            onRedirect?.invoke(it)
            return
        }

        // Merging new search data with already existing search data
        val existingItems = state.value.result?.items.orEmpty()
        // Both strings fall back to empty when data is null or carries no value, so they always
        // mirror the latest response.
        filterString = data?.activeFilters ?: ""
        sortString = data?.activeSorting ?: ""
        val recosTeaser = data?.recoTeaser
        val mergedData = data?.let {
            // For example, 20 held items plus a second page of 20 gives 40, and all 40 are checked
            // again against WishlistManager.
            val mergedProducts = updateProductsIfItsOnWishlist(products = existingItems + it.items)

            it.copy(page = it.page, pageCount = it.pageCount, items = mergedProducts, filter = it.filter, recoTeaser = recosTeaser)
        }

        updateSearchResult(
            searchResult = mergedData,
            trackingData = if (mergedData?.page == 1) {
                mergedData.trackingData
            } else {
                state.value.trackingData
            },
            recommendationState = recommendationStateOf(recommendations = recosTeaser?.recommendations)
        )

        // Runs after state is updated, with null when the response had no data.
        filterResultCallback?.invoke(mergedData?.filter)

        isBlocked = false
    }

    /**
     * A null recommendation becomes an error state. A non-null one with no products gives hasData
     * false without an error.
     */
    private fun recommendationStateOf(
        recommendations: Recommendation?,
    ): RecommendationViewModel.RecommendationState = when {
        recommendations == null -> RecommendationViewModel.RecommendationState(
                isLoading = false,
                hasError = true,
                hasData = false,
            )
        else -> {

            RecommendationViewModel.RecommendationState(
                isLoading = false,
                hasError = false,
                hasData = recommendations.products.isNotEmpty(),
                title = recommendations.title,
                products = recommendations.products
            )
        }
    }

    /**
     * A product counts as wishlisted if any of its SKUs is; a product with no SKUs gets false.
     */
    private fun updateProductIfItsOnWishlist(product: Product): Product {
        val isOnWishlist = product.skus.any { sku ->
            WishlistManager.isOnWishlist(sku.id)
        }

        return product.copy(isOnWishlist = isOnWishlist)
    }

    private fun updateProductsIfItsOnWishlist(products: List<Product>): List<Product> {
        return products.map { product ->
            updateProductIfItsOnWishlist(product)
        }
    }

    var headline = ""
    var subline: String? = null
    var productCategoryId: String? = null
    var filterString: String = ""

    /**
     * productState and filterState are rebuilt from newState each time, so they can't drift from
     * state. For example, one active sorting plus three active filter items spread over two groups
     * gives a count of 4.
     */
    private fun updateState(newState: SearchResultState) {
        // Sets SearchResultState
        _state.value = newState
        productState.value = ProductListState(products = newState.result?.items.orEmpty())
        val activeFilters = newState.result?.filter?.filter?.map { filter ->
            filter.items.filter {
                ActiveFilterSpecification.isSatisfiedBy(it)
            }
        }?.flatten().orEmpty()
        val activeSorting = newState.result?.filter?.sorting?.filter {
            ActiveFilterSpecification.isSatisfiedBy(it)
        }.orEmpty()
        filterState.value =  FilterInstanceState(
            activeSorting + activeFilters,
            activeSorting.size + activeFilters.size // active filters & sorting number
        )
    }

    /**
     * Dropping the result lets the next page-1 search pass the page guard in runSearch. isBlocked
     * is left as it is.
     */
    fun reset() {
        hasRedirected = false

        updateState(
            state.value.copy(
                isLoading = true,
                hasError = false,
                errorMessage = null,
                result = null,
                globalInfoTeaser = null,
            )
        )
    }

    /**
     * A non-null categoryId replaces the search term. A page number not above the held result's
     * page is ignored. clearList drops the held result first, so page 1 can load again.
     */
    fun runSearch(
        searchTerm: String?,
        categoryId: String? = null,
        deeplinkParams: List<String>? = null,
        additionalDeeplinkParams: List<String>? = null,
        clearList: Boolean = false,
        page: Int = 1,
        filters: String? = null,
        sortOrder: String? = null,
        filterResultCallback: ((FilterData?) -> Unit)? = null,
    ) {
        // Cleared before the guard below so a fresh search can still run after a redirect.
        if (clearList) hasRedirected = false

        // Return early if search is blocked or has already redirected
        if (isBlocked || hasRedirected) return

        if (clearList) {
            // Clear the list for a fresh search
            updateState(
                state.value.copy(
                    errorMessage = null,
                    searchTerm = searchTerm,
                    result = null,
                    globalInfoTeaser = null
                )
            )
        }
        // Do not search if the last page had a higher or equal page number than the current one
        if (state.value.result != null && page <= (state.value.result?.page ?: 1)) return

        // Set before the call. For filters "&color=red&" and sortOrder "sort=price" the query
        // becomes "color=red&sort=price". A non-null additionalDeeplinkParams replaces both.
        isBlocked = true

        // Fetch search result from the repository
        repository.search(
            // For category-related search, the categoryId is sufficient
            searchTerm = if (categoryId == null) searchTerm else null,
            categoryId = categoryId,
            deeplinkParams = deeplinkParams,
            page = page,
            filters = additionalDeeplinkParams?.joinToString("&") ?: listOfNotNull(filters, sortOrder).map { it.trim('&') }.filter { it.isNotBlank() }.joinToString("&")
        )
            .onEach { result ->
                when (result) {
                    // Handle different states of the search result
                is Resource.Loading -> handleSearchLoading()
                is Resource.Success -> handleSearchSuccess(result.data, filterResultCallback)
                is Resource.Error -> handleSearchError(result.message)
                is Resource.Init -> Unit
            }
            // Collect the results of the search operation
        }.launchIn(viewModelScope)
    }

    /**
     * hasMorePages compares pageCount with page: page 2 of 5 gives true, page 5 of 5 gives false,
     * and a null result gives null versus null, so false.
     */
    fun updateSearchResult(
        searchResult: SearchResult?,
        trackingData: HashMap<String, Any>?,
        recommendationState: RecommendationViewModel.RecommendationState,
    ) {
        val currentState = _state.value
        val hasMorePages = searchResult?.pageCount != searchResult?.page

        updateState(
            currentState.copy(
                isLoading = false,
                hasError = false,
                errorMessage = null,
                result = searchResult,
                globalInfoTeaser = state.value.globalInfoTeaser ?: searchResult?.globalInfoTeaser,
                trackingData = trackingData,
                lazyLoadingAvailable = hasMorePages,
                recommendationState = recommendationState,
            )
        )
        refreshSearchResult()
    }

    // Nur Produkte updaten ohne Widgets etc zu triggern
    fun refreshSearchResult() {
        Timber.tag(TAG).d("start: refreshSearchResult ${productState.hashCode()}")
        // Only productState is rewritten, with fresh wishlist flags; the items inside state keep
        // the flags set when they were merged.
        productState.value =
            ProductListState(products = updateProductsIfItsOnWishlist(products = productState.value.products))
        Timber.tag(TAG).d("end: refreshSearchResult ${productState.hashCode()}")
    }
}
