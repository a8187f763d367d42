/*
 * Shows product results for a search term or a category in a Compose screen hosted inside a
 * fragment, with searches run through SearchViewModel. onCreateView copies the argument bundle
 * into fields, fills the view model and starts the first search. onViewCreated then sets up the
 * toolbar, subscribes to EventViewModel and installs the Compose content, which sends UI events
 * back through eventViewModel::onEvent. observeEvents turns those events into follow-up searches,
 * wishlist changes, navigation and tracking. The filter and sort strings stored on SearchViewModel
 * are reused by reloads, paging and filter changes.
 */
package de.taltenex.view.fragments

import android.any.TAG
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.activities.LaunchActivity
import de.taltenex.data.delegate.ProductDetailOpener
import de.taltenex.data.delegate.ProductDetailOpenerImpl
import de.taltenex.databinding.FragmentSearchResultBinding
import de.taltenex.features.core.domain.data.model.LazyListStateOptions
import de.taltenex.features.core.domain.data.model.LinkAction
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.EventViewModel
import de.taltenex.features.deeplink.domain.model.Deeplink
import de.taltenex.features.product.common.ProductAvailability
import de.taltenex.features.product.domain.model.Product
import de.taltenex.features.search.domain.model.FilterData
import de.taltenex.features.search.domain.model.FilterItemAction
import de.taltenex.features.search.domain.model.FilterType
import de.taltenex.features.search.domain.model.SearchResult
import de.taltenex.features.search.presentation.SearchResultScreen
import de.taltenex.features.search.presentation.SearchViewModel
import de.taltenex.features.search_suggestion.data.remote.dto.SearchSuggestionCategoryDto
import de.taltenex.features.search_suggestion.data.remote.dto.SearchSuggestionItemDto
import de.taltenex.features.themeworld.delegate.ThemeWorldCmsDelegate
import de.taltenex.features.themeworld.delegate.ThemeWorldCmsDelegateImpl
import de.taltenex.features.wishlist.domain.model.AddToWishlistData
import de.taltenex.features.wishlist.presentation.WishlistViewModel
import de.taltenex.model.database.model.SearchData
import de.taltenex.model.tracking.RecoPdsTracking
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.presentation.theme.taltenexBlue
import de.taltenex.presentation.theme.taltenexRed
import de.taltenex.view.FilterDialogFragment
import de.taltenex.view.shared.PageReferrer
import de.taltenex.view.views.SnackBar
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt injects through the generated Hilt_SearchResultFragment base class. The by-clauses forward
 * every ProductDetailOpener and ThemeWorldCmsDelegate member to implementation objects created
 * once per fragment instance.
 */
@AndroidEntryPoint
class SearchResultFragment : Hilt_SearchResultFragment(),
    ProductDetailOpener by ProductDetailOpenerImpl(), ThemeWorldCmsDelegate by ThemeWorldCmsDelegateImpl() {

    /**
     * Read from ARG_AS_PRODUCTLIST. It chooses the CATEGORY or SEARCH referrer for detail screens
     * and the tracking label used when the filter opens, and it is passed on to the filter menu.
     */
    private var isOpenedByProductList: Boolean = false
    /**
     * Assigned only inside onCreateView's arguments block, so the fragment needs a non-null
     * argument bundle before setToolbar reads it in onViewCreated. Throughout this class, a blank
     * term or "*" counts as no real search term.
     */
    private lateinit var searchTerm: String
    private var categoryPath: ArrayList<String>? = arrayListOf()
    private var tracked: Boolean = false

    /**
     * Non-null only between bindViews and onDestroyView. Reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: FragmentSearchResultBinding? = null
    private val binding get() = _binding!!

    /**
     * Taken from ARG_AS_WATSONLIST. When true, setActionbar drops the product-count subline and
     * onViewCreated schedules a delayed onUpdate.
     */
    private var hasHeadlineWave: Boolean = false
    /**
     * A color string handed to the filter dialog and the filter menu. It stays null only if there
     * was no context when parseFilterColor ran, and readers then fall back to the blue color
     * resource.
     */
    private var filterColor: String? = null
    /**
     * The stack tag passed to detail-screen and link navigation. onCreateView replaces it with
     * ARG_CHILD_STACK when that argument is present.
     */
    private var currentStack = "ChildStackFragmentSearch"

    /**
     * Constructed directly rather than obtained from a provider, so its state belongs to this
     * fragment instance alone.
     */
    private val eventViewModel = EventViewModel()

    private val searchViewModel: SearchViewModel by viewModels()

    /**
     * Scoped to the activity, so its wishlist state is shared with other fragments of the same
     * activity. searchViewModel, above it, is scoped to this fragment.
     */
    val wishlistViewModel: WishlistViewModel by activityViewModels()

    /**
     * Runs when this tab is selected. It rebuilds the toolbar title, asks LaunchActivity to
     * reselect its tab only on a clean start, sends a page view if tracking data exists, and
     * refreshes the current result.
     */
    override fun onSelect(cleanStart: Boolean) {
        super.onSelect(cleanStart)
        tracked = false
        setToolbar()
        if (cleanStart && activity is LaunchActivity) {
            (activity as LaunchActivity).reselectTab()
        }
        fireViewEvent()
        searchViewModel.refreshSearchResult()
    }

    override fun onSelect() {
        super.onSelect()
        this.tracked = false
    }

    /**
     * Starts a fresh search that clears the list and reuses the stored filter and sort strings.
     * The optional callback lets the filter dialog receive the resulting FilterData.
     */
    private fun executeSearch(filterResultCallback: ((FilterData?) -> Unit)? = null) {
        searchViewModel.runSearch(
            searchTerm,
            productCategoryId,
            deeplinkParams,
            clearList = true,
            filters = searchViewModel.filterString,
            sortOrder = searchViewModel.sortString,
            filterResultCallback = filterResultCallback
        )
        // Reads the state as it stands when runSearch returns. The Success branch updates the menu
        // again once the new result has arrived.
        updateFilterMenu()
    }

    private fun observeEvents() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // calling this once per onViewCreated adds no duplicate observers. Every branch that acts
        // calls eventViewModel.reset() except TrackError and SaveState.
        eventViewModel.currentEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is Event.AddToWishlist -> {
                    // Prefers the product's RecoPdsTracking category path as a one-element list,
                    // falling back to the tracking view model's path. The list is joined with "/",
                    // so ["A", "B"] becomes "A/B".
                    val path = ((event.product.tracking as? RecoPdsTracking)?.categoryPath?.let { arrayListOf(it) }
                        ?: trackingViewModel.getPath())
                    // The SKU part number is passed first and the product part number second. The
                    // trailing lambda runs on failure: it calls the event's onError so the screen
                    // can undo its change, then shows the offline error snackbar.
                    wishlistViewModel.addToWishlist(
                        listOf(
                            AddToWishlistData(
                                event.sku.partNumber.toString(),
                                event.product.partNumber.toString(),
                                trackingInfo = path.joinToString("/"),
                                availability = event.product.availability
                            )
                        ),
                        false,
                        this::showGuestSessionWishlistWarning
                    ) {
                        event.onError.invoke()
                        showSnackBar(SnackBar.TYPE_ERROR, R.string.wishlist_error_add_offline)
                    }
                    eventViewModel.reset()
                }

                is Event.RemoveFromWishlist -> {
                    // The third argument is true only when the SKU's availability is FUTURE. The
                    // failure lambda mirrors the add case, including the same error string.
                    wishlistViewModel.removeFromWishlist(
                        listOf(event.sku.partNumber.toString()),
                        false,
                        event.sku.availability == ProductAvailability.FUTURE
                    ) {
                        event.onError.invoke()
                        showSnackBar(SnackBar.TYPE_ERROR, R.string.wishlist_error_add_offline)
                    }
                    eventViewModel.reset()
                }

                is Event.ShowSnackBar -> {
                    showSnackBar(event.type, event.messageResourceId)
                    eventViewModel.reset()
                }

                is Event.TrackError -> {
                    // Only records the message under a fixed Crashlytics key, so each new error
                    // overwrites the previous value. No reset follows.
                    FirebaseCrashlytics.getInstance().setCustomKey(
                        "SearchResultFragmentError",
                        event.errorMessage
                    )
                }

                is Event.Success -> {
                    // Clearing these parameters after the first success means a later Reload
                    // passes null instead of repeating them.
                    additionalDeeplinkParams = null
                    // Only real term searches are remembered; category browsing and the "*"
                    // wildcard are not.
                    if (searchTerm != "*" && productCategoryId == null) {
                        saveLastSearch()
                    }
                    eventViewModel.reset()
                    (event.additionalData as? SearchResult)?.let { setActionbar(it) }
                    val filterCount = searchViewModel.filterState.value.numberOfActiveFilters
                    // Here the filter menu is shown unconditionally. The no-argument
                    // updateFilterMenu instead requires a non-empty item list.
                    updateFilterMenu(
                        true,
                        filterCount,
                        isOpenedByProductList,
                        filterColor ?: requireContext().resources.getString(R.color.taltenex_blue)
                    )
                }

                is Event.LoadMoreItems -> {
                    eventViewModel.reset()
                    // Requests the next page: the current page plus one, or page 1 when there is
                    // no result yet. For example, page 2 leads to page 3. Unlike executeSearch, it
                    // does not ask for the list to be cleared.
                    searchViewModel.runSearch(
                        searchTerm, searchViewModel.productCategoryId, deeplinkParams,
                        page = (searchViewModel.state.value.result?.page ?: 0) + 1,
                        filters = searchViewModel.filterString, sortOrder = searchViewModel.sortString
                    )
                }

                is Event.OpenTarget -> {
                    Timber.d("Event.OpenTarget: ${event.target}")
                    when (val target = event.target) {
                        is Product -> {
                            // A product list opened as a category reports CATEGORY as its
                            // referrer; everything else reports SEARCH.
                            val type = if (isOpenedByProductList) PageReferrer.CATEGORY else PageReferrer.SEARCH
                            val hasSearchTerm = searchTerm.isNotBlank() && searchTerm != "*"
                            // The result count, the search term and the fixed "Suche-PDS" path are
                            // sent only for real term searches; category browsing sends the
                            // tracking path instead. Only the titles of active SIZE filters are
                            // forwarded.
                            openDetailScreen(
                                product = target,
                                partNumber = target.partNumber.toString(),
                                tag = currentStack,
                                themeColor = themeColor,
                                searchResultCount = if (hasSearchTerm) searchViewModel.state.value.result?.itemCount else null,
                                pathAsPageCat1 = hasSearchTerm,
                                categoryId = productCategoryId,
                                searchTerm = if (hasSearchTerm) searchTerm else null,
                                filteredSizes = searchViewModel.filterState.value.activeFilters.filter { it.type == FilterType.SIZE }
                                    .map { it.title },
                                path = if (hasSearchTerm) arrayListOf(
                                    "Suche-PDS"
                                ) else trackingViewModel.getPath(),
                                themeId = themeId,
                                activity = activity,
                                currentFragment = this,
                                comingSoon = comingSoon ?: false,
                                referrer = type.toString()
                            )
                            eventViewModel.reset()
                        }

                        is SearchSuggestionCategoryDto -> {
                            // A category suggestion with a CMS page opens that theme world on the
                            // search stack with an empty tracking path. Without a page, it pushes
                            // a new result fragment for the current term limited to that category.
                            if (target.pageId != null) {
                                openCmsThemeWorld(
                                    activity,
                                    ThemeWorldCmsDelegate.ThemeWorldConfig(
                                        themeWorldCmsId = target.pageId,
                                        categoryId = target.categoryId,
                                        title = target.name,
                                        trackingPath = arrayListOf(),
                                        comingSoon = false,
                                        waveColor = target.waveColor?.hex
                                    ),
                                    "ChildStackFragmentSearch"
                                )
                            } else {
                                openSearchResultBySearchTerm(searchTerm, target.categoryId)
                            }
                            eventViewModel.reset()
                        }

                        is SearchSuggestionItemDto -> {
                            // Searches in place with the suggestion's term and the current
                            // category. The stored filter and sort strings are not passed.
                            eventViewModel.reset()
                            searchViewModel.runSearch(target.term, searchViewModel.productCategoryId, clearList = true)
                        }

                        is LinkAction -> {
                            handleLinkAction(target, currentStack, trackingViewModel.getPath(), false)
                            eventViewModel.reset()
                        }
                    }
                }

                is Event.Reload -> {
                    eventViewModel.reset()
                    // Repeats the initial search inputs, but with the stored filter and sort
                    // strings and whatever additional deeplink parameters remain.
                    searchViewModel.runSearch(
                        searchTerm,
                        productCategoryId,
                        deeplinkParams,
                        additionalDeeplinkParams,
                        filters = searchViewModel.filterString,
                        sortOrder = searchViewModel.sortString
                    )
                }

                is Event.RemoveFilter -> {
                    eventViewModel.reset()
                    // RESET clears both filter and sort, and a SORTING item clears only the sort.
                    // Any other item's value replaces the whole filter string rather than being
                    // subtracted from it.
                    when {
                        event.filterItem.action == FilterItemAction.RESET -> {
                            searchViewModel.filterString = ""
                            searchViewModel.sortString = ""
                        }
                        event.filterItem.type == FilterType.SORTING -> {
                            searchViewModel.sortString = ""
                        }
                        else -> {
                            searchViewModel.filterString = event.filterItem.value
                        }
                    }
                    executeSearch()
                }
                is Event.SaveState -> {
                    // Stores the list-state key sent from the composition. This branch does not
                    // reset the event.
                    eventViewModel.updateLazyListStateOptions(event.lazyListStateOptions)
                }
                else -> {}
            }
        }
    }

    private fun openFilter() {
        // Does nothing unless filters are available and a result exists, since the dialog is built
        // from that result's filter data.
        if (filterAvailable) {
            searchViewModel.state.value.result?.let {
                tracked = false
                // The dialog receives the color, the result's filter data and the current filter
                // and sort strings. When the user applies, the new strings are stored first, so
                // executeSearch picks them up.
                FilterDialogFragment.newInstance(
                    filterColor ?: requireContext().resources.getString(R.color.taltenex_blue),
                    it.filter,
                    searchViewModel.filterString,
                    searchViewModel.sortString
                ) { filterString, sortString, filterResultCallback ->
                    searchViewModel.filterString = filterString
                    searchViewModel.sortString = sortString
                    executeSearch(filterResultCallback)
                }
                    .show(childFragmentManager, FilterDialogFragment.TAG)
                // The tracking click is sent right after the dialog is shown, labelled according
                // to whether this is a product list or a search.
                if (isOpenedByProductList) {
                    trackingHelper.trackClickOnProductFilter("Filtern_aufrufen")
                } else {
                    trackingHelper.trackClickOnSearchFilter("Filtern")
                }
            }
        }
    }

    /**
     * Pushes a new SearchResultFragment onto the current child stack, carrying the term, the
     * category and the stack name. The feed stack also gets the red color as an int under
     * "ARG_COLOR".
     */
    private fun openSearchResultBySearchTerm(searchTerm: String, categoryId: String? = null) {
        activity?.let {
            getChildStackFragment(it, childStack).addChildFragment(
                newInstance(
                    Bundle().apply {
                        putString(ARG_SEARCH_TERM, searchTerm)
                        putString(ARG_SEARCH_CATEGORY, categoryId)
                        putString(ARG_CHILD_STACK, childStack)
                        if (childStack == "ChildStackFragmentFeed") {
                            putInt("ARG_COLOR", ContextCompat.getColor(it, R.color.taltenex_red))
                        }
                    }
                ), TAG, true, true
            )
        }
    }

    /**
     * Returns null without a context. Otherwise an explicit argument color wins, then red for the
     * feed stack and blue for every other stack, so childStack must be set before this runs.
     */
    private fun parseFilterColor(argFilterColor: String?): String? {
        context ?: return null

        return argFilterColor ?: if (childStack == "ChildStackFragmentFeed") {
            requireContext().resources.getString(R.color.taltenex_red)
        } else requireContext().resources.getString(R.color.taltenex_blue)
    }

    private fun saveLastSearch() {
        // The term from the arguments is preferred over the field.
        val term = arguments?.getString(ARG_SEARCH_TERM) ?: this.searchTerm
        if (term.isNotEmpty() && term != "*") {
            SearchData(term, System.currentTimeMillis())
            // A null preference value is treated as an empty set, and blank entries are dropped
            // below. For example, stored {"a", "b"} with term "b" gives ["b", "a", "b"], which
            // distinct turns into ["b", "a"].
            val searches = SharedPrefManager.getStringListFromPreferences(
                requireContext(),
                "LAST_SEARCHES",
                emptySet()
            ) ?: emptySet()
            // newest search first, at most five distinct entries
            SharedPrefManager.saveStringListToPreferences(
                requireContext(),
                "LAST_SEARCHES",
                (listOf(term) + searches.filter { !it.isNullOrBlank() }).distinct()
                    .take(5).toSet()
            )
        }
    }

    private fun setActionbar(data: SearchResult) {
        // Exactly one item uses the search_result_0 string. Every other count, zero included, is
        // formatted into products_count.
        val subline = if (data.itemCount == 1) {
            resources.getString(R.string.search_result_0)
        } else {
            resources.getString(R.string.products_count, data.itemCount)
        }

        // With a headline wave, the subline is cleared on the view model, so the action bar shows
        // only the headline.
        if (hasHeadlineWave) {
            searchViewModel.subline = null
        } else {
            searchViewModel.subline = subline
        }

        updateActionBarTitle(searchViewModel.headline, searchViewModel.subline)
    }

    private fun setActionbarStyle() {
        context?.let {
            // A theme color that is null or 0 falls back to search_primary.
            setColor(themeColor?.let { color -> if (color == 0) ContextCompat.getColor(it, R.color.search_primary) else color }
                ?: ContextCompat.getColor(it, R.color.search_primary)
            )
            // Menu, layout and up-navigation are configured only when a context exists. The title
            // and insets below are set either way.
            setMenuId(R.menu.search_result_menu)
            setLayout(R.layout.fragment_search_result)
            setHomeAsUpEnabled(true)
            setHomeAsClosedIcon(false)
        }
        setTitle("")
        setApplyInset(true)
    }


    private fun setToolbar() {
        // The headline is the real search term if there is one, otherwise a non-empty
        // categoryName, otherwise "". For example, "*" with categoryName "Shoes" yields "Shoes".
        searchViewModel.headline = if (searchTerm.isNotBlank() && searchTerm != "*") searchTerm else categoryName?.takeIf { it.isNotEmpty() } ?: ""
        setTitle(searchViewModel.headline)
        updateActionBarTitle(searchViewModel.headline, searchViewModel.subline)
    }

    private fun updateFilterMenu() {
        // The filter menu is offered only when the current result has at least one item. A missing
        // result counts as none.
        val hasFilter = searchViewModel.state.value.result?.items?.isNotEmpty() == true
        val filterCount = searchViewModel.filterState.value.numberOfActiveFilters
        updateFilterMenu(
            hasFilter,
            filterCount,
            isOpenedByProductList,
            filterColor ?: requireContext().resources.getString(R.color.taltenex_blue)
        )
    }

    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentSearchResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Sends a page view only when the current state already carries tracking data; otherwise it
     * just logs.
     */
    fun fireViewEvent() {
        Timber.tag(TAG).d("fireViewEvent")
        searchViewModel.state.value.trackingData?.let { trackingViewModel.sendPageViewData(it) }
    }

    /**
     * Refreshes the filter menu's visibility and count each time the menu is rebuilt.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        updateFilterMenu()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Order matters in this method: fields are filled from the arguments before the view
        // model, the title and the first search use them.
        trackingManager.unblockTracking(true)
        arguments?.let {
            // parse arguments
            if (it.getString(ARG_FRAGMENT_UNIQUE_ID) == null) {
                // The generated ID is written back into the arguments bundle, so later reads in
                // setContent find the same value. It keys the saved list state.
                it.putString(ARG_FRAGMENT_UNIQUE_ID, UUID.randomUUID().toString())
            }
            searchTerm = it.getString(ARG_SEARCH_TERM) ?: ""
            productCategoryId = it.getString(ARG_SEARCH_CATEGORY)
            categoryName = it.getString(ARG_CATEGORY_NAME)
            isOpenedByProductList = it.getBoolean(ARG_AS_PRODUCTLIST)
            categoryPath = it.getStringArrayList("ARG_CATEGORY_PATH")
            path = it.getStringArrayList(ARG_PATH) ?: arrayListOf()
            hasHeadlineWave = it.getBoolean(ARG_AS_WATSONLIST, false)
            // childStack must be read before parseFilterColor, which depends on it.
            childStack = it.getString(ARG_CHILD_STACK, "ChildStackFragmentSearch")
            filterColor = parseFilterColor(it.getString(ARG_FILTER_COLOR))
            searchViewModel.productCategoryId = productCategoryId

            setThemeHeaderInformation()

            deeplink = when {
                // API 33 and newer use the typed getParcelable; older versions use the untyped
                // overload.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> it.getParcelable(ARG_BFF_DEEPLINK, Deeplink::class.java)
                else -> it.getParcelable(ARG_BFF_DEEPLINK)
            }

            overrideWithDeeplinkInformation()

            // fill viewModel
            if (searchViewModel.productCategoryId == null && productCategoryId != null) {
                searchViewModel.productCategoryId = productCategoryId
            }
            hideBlockingProgressOverlay()
            searchViewModel.headline = themeHeadline ?: ""
            setTitle(searchViewModel.headline)
            updateActionBarTitle(searchViewModel.headline, searchViewModel.subline)

            // Runs on every view creation with empty filter and sort strings. The filter and sort
            // strings stored on the view model are not sent with this search.
            searchViewModel.runSearch(
                searchTerm, productCategoryId, deeplinkParams,
                additionalDeeplinkParams, filters = "", sortOrder = ""
            )
        }

        // Without ARG_CHILD_STACK, currentStack keeps its "ChildStackFragmentSearch" default.
        arguments?.getString(ARG_CHILD_STACK)?.let {
            currentStack = it
        }

        setActionbarStyle()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home goes back and the filter item opens the dialog. The superclass result is returned
        // in both cases.
        when (item.itemId) {
            android.R.id.home -> activity?.onBackPressed()
            R.id.menu_search_filter -> openFilter()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Sends a page view on every resume, if tracking data exists.
     */
    override fun onResume() {
        super.onResume()
        fireViewEvent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar must be found before setToolbar and initCollapsingHeader use it.
        // observeEvents runs before the Compose content is set, so events sent from the screen are
        // observed.
        toolbar = view.findViewById(R.id.toolbar)
        tracked = false
        initCollapsingHeader(view)
        setToolbar()
        observeEvents()

        if (hasHeadlineWave) {
            // Waits 100 ms before calling onUpdate. The coroutine runs in the view's lifecycle
            // scope, so it is cancelled if the view is destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(100)
                onUpdate()
            }
        }

        binding.composeView.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, matching the
            // fragment's view lifecycle rather than the fragment's own.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val filterState = (searchViewModel.filterState).collectAsState().value.activeFilters
                val productState = searchViewModel.productState
                // Combines the unique ID (or the term) with the hash of the active filter list.
                // For example, "abc" with hash 31 gives "abc31", so each filter combination keeps
                // its own list position.
                val listStateKey = (arguments?.getString(ARG_FRAGMENT_UNIQUE_ID) ?: searchTerm) + filterState.hashCode()
                // Sent on every recomposition of this block, which keeps the stored key in step
                // with the current filters.
                eventViewModel.onEvent(Event.SaveState(LazyListStateOptions(listStateKey)))
                val state = searchViewModel.state.collectAsState()
                val productListState = productState.collectAsState()
                // The accent color follows the stack: red for the feed stack and blue otherwise.
                // The trailing lambda runs when the screen reports tracking data.
                SearchResultScreen(
                    eventViewModel.lazyListStateOptions,
                    searchViewModel.headline,
                    filterState,
                    state.value,
                    productListState.value,
                    if (childStack == "ChildStackFragmentFeed") taltenexRed else taltenexBlue,
                    productCategoryId != null,
                    eventViewModel::onEvent
                ) { trackingData ->

                    trackingViewModel.sendPageViewData(trackingData) {
                        // Inside the page-view callback, a search event is sent only for a real
                        // term with a known item count.
                        val itemCount = state.value.result?.itemCount
                        if (searchTerm.isNotEmpty() && searchTerm != "*" && itemCount != null) {
                            trackingViewModel.sendSearchEvent(
                                searchTerm,
                                itemCount
                            )
                        }
                    }

                    // Category tracking takes precedence; search-result tracking is sent only for
                    // a real term when there is no category.
                    if (productCategoryId != null) {
                        s2sTrackingViewModel.trackCategory(productCategoryId!!)
                    } else if (searchTerm.isNotEmpty() && searchTerm != "*") {
                        s2sTrackingViewModel.trackSearchResults(searchTerm, state.value.result?.itemCount)
                    }
                }
            }
        }
    }

    companion object {
        const val ARG_AS_PRODUCTLIST = "ARG_AS_PRODUCTLIST"
        const val ARG_AS_WATSONLIST = "ARG_AS_WATSONLIST"
        /**
         * This key's value is "SEARCH_TERM", not the constant's own name.
         */
        const val ARG_SEARCH_TERM = "SEARCH_TERM"
        const val ARG_SEARCH_CATEGORY = "ARG_SEARCH_CATEGORY"
        const val ARG_CHILD_STACK = "ARG_CHILD_STACK"
        const val ARG_PATH = "ARG_PATH"
        const val ARG_FILTER_COLOR = "ARG_FILTER_COLOR"
        const val ARG_OPEN_VIA_DEEPLINK = "ARG_OPEN_VIA_DEEPLINK"
        const val ARG_CATEGORY_NAME = "ARG_CATEGORY_NAME"
        const val ARG_BFF_DEEPLINK = "ARG_BFF_DEEPLINK"
        const val ARG_FRAGMENT_UNIQUE_ID = "ARG_FRAGMENT_UNIQUE_ID"

        /**
         * Arguments are set before the fragment is attached, so onCreateView can read them. The
         * same bundle object later receives the unique ID.
         */
        fun newInstance(params: Bundle?) = SearchResultFragment().apply { arguments = params }
    }

}
