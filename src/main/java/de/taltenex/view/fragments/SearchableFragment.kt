/*
 * Adds a search bar workflow to the fragments that extend it. A changed query asks for suggestions
 * after a short delay. A submitted query first runs a search here. If an article-number query
 * returns exactly one product, that product's detail screen opens directly. Any other result is
 * stored in the repository and shown by a SearchResultFragment pushed onto the child stack named
 * by childStack. The class also launches the barcode scanner and opens the detail screen from the
 * scan result, and it reacts to events from EventViewModel for suggestions, wishlist changes and
 * opened targets. The opener interfaces are all forwarded to the three impl instances it holds,
 * and subclasses must call initSearchBar before the listener, stack tag and event handling take
 * effect.
 */
package de.taltenex.view.fragments

import android.any.TAG
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.activities.BarcodeScanActivity
import de.taltenex.data.delegate.ProductDetailOpener
import de.taltenex.data.delegate.ProductDetailOpenerImpl
import de.taltenex.data.delegate.RecommendationOpener
import de.taltenex.data.delegate.RecommendationOpenerImpl
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.EventViewModel
import de.taltenex.features.product.common.ProductAvailability
import de.taltenex.features.product.domain.model.Product
import de.taltenex.features.product.domain.model.ProductDetail
import de.taltenex.features.search.domain.repository.SearchRepository
import de.taltenex.features.search.domain.specification.ArticleNumberSearchSpecification
import de.taltenex.features.search.presentation.SearchViewModel
import de.taltenex.features.search_suggestion.common.SuggestionType
import de.taltenex.features.search_suggestion.domain.model.SearchCategory
import de.taltenex.features.search_suggestion.domain.model.SearchKeyword
import de.taltenex.features.search_suggestion.domain.model.SearchSuggest
import de.taltenex.features.search_suggestion.presentation.SearchSuggestionViewModel
import de.taltenex.features.themeworld.delegate.ThemeWorldCmsDelegate
import de.taltenex.features.themeworld.delegate.ThemeWorldCmsDelegateImpl
import de.taltenex.features.wishlist.domain.model.AddToWishlistData
import de.taltenex.features.wishlist.presentation.WishlistViewModel
import de.taltenex.model.tracking.RecoPdsTracking
import de.taltenex.model.utils.Constants
import de.taltenex.model.utils.IntentHelper
import de.taltenex.model.utils.PermissionHelper
import de.taltenex.model.utils.SearchListener
import de.taltenex.view.shared.PageReferrer
import de.taltenex.view.shared.PermissionListener
import de.taltenex.view.shared.SearchViewListener
import de.taltenex.view.views.SnackBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/**
 * Subclasses are expected to call initSearchBar once their view exists, because event observation
 * is tied to viewLifecycleOwner.
 */
@AndroidEntryPoint
abstract class SearchableFragment :
    Hilt_SearchableFragment(),
    SearchViewListener,
    PermissionListener,
    RecommendationOpener,
    ProductDetailOpener,
    ThemeWorldCmsDelegate {

    /**
     * Read by onExitSearch to show the toolbar again and by resetSearch to decide whether a null
     * query should trigger a reset.
     */
    protected var inSubCategory = false
    /**
     * Stays null until initSearchBar runs, so every ?. call on it is skipped before then.
     */
    private var searchListener: SearchListener? = null
    /**
     * Chooses the colorId used when a single article-number hit opens its detail screen: red on
     * the feed, blue elsewhere.
     */
    private var isSearchOnFeed = false

    /**
     * Tag under which the target ChildStackFragment is found in the activity's fragment manager.
     * It is compared with "ChildStackFragmentFeed" to pick feed colours, the scan context and the
     * tracking referrer.
     */
    private var childStack = "ChildStackFragmentSearch"

    private val recommendationOpenerImpl = RecommendationOpenerImpl()
    private val productDetailOpenerImpl = ProductDetailOpenerImpl()
    private val themeWorldCmsDelegateImpl = ThemeWorldCmsDelegateImpl()

    /**
     * Used here only to store a finished search result, keyed by its term, before the result
     * screen is pushed.
     */
    @Inject
    lateinit var searchRepository: SearchRepository

    /**
     * The event and search view models are scoped to this fragment, while the wishlist view model
     * is shared across the activity.
     */
    protected val eventViewModel: EventViewModel by viewModels()
    val searchSuggestionViewModel: SearchSuggestionViewModel by viewModels()
    protected val searchViewModel: SearchViewModel by viewModels()
    protected val wishlistViewModel: WishlistViewModel by activityViewModels()

    /**
     * Null means the search is closed or reset, and "" means it is open with no input.
     * checkAutoSuggest compares a queued query against this value to drop stale requests.
     */
    protected var searchQuery: String? = null
    protected var userInputSearchQuery: String = ""
    /**
     * Cleared by onQuerySubmit; nothing in this class sets it back to true.
     */
    protected var doAutoSuggest = true

    /**
     * Cleared on every onEnterSearch.
     */
    protected var tracked: Boolean = false

    /**
     * Debounce example: typing "shoe" and then "shoes" within 500 ms starts two coroutines. When
     * the first wakes, searchQuery is "shoes", so only the second one loads suggestions. The
     * coroutines are cancelled when the view is destroyed.
     */
    private fun checkAutoSuggest(query: String) {
        if (doAutoSuggest) {
            viewLifecycleOwner.lifecycleScope.launch {
                delay(500L)
                if (query == searchQuery) {
                    searchSuggestionViewModel.loadAutoSuggest(query)
                }
            }
        }
    }

    /**
     * Each call registers a further LiveData observer on the same view lifecycle, so repeated
     * calls would handle each event more than once.
     */
    protected fun initSearchBar(
        listener: SearchListener,
        currentStack: String,
        isOnFeed: Boolean
    ) {
        childStack = currentStack
        searchListener = listener
        isSearchOnFeed = isOnFeed

        observeEventViewModel()
    }

    /**
     * Does nothing while the fragment is detached, because context is then null.
     */
    protected fun hideKeyboard() {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(
            view?.windowToken,
            0
        )
    }

    /**
     * Sends the click tracking first, then starts the deep-link activity with the store-finder tab
     * id.
     */
    protected fun pinClickAction() {
        trackingManager.sendElementClickData(
            "Newsfeed",
            hashMapOf(
                "elementname" to "Filialfinder",
                "elementkategorie" to "Newsfeed"
            )
        )

        context?.apply {
            val intent =
                IntentHelper.getDeepLinkActivity(this, false).apply {
                    putExtra("deeplink_id", "deeplinkTabProfileStoreFinder")
                }
            startActivity(intent)
        }
    }

    protected fun barcodeClickAction() {
        // The fragment is passed both as the caller and as the PermissionListener, so a granted
        // permission comes back through onPermissionGranted.
        PermissionHelper.checkCameraPermission(this, this)
    }

    private fun gotoScanner() {
        // Returns without launching when the fragment is not attached to an activity.
        val activity = this.activity ?: return

        val bundle = Intent(activity, BarcodeScanActivity::class.java)
        val options = ActivityOptionsCompat.makeCustomAnimation(
            activity,
            R.anim.anim_slide_up,
            R.anim.anim_stay
        )
        bundle.putExtra("ARG_SCAN_REFERRER", getReferrerForTracking())
        // Example: on the feed stack the scanner gets "ARG_SCAN_CONTEXT_FEED" with referrer
        // "Newsfeed", and on any other stack it gets the product context.
        bundle.putExtra(
            "SCAN_CONTEXT",
            if (childStack == "ChildStackFragmentFeed") "ARG_SCAN_CONTEXT_FEED" else "ARG_SCAN_CONTEXT_PRODUCT"
        )
        startForResult.launch(bundle, options)
    }

    private fun getReferrerForTracking() = if (childStack == "ChildStackFragmentFeed") {
        "Newsfeed"
    } else {
        "Kategorienavigation "
    }

    override fun onPermissionGranted() {
        gotoScanner()
    }

    /**
     * Registered as a field initializer, so registration happens while the fragment is created, as
     * the Activity Result API requires. Only RESULT_OK with a non-null data intent opens a detail
     * screen.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.apply {
                    showDetailScreen(this)
                }
            }
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for request code 4711 are handled like results from startForResult, and all
        // other codes go to the default handling.
        if (requestCode == 4711) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                showDetailScreen(data)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == Constants.PERMISSION_REQUEST_CAMERA) {
            // Only the first grant result is checked; an empty array counts as denied and nothing
            // opens.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gotoScanner()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onEnterSearch() {
        // Drops a previous result or error so the suggestion overlay does not show stale search
        // output.
        if ((searchViewModel.state.value.result != null) || searchViewModel.state.value.hasError) {
            searchViewModel.reset()
        }

        searchSuggestionViewModel.toggleSearch(true)
        // Do not auto search if query is null or blank
        if (searchQuery.isNullOrBlank()) {
            // A blank query is normalised to "", which marks the search as open, and search
            // statistics are loaded instead of suggestions.
            searchQuery = ""

            userInputSearchQuery= ""
            searchSuggestionViewModel.getSearchStatistics()
        } else {
            searchQuery?.let {
                // A query that is still present when search reopens reloads its suggestions at
                // once, without the 500 ms debounce.
                searchSuggestionViewModel.loadAutoSuggest(it)
            }
        }

        Timber.d("TrackingManager trackSearchView onEnterSearch")
        tracked = false

        searchListener?.onSearchOpen()
    }

    override fun onExitSearch() {
        // Setting null here marks the search as closed, which resetSearch relies on.
        searchQuery = null
        userInputSearchQuery= ""

        searchViewModel.reset()
        searchSuggestionViewModel.toggleSearch(false)

        searchListener?.onSearchClosed()

        if (inSubCategory) {
            toolbar?.visibility = View.VISIBLE
        }
    }

    override fun onQuerySubmit(query: String) {
        // Turning off auto-suggest stops later query changes from loading suggestions over the
        // submitted search.
        doAutoSuggest = false

        hideKeyboard()
        openSearchResultBySearchTerm(query)
    }

    override fun onQueryChanged(query: String) {
        if ((searchViewModel.state.value.result != null)) {
            searchViewModel.reset()
        }

        // Queries of one or two characters neither load suggestions nor statistics, so the
        // previous suggestions stay. Only an emptied field reloads statistics.
        if (query.length >= 3) {
            // Compared before the assignment below so it sees the previous query. Example: "abc"
            // to "abcd" schedules a lookup, while the same "abcd" sent again does not.
            if (searchQuery != query) { // Only suggest when the query actually changed
                checkAutoSuggest(query)
            }
        } else if (query.isEmpty()) {
            searchSuggestionViewModel.getSearchStatistics()
        }
        searchQuery = query
        userInputSearchQuery= query
    }


    protected fun openSearchResultBySearchTerm(
        searchTerm: String?,
        categoryId: String? = null,
        categoryName: String? = null,
        viaProductList: Boolean = false,
        currentCategoryPath: ArrayList<String>? = null,
        waveColor: Int? = null
    ) {
        // Category, product-list, blank and "*" searches go straight to the result screen. Only a
        // plain term is searched here first.
        if (categoryId != null || viaProductList || searchTerm.isNullOrBlank() || searchTerm == "*") {
            navigateToSearchResult(
                searchTerm,
                categoryId,
                categoryName,
                viaProductList,
                currentCategoryPath,
                waveColor
            )
        } else {
            searchTerm.let {
                // The overlay blocks input until the collector below receives the first state that
                // is not loading.
                showBlockingProgressOverlay()
                searchViewModel.reset()
                // Started before runSearch at the end of this block, so the search's state updates
                // go to a collector that is already running.
                viewLifecycleOwner.lifecycleScope.launch {
                    val state = searchViewModel.state
                        .filter { !it.isLoading }
                        .first()

                    hideBlockingProgressOverlay()
                    val products = state.result?.items

                    // An article-number term with exactly one hit skips the result list and opens
                    // that product directly.
                    if (ArticleNumberSearchSpecification.isSatisfiedBy(searchTerm) &&
                        products?.size == 1
                    ) {
                        openDetailScreen(
                            product = products.firstOrNull(),
                            partNumber = products.firstOrNull()?.partNumber,
                            tag = childStack,
                            themeColor = null,
                            path = arrayListOf("Suche-PDS"),
                            themeId = null,
                            activity = activity,
                            currentFragment = this@SearchableFragment,
                            referrer = PageReferrer.SEARCH.toString(),
                            colorId = if (isSearchOnFeed) R.color.taltenex_red else R.color.taltenex_blue,
                            pathAsPageCat1 = true
                        )
                    } else {
                        // With no error and no items the screen stays put, and the query is
                        // cleared in the suggestion view model. An error with no items still goes
                        // on to the result screen.
                        if (!state.hasError && products.isNullOrEmpty()) {
                            searchQuery = ""
                            userInputSearchQuery= ""
                            searchSuggestionViewModel.updateSelectedSearchValue(userInputSearchQuery)
                            return@launch
                        }

                        // The finished result is stored under the term so the result screen can
                        // use it.
                        state.result?.let { result ->
                            searchRepository.storePrefetched(searchTerm, result)
                        }

                        navigateToSearchResult(
                            searchTerm,
                            categoryId,
                            categoryName,
                            viaProductList,
                            currentCategoryPath,
                            waveColor
                        )
                    }
                }
                searchViewModel.runSearch(searchTerm, clearList = true)
            }
        }
    }

    /**
     * Requires a ChildStackFragment to be registered under the childStack tag in the activity's
     * fragment manager; the cast fails otherwise.
     */
    private fun navigateToSearchResult(
        searchTerm: String?,
        categoryId: String?,
        categoryName: String?,
        viaProductList: Boolean,
        currentCategoryPath: ArrayList<String>?,
        waveColor: Int?
    ) {
        activity?.apply {
            val childStackFragment =
                supportFragmentManager.findFragmentByTag(childStack) as ChildStackFragment
            val argBundle = Bundle().apply {
                putString("SEARCH_TERM", searchTerm)
                putString("ARG_CHILD_STACK", childStack)
                putString("ARG_SEARCH_CATEGORY", categoryId)
                putString("ARG_CATEGORY_NAME", categoryName)
                putBoolean("ARG_AS_PRODUCTLIST", viaProductList)
                if (childStack == "ChildStackFragmentFeed") {
                    putInt(
                        "ARG_COLOR",
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.taltenex_red
                        )
                    )
                }
                // Written after the feed red, so a given waveColor takes its place. Example: feed
                // stack with waveColor 0xFF00FF00 stores the green value.
                waveColor?.let {
                    putInt("ARG_COLOR", it)
                }
                // The category path is added only for product-list navigation, even when one is
                // passed otherwise.
                if (viaProductList) {
                    putStringArrayList("ARG_CATEGORY_PATH", currentCategoryPath)
                }
            }
            childStackFragment.addChildFragment(
                SearchResultFragment.newInstance(argBundle),
                SearchResultFragment.TAG,
                addToBackStack = true
            )
        }
    }

    private fun openViewType(item: SearchSuggest) {
        when (item) {
            is SearchKeyword -> {
                // A keyword becomes the current query and the selected suggestion value before its
                // search runs.
                searchQuery = item.term
                searchSuggestionViewModel.updateSelectedSearchValue(item.term)
                searchQuery?.let {
                    openSearchResultBySearchTerm(item.term)
                }
            }
            is SearchCategory -> {
                // A category with a CMS page opens its theme world on the current stack. Without a
                // page, it opens as a product list filtered by its categoryId.
                if (item.pageId != null) {
                    openCmsThemeWorld(
                        this.activity,
                        ThemeWorldCmsDelegate.ThemeWorldConfig(
                            themeWorldCmsId = item.pageId,
                            waveColor = item.waveColor
                                ?: context?.resources?.getString(R.color.taltenex_light_blue),
                            trackingPath = arrayListOf(),
                            categoryId = item.categoryId,
                            title = item.name,
                            subtitle = item.overLine,
                            comingSoon = false
                        ),
                        stack = childStack
                    )
                } else {
                    openSearchResultBySearchTerm(
                        null,
                        item.categoryId, item.name, true
                    )
                }
            }
        }
    }


    protected fun observeEventViewModel() {
        // After each handled event the view model is reset, so the same event is not handled again
        // when LiveData redelivers its latest value to a new view lifecycle.
        eventViewModel.currentEvent.observe(viewLifecycleOwner) { result ->

            when (result) {
                is Event.Suggestion -> when (result.type) {
                    // Only keyword and category suggestions are handled here.
                    SuggestionType.KEYWORD, SuggestionType.CATEGORY -> {
                        // show products
                        openViewType(result.data)
                        eventViewModel.reset()
                    }
                }
                is Event.AddToWishlist -> {
                    // Example: tracking with categoryPath "damen/jacken" and product id "123"
                    // gives "damen/jacken/123". Any other tracking gives an empty string.
                    val categoryPath =
                        (result.product.tracking as? RecoPdsTracking)?.categoryPath?.let {
                            arrayListOf(it, result.product.id)
                        } ?: emptyList()
                    val wishlistItem = AddToWishlistData(
                        variantId = result.sku.partNumber.toString(),
                        optionId = result.product.partNumber.toString(),
                        trackingInfo = categoryPath.joinToString("/"),
                        availability = result.product.availability
                    )
                    // The error callback first notifies the event's sender through onError and
                    // then shows the offline error snackbar.
                    wishlistViewModel.addToWishlist(listOf(wishlistItem), false, ::showGuestSessionWishlistWarning) {
                        result.onError.invoke()
                        showSnackBar(SnackBar.TYPE_ERROR, R.string.wishlist_error_add_offline)
                    }
                    eventViewModel.reset()
                }
                is Event.RemoveFromWishlist -> {
                    // The third argument is true only for SKUs whose availability is FUTURE.
                    wishlistViewModel.removeFromWishlist(listOf(result.sku.partNumber.toString()), false, result.sku.availability == ProductAvailability.FUTURE) {
                        result.onError.invoke()
                        showSnackBar(SnackBar.TYPE_ERROR, R.string.wishlist_error_add_offline)
                    }
                    eventViewModel.reset()
                }
                is Event.OpenTarget -> {
                    // An OpenTarget whose target is not a Product is neither handled nor reset, so
                    // it stays as the current event.
                    if (result.target is Product) {
                        showDetailScreenViaReco(
                            result.target,
                            null,
                            "ChildStackFragmentFeed",
                            ContextCompat.getColor(requireContext(), R.color.feed_primary),
                            R.color.feed_primary,
                            this@SearchableFragment.activity,
                            this@SearchableFragment
                        )
                        eventViewModel.reset()
                    }
                }
                else -> Unit
            }
        }
    }

    // **************************************************************************
    // SHARED IMPL
    // **************************************************************************
    override fun showDetailScreenViaReco(
        product: Product,
        pdsProduct: ProductDetail?,
        fragmentTag: String,
        color: Int,
        hintColor: Int,
        activity: FragmentActivity?,
        currentFragment: Fragment
    ) {
        // Forwards every argument unchanged to the shared recommendation opener.
        recommendationOpenerImpl.showDetailScreenViaReco(
            product,
            pdsProduct,
            fragmentTag,
            color,
            hintColor,
            activity,
            currentFragment
        )
    }



    override fun openDetailScreen(
        product: Product?,
        partNumber: String?,
        variantId: String?,
        tag: String,
        themeColor: Int?,
        comingSoon: Boolean,
        filteredSizes: List<String>,
        path: ArrayList<String>,
        themeId: String?,
        activity: FragmentActivity?,
        currentFragment: Fragment,
        referrer: String,
        colorId: Int,
        isSavedPath: Boolean,
        categoryId: String?,
        searchTerm: String?,
        searchResultCount: Int?,
        pathAsPageCat1: Boolean
    ) {
        // Forwards all arguments, in the same order, to the shared product detail opener.
        productDetailOpenerImpl.openDetailScreen(
            product, partNumber ,variantId , tag, themeColor, comingSoon, filteredSizes, path, themeId, activity, currentFragment, referrer, colorId, isSavedPath, categoryId, searchTerm, searchResultCount, pathAsPageCat1
        )
    }

    private fun showDetailScreen(data: Intent) {
        // Opens nothing if the fragment is detached or the scan result carries no extras.
        activity?.let {
            val childstack = getChildStackFragment(it, childStack)
            // The scan result's extras are extended with the stack tag, the search referrer and,
            // on the feed, a red theme colour. The same bundle then becomes the detail fragment's
            // arguments.
            data.extras?.apply {
                putString("ARG_FRAGMENT_TAG", childStack)
                putString("ARG_REFERRER", PageReferrer.SEARCH.toString())
                if (childStack == "ChildStackFragmentFeed") {
                    putInt(
                        "ARG_THEME_COLOR",
                        ContextCompat.getColor(it, R.color.taltenex_red)
                    )
                }
                childstack.addChildFragment(
                    ProductDetailFragment.newInstance(this),
                    "DetailFragment",
                    addToBackStack = true,
                    currentFragment = this@SearchableFragment
                )
            }
        }
    }

    override fun openCmsThemeWorld(
        activity: FragmentActivity?,
        themeWorldConfig: ThemeWorldCmsDelegate.ThemeWorldConfig,
        stack: String
    ) {
        // Forwards to the shared theme-world delegate.
        themeWorldCmsDelegateImpl.openCmsThemeWorld(activity, themeWorldConfig, stack)
    }

    protected fun showKeyboard(view: View) {
        val inputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    protected fun resetSearch(reset: Boolean) {
        // The query is read before the isAdded check and is not re-read afterwards.
        val newValue = searchQuery

        if (!isAdded) return

        // Since && binds tighter than ||, this resets when forced, or when the query is null and
        // the search is not both in a subcategory and expanded. Example: inSubCategory true,
        // search expanded and query null means no reset.
        if (reset || newValue == null && (!inSubCategory || !searchIsExpanded())) {
            searchQuery = null
            searchListener?.onResetSearch()
        }
    }

    /**
     * Reads the current value of the suggestion state, not a stream.
     */
    fun searchIsExpanded() = searchSuggestionViewModel.suggestionState.value.searchIsVisible

    protected fun setActionbarStyleForFirstLevel() {
        // Clears the title, disables the up arrow and hides the toolbar, which onExitSearch shows
        // again only in subcategories.
        title = ""
        setHomeAsUpEnabled(false)
        toolbar?.visibility = View.GONE
    }

    fun completeResetSearch() {
        if (!this.isAdded) return
        // Exiting first closes the suggestion view and notifies the listener. The forced reset
        // then calls onResetSearch, so the listener gets both callbacks in that order.
        if (searchIsExpanded()) onExitSearch()
        searchQuery = null
        resetSearch(true)
        hideKeyboard()
    }
}
