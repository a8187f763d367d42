/*
 * Shows a Compose screen that switches between a category browser and search views, and routes a
 * tapped category either to a CMS theme world page or to a product result list. onCreateView
 * builds the UI from four state flows: the category state of the CategoryViewModel, plus the
 * suggestion, selected-value and search-result states. While the search bar is active it shows
 * suggestions or a no-results screen; otherwise it shows the category screen. Lifecycle and tab
 * callbacks share the flags isSelected, isMovedToBackground, isMovedToBackgroundViaClick and
 * tracked. These flags decide when categories reload, when a return from background is reported
 * and when a single page view is sent. onViewCreated reads the launch arguments and starts
 * observing the tapped-category target.
 */
package de.taltenex.view.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.activities.LaunchActivity
import de.taltenex.common.Resource
import de.taltenex.domain.category.usecase.CategoryViewModel
import de.taltenex.features.common.ext.toIntColor
import de.taltenex.features.product_categories.common.OpenAsIdentifier
import de.taltenex.features.product_categories.domain.model.Category
import de.taltenex.features.product_categories.presentation.ProductCategoriesScreen
import de.taltenex.features.search.presentation.SearchBarWidget
import de.taltenex.features.search.presentation.SearchNoResultsScreen
import de.taltenex.features.search_suggestion.presentation.SearchSuggestionScreen
import de.taltenex.features.themeworld.delegate.ThemeWorldCmsDelegate
import de.taltenex.features.themeworld.delegate.ThemeWorldCmsDelegateImpl
import de.taltenex.features.themeworld.domain.repository.ThemeWorldCmsRouterRepository
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.tracking.s2s.model.S2sPageType
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * Implements ThemeWorldCmsDelegate by delegating to a new ThemeWorldCmsDelegateImpl instance. It
 * also acts as a touch listener that hides the keyboard on a touch down.
 */
@AndroidEntryPoint
class ProductCategoriesFragment : Hilt_ProductCategoriesFragment(),
    View.OnTouchListener,
    ThemeWorldCmsDelegate by ThemeWorldCmsDelegateImpl() {

    /**
     * Filled in by Hilt field injection. openThemeWorld uses it to map a category id to a CMS id,
     * and reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var themeWorldCmsRouterRepository: ThemeWorldCmsRouterRepository

    /**
     * Holds the keys for the arguments Bundle read in onViewCreated and handleDeeplink, along with
     * search limits and auto-suggest timing values.
     */
    companion object {
        const val TAG = "SearchFragment"
        const val ARG_CATEGORY_PATH = "ARG_CATEGORY_PATH"
        const val ARG_SEARCH_TERM_INPUT = "openWithSearchTerm"
        const val ARG_SEARCH_ACTIVE = "openWithActiveSearch"
        const val ARG_SEARCH_RESULT = "gotoSearchResult"

        const val SEARCH_LAST_MAX = 4
        const val SEARCH_STATISTIC_MAX = 5
        const val SEARCH_AUTO_SUGGEST_MAX = 5
        const val AUTO_SUGGEST_MIN_CHAR = 3
        const val AUTO_SUGGEST_DELAY = 500L
        fun newInstance(): ProductCategoriesFragment {
            return ProductCategoriesFragment()
        }

        /**
         * A null bundle leaves arguments null, so onViewCreated skips argument parsing and
         * openWithActiveSearch stays false.
         */
        fun newInstance(params: Bundle?): ProductCategoriesFragment {
            return newInstance().apply {
                arguments = params
            }
        }
    }

    /**
     * Scoped to this fragment by viewModels() and created lazily on first access.
     */
    val viewModel: CategoryViewModel by viewModels()

    private var openWithActiveSearch = false
    private var gotoSearchResult = false
    /**
     * Set by onPause unless the pause came from a category tap, and consumed in onStart to send
     * ReturnFromBackground.
     */
    private var isMovedToBackground = false
    /**
     * Set just before a tapped category is handled, so the pause that follows is not counted as
     * going to the background.
     */
    private var isMovedToBackgroundViaClick = false
    /**
     * True between onSelect and onDeselect. loadCategories does nothing while it is false.
     */
    private var isSelected = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Search redirects open as BFF deeplinks inside the search child stack without clearing
        // it. The redirect is skipped when the fragment has no context, and onDestroyView removes
        // the callback.
        searchViewModel.onRedirect = { redirect ->
            context?.let {
                deeplinkHandler.executeBffDeeplink(
                    context = it,
                    deeplink = redirect,
                    clearStack = false,
                    fragmentTag = "ChildStackFragmentSearch"
                )
            }
        }
        // Each collectAsState below recomposes the content whenever its flow emits.
        return ComposeView(requireContext()).apply {
            setContent {
                val categoryState by viewModel.categoryState.collectAsState()
                val suggestionState by searchSuggestionViewModel.suggestionState.collectAsState()
                val selectedSearchValue by searchSuggestionViewModel.selectedSearchValue.collectAsState()
                val searchResultState by searchViewModel.state.collectAsState()

                Scaffold(
                    topBar = {
                        SearchBarWidget(
                            isActive = suggestionState.searchIsVisible,
                            defaultValue = selectedSearchValue,
                            onValueChange = {
                                searchSuggestionViewModel.updateSelectedSearchValue(it)
                                onQueryChanged(it)
                            },
                            onSearch = {
                                onQuerySubmit(selectedSearchValue)
                            },
                            onFocusChange = {
                                if (it) {
                                    // Gaining focus enters search mode and losing it exits, which
                                    // drives suggestionState.searchIsVisible and the content
                                    // switch below.
                                    onEnterSearch()
                                } else {
                                    onExitSearch()
                                }
                            },
                            onBarcodeClick = { barcodeClickAction() }
                        )
                    },
                    containerColor = taltenexWhite,
                    content = { innerPaddings ->
                        val paddingModifier =
                            Modifier
                                .fillMaxSize()
                                .padding(top = innerPaddings.calculateTopPadding())
                        if (suggestionState.searchIsVisible) {
                            // The no-results screen appears only after loading finished without
                            // error and with an empty item list. A null result or null items fail
                            // the == true test and fall through to suggestions.
                            if (searchResultState.isLoading.not() &&
                                searchResultState.hasError.not() &&
                                searchResultState.result?.items?.isEmpty() == true) {

                                SearchNoResultsScreen(
                                    modifier = paddingModifier,
                                    searchTerm = searchResultState.searchTerm.orEmpty(),
                                    recommendationState = searchResultState.recommendationState,
                                    onEvent = eventViewModel::onEvent
                                )
                            } else {
                                SearchSuggestionScreen(
                                    modifier = paddingModifier,
                                    state = suggestionState,
                                    onEvent = eventViewModel::onEvent
                                )
                            }
                        } else {
                            // The trailing lambda receives tracking data, sends both page views
                            // and sets tracked. trackCategoryView then sends nothing more until
                            // onPause or onSelect resets the flag.
                            ProductCategoriesScreen(paddingModifier,
                                categoryState,
                                viewModel::onEvent) {
                                trackingViewModel.sendPageViewData(it)
                                s2sTrackingViewModel.trackPageView(
                                    pageType = S2sPageType.CATEGORY_NAVIGATION,
                                    pageId = "Kategorienavigation",
                                )
                                tracked = true
                            }
                        }
                    }
                )
            }
        }
    }

    override fun onDeselect() {
        super.onDeselect()
        isSelected = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the callback stops the search view model from holding a lambda that captures
        // this fragment after its view is gone.
        searchViewModel.onRedirect = null
    }

    /**
     * Always returns the superclass result, so the two handled items are not reported as consumed
     * here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search_barcode -> {
                barcodeClickAction()
            }

            android.R.id.home -> {
                activity?.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Resetting tracked lets the next resume send a page view again. For example, after a category
     * tap sets isMovedToBackgroundViaClick to true, this pause clears it and leaves
     * isMovedToBackground false, so onStart sends no ReturnFromBackground.
     */
    override fun onPause() {
        super.onPause()
        tracked = false
        if (isMovedToBackgroundViaClick) {
            isMovedToBackgroundViaClick = false
        } else {
            isMovedToBackground = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs only while the fragment is visible, and the category page view is skipped while the
        // search is expanded.
        if (isVisible) {
            loadCategoriesIfNeeded()
            if (!searchIsExpanded()) {
                trackCategoryView()
            }
        }
    }

    override fun onReturnFromBackStack() {
        super.onReturnFromBackStack()
        loadCategoriesIfNeeded()
    }

    /**
     * tracked and isSelected are set even when the fragment is not added, so a later
     * loadCategories passes its isSelected check. The visibility check reads the flow's current
     * value directly.
     */
    override fun onSelect(cleanStart: Boolean) {
        tracked = false
        isSelected = true
        if (isAdded) {
            super.onSelect(cleanStart)
            loadCategoriesIfNeeded()
            if (!searchSuggestionViewModel.suggestionState.value.searchIsVisible) {
                trackCategoryView()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // If this is not the active tab, the flag stays true, so a later onStart on the active tab
        // still reports the return.
        if (isMovedToBackground && isActiveTab()) {
            isMovedToBackground = false
            viewModel.onEvent(CategoryViewModel.Event.ReturnFromBackground)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Returning false lets the touch event continue to other handlers.
        if (event.action == MotionEvent.ACTION_DOWN) {
            hideKeyboard()
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getBoolean yields false for missing keys. searchQuery is assigned before onUpdate runs.
        arguments?.let {
            openWithActiveSearch = it.getBoolean(ARG_SEARCH_ACTIVE)
            searchQuery = it.getString(ARG_SEARCH_TERM_INPUT)
            gotoSearchResult = it.getBoolean(ARG_SEARCH_RESULT, false)
            onUpdate()
            // When the search opens without jumping to results, the blocking overlay is hidden at
            // once. handleDeeplink hides it again either way.
            if (openWithActiveSearch && gotoSearchResult.not()) {
                hideBlockingProgressOverlay()
            }
        }
        observeEventViewModel()
        // Auto-suggest is switched on after the arguments are applied and before the category
        // target is observed.
        doAutoSuggest = true
        observeEvents()
        if (openWithActiveSearch) {
            handleDeeplink()
        }

    }

    /**
     * Categories that are not theme worlds open a product list through the wildcard search term
     * "*", limited to the category id.
     */
    private fun handleClickEvent(category: Category) {
        if (category.openAs == OpenAsIdentifier.THEME_WORLD) {
            openThemeWorld(category)
        } else {
            openSearchResultBySearchTerm(
                searchTerm = "*",
                categoryId = category.id,
                categoryName = category.name,
                viaProductList = true,
                currentCategoryPath = category.trackingPath,
            )
        }
    }

    /**
     * Submits the deeplinked query only when it is non-empty and result navigation was requested.
     * The overlay is hidden in every case.
     */
    private fun handleDeeplink() {
        val query = searchQuery
        if (!query.isNullOrEmpty() && TextUtils.isEmpty(query).not() &&
            gotoSearchResult) {
            // Writing false back into the arguments keeps a recreated view from submitting the
            // same query again.
            arguments?.putBoolean(ARG_SEARCH_RESULT, false)
            onQuerySubmit(query)
        }
        hideBlockingProgressOverlay()
    }

    /**
     * Sends Reload only while the tab is selected, and forceReloadCategories goes through the same
     * gate.
     */
    private fun loadCategories() {
        if (isSelected.not()) {
            return
        }
        viewModel.onEvent(CategoryViewModel.Event.Reload)
    }

    private fun observeEvents() {
        viewModel.run {
            // Observed with viewLifecycleOwner, so the observer lives only as long as the view.
            // ClearTarget afterwards stops LiveData from delivering the same category again to a
            // new observer. Null targets are ignored.
            viewModel.currentTarget.observe(viewLifecycleOwner) { category ->
                category?.let {
                    isMovedToBackgroundViaClick = true
                    handleClickEvent(it)
                    viewModel.onEvent(CategoryViewModel.Event.ClearTarget)
                }
            }
        }
    }

    /**
     * Runs in the fragment's lifecycleScope, and collectLatest cancels handling of an older
     * emission when a new one arrives. Success with a usable id opens the CMS theme world. Success
     * without an id falls back to the product list with the wave color, Error falls back without
     * it, and any other Resource state does nothing.
     */
    private fun openThemeWorld(category: Category) {
        lifecycleScope.launch {
            themeWorldCmsRouterRepository.getThemeWorldCmsId(category.id).collectLatest { resource ->
                when (resource) {
                    is Resource.Success -> {
                        // isNullOrBlank() == false holds only for a non-null, non-blank CMS id.
                        if (resource.data.isNullOrBlank() == false) {
                            openCmsThemeWorld(activity, ThemeWorldCmsDelegate.ThemeWorldConfig(
                                themeWorldCmsId = resource.data,
                                categoryId = category.id,
                                title = category.name,
                                subtitle = category.overline,
                                trackingPath = category.trackingPath,
                                comingSoon = false,
                                waveColor = category.waveColor?.hex,
                            ), "ChildStackFragmentSearch")
                        } else {
                            openSearchResultBySearchTerm(
                                searchTerm = "*",
                                categoryId = category.id,
                                categoryName = category.name,
                                viaProductList = true,
                                currentCategoryPath = category.trackingPath,
                                waveColor = category.waveColor?.toIntColor(),
                            )
                        }
                    }

                    is Resource.Error -> {
                        openSearchResultBySearchTerm(
                            searchTerm = "*",
                            categoryId = category.id,
                            categoryName = category.name,
                            viaProductList = true,
                            currentCategoryPath = category.trackingPath,
                        )
                    }

                    else -> {
                        // nothing
                    }
                }
            }
        }
    }

    private fun trackCategoryView() {
        // Sends a page view only if none was sent in this visit, the tracking check passes and the
        // category state carries tracking data. Empty data leaves tracked false, so a later call
        // can try again.
        if (!tracked && trackingManager.checkTracking() && viewModel.categoryState.value.trackingData.isNotEmpty()) {
            trackingViewModel.sendPageViewData(viewModel.categoryState.value.trackingData)
            tracked = true
        }
    }

    fun closeAllCategories() {
        viewModel.onEvent(CategoryViewModel.Event.CloseAllCategories)
    }

    /**
     * Still limited by the isSelected check in loadCategories, but not by the active-tab or
     * empty-list checks.
     */
    fun forceReloadCategories() {
        loadCategories()
    }

    protected fun isActiveTab(): Boolean {
        // Returns false when the activity is missing or is not a LaunchActivity.
        return (activity as? LaunchActivity)?.checkActiveTab(R.id.action_search) == true
    }

    fun loadCategoriesIfNeeded() {
        // Reloads only on the search tab and only while no categories are loaded. Resumes and
        // selections therefore do not refetch a list that is already present.
        if (isActiveTab() && viewModel.categoryState.value.categories.isEmpty()) {
            loadCategories()
        }
    }
}
