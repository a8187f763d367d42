/*
 * Shows a two-page news feed (new items and coming-soon items) with a tab strip, a Compose search
 * bar and search overlay, a family card button, an update prompt and a debug-only control. Tab
 * clicks move the ViewPager2, and page changes select the matching tab, store the index in
 * FeedViewModel and pass onSelect or onDeselect to the child teaser fragments, so tabs, pager and
 * children stay in step. Search visibility comes from the suggestion state flow: each change swaps
 * the tab content for the Compose overlay and pins or unpins the collapsing toolbar. Views are
 * wired in onViewCreated in a fixed order, and the listeners and adapter are detached again in
 * onDestroyView.
 */
package de.taltenex.view.fragments.feed

import android.annotation.SuppressLint
import android.any.TAG
import android.content.Intent
import android.content.screenWidth
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import de.taltenex.R
import de.taltenex.activities.ForceUpdateActivity
import de.taltenex.databinding.FragmentNewsFeedBinding
import de.taltenex.features.core.presentation.UserSegmentsBottomSheetWidget
import de.taltenex.features.feature_toggle.presentation.FeatureToggleViewModel
import de.taltenex.features.feed.presentation.FeedViewModel
import de.taltenex.features.search.presentation.SearchBarWidget
import de.taltenex.features.search.presentation.SearchNoResultsScreen
import de.taltenex.features.search_suggestion.presentation.SearchSuggestionScreen
import de.taltenex.features.themeworld.presentation.ScrollViewModel
import de.taltenex.features.tracking.common.UserSegmentsManager
import de.taltenex.livedata.viewmodels.FeatureCommunicationViewModel
import de.taltenex.model.adapter.NewsfeedPagerAdapter
import de.taltenex.model.singletons.DeviceManager
import de.taltenex.model.utils.SearchListener
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.model.utils.Utils
import de.taltenex.model.utils.specification.BuildConfigSpecification
import de.taltenex.presentation.theme.taltenexRed
import de.taltenex.view.fragments.SearchableFragment
import de.taltenex.view.shared.CustomDialog
import de.taltenex.view.views.DebugButton
import de.taltenex.view.views.FamilyCardInformationBottomSheet
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

class NewsFragment :
    SearchableFragment(),
    DebugButton.Callback,
    SearchListener,
    View.OnTouchListener {

    /**
     * Holds the view binding only between bindViews and onDestroyView; it is null outside that
     * window.
     */
    private var _binding: FragmentNewsFeedBinding? = null
    /**
     * Non-null accessor for _binding; it throws if used before bindViews or after onDestroyView,
     * so callbacks that can fire late must check isAdded or use the safe-call views instead.
     */
    private val binding get() = _binding!!

    /**
     * Guards checkUpdate so the feature toggle state is collected at most once per fragment
     * instance, however often the fragment or its pages are selected.
     */
    var hasCheckedUpdate = false
    private var actionbarWave: View? = null
    private var collapsingBackground: View? = null
    private var statusbarBG: View? = null
    private var feedAdapter: NewsfeedPagerAdapter? = null
    /**
     * Only ever cleared in this class, when a teaser fragment is selected through
     * onSelect(cleanStart).
     */
    var shouldTrackAfterDeeplink = false
    /**
     * Holds the update dialog while it is on screen; showUpdateAvailable only builds a new one
     * when this is empty, so it never holds more than one entry.
     */
    private var dialogQueue = ArrayList<CustomDialog>()
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    private val featureCommunicationViewModel: FeatureCommunicationViewModel by activityViewModels()

    /**
     * Content for the user segments sheet: every selectable label plus those already active.
     */
    private data class UserSegmentsSheetData(
        val segments: List<String>,
        val preselected: List<String>
    )

    /**
     * Compose state that drives the segments sheet: non-null shows it, and setting it back to null
     * removes it from the composition.
     */
    private val userSegmentsSheet = mutableStateOf<UserSegmentsSheetData?>(null)

    /**
     * Goes through performClick so the sheet opens exactly as on a tap, tracking call included.
     */
    fun openFamilyCardBottomSheet() {
        binding.floatingActionButtonFamilyCard.performClick()
    }

    /**
     * Scrolls the pager to the news page; the page change callback then selects the tab and
     * updates the children.
     */
    fun selectNewsFeed() {
        binding.newsViewPager.setCurrentItem(NEWS_FEED, true)
    }

    companion object {
        fun newInstance() = NewsFragment()
        /**
         * Page indices match the tab order built in initTabLayout: the left tab is 0 and the right
         * tab is 1.
         */
        const val NEWS_FEED = 0
        const val SOON_FEED = 1
    }

    private val feedViewModel: FeedViewModel by activityViewModels()
    private val scrollViewModel: ScrollViewModel by activityViewModels()
    private val featureToggleViewModel: FeatureToggleViewModel by activityViewModels()

    /**
     * Read from DeviceManager on every access, so it always reflects the current top inset rather
     * than a cached value.
     */
    private val topStatusInset: Int
        get() {
            return DeviceManager.getInstance().getTopInset()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Action bar colour, empty title and layout id are set before delegating to the
        // superclass.
        setActionbarStyle()
        // The redirect lambda captures this fragment; it does nothing when the fragment has no
        // context and is cleared in onDestroyView.
        searchViewModel.onRedirect = { redirect ->
            context?.let {
                deeplinkHandler.executeBffDeeplink(it, redirect, false, "ChildStackFragmentFeed")
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentNewsFeedBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Forwards selection to the child teaser that matches the current page and deselects the other
     * one, then runs the one-time update check.
     */
    override fun onSelect(cleanStart: Boolean) {
        super.onSelect(cleanStart)
        Timber.tag(TAG).d("onSelect start")

        // The binding and child fragment manager are only usable while the fragment is added;
        // otherwise nothing but the superclass call runs.
        if (isAdded) {
            Timber.tag(TAG).d("onSelect isAdded")

            Timber.tag(TAG).d("onSelect currentItem: ${binding.newsViewPager.currentItem}")
            Timber.tag(TAG).d("onSelect childFragmentManager.fragments: ${childFragmentManager.fragments.size}")
            val fragments = childFragmentManager.fragments

            // Child fragments are matched by type, not by position: on the news page the news
            // teaser is selected and the soon teaser deselected, and the reverse on any other
            // page.
            for (i in fragments.indices) {
                if (binding.newsViewPager.currentItem == NEWS_FEED) {
                    Timber.tag(TAG).d("onSelect currentItem is ${fragments[i]}")

                    if (fragments[i] is FeedNewsTeaserFragment) {
                        Timber.tag(TAG).d("onSelect currentItem is FeedNewsTeaserFragment")
                        if (shouldTrackAfterDeeplink) {
                            shouldTrackAfterDeeplink = false
                        }
                        (fragments[i] as FeedNewsTeaserFragment).onSelect(cleanStart)
                    }

                    if (fragments[i] is FeedSoonTeaserFragment) {
                        (fragments[i] as FeedFragment).onDeselect()
                    }

                } else {
                    if (fragments[i] is FeedSoonTeaserFragment) {
                        if (shouldTrackAfterDeeplink) {
                            shouldTrackAfterDeeplink = false
                        }
                        (fragments[i] as FeedSoonTeaserFragment).onSelect(cleanStart)
                    }

                    if (fragments[i] is FeedNewsTeaserFragment) {
                        (fragments[i] as FeedFragment).onDeselect()
                    }
                }
            }

            // checkUpdate returns at once after its first run, so this adds no collector on later
            // selections.
            checkUpdate()
        }
        Timber.tag(TAG).d("onSelect end")
    }

    override fun onSelect() {
        // Restores this fragment's action bar style first, since another screen may have changed
        // it while this one was hidden.
        setActionbarStyle()
        super.onSelect()
    }

    override fun onDeselect() {
        super.onDeselect()
        if (isAdded) {
            val fragments = childFragmentManager.fragments
            // Deselects every child that is a FeedFragment; other children are skipped by the safe
            // cast.
            for (i in fragments.indices) {
                (fragments[i] as? FeedFragment)?.onDeselect()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.tag(TAG).d("onViewCreated start")

        // Overlay for search suggestions or no-results; it also toggles the tab views itself, so
        // the visibility is correct on every recomposition, not only when the flow observer fires.
        binding.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val suggestionState by searchSuggestionViewModel.suggestionState.collectAsState()
                val searchState by searchViewModel.state.collectAsState()

                if (suggestionState.searchIsVisible) {
                    binding.composeView.visibility = View.VISIBLE
                    binding.tabLayout.visibility = View.GONE
                    binding.tabContent.visibility = View.GONE

                    // A null result counts as not empty, so the suggestion screen stays up until a
                    // finished, error-free search returns zero items.
                    val isEmptyResult = searchState.result?.items?.isEmpty() == true
                    val shouldShowNoResults = !searchState.isLoading && !searchState.hasError && isEmptyResult

                    if (shouldShowNoResults) {
                        SearchNoResultsScreen(
                            modifier = Modifier.fillMaxSize(),
                            searchTerm = searchState.searchTerm.orEmpty(),
                            tint = taltenexRed,
                            recommendationState = searchState.recommendationState,
                            onEvent = eventViewModel::onEvent
                        )
                    } else {
                        SearchSuggestionScreen(
                            modifier = Modifier.fillMaxSize(),
                            state = suggestionState,
                            onEvent = eventViewModel::onEvent
                        )
                    }
                } else {
                    binding.composeView.visibility = View.GONE
                    binding.tabLayout.visibility = View.VISIBLE
                    binding.tabContent.visibility = View.VISIBLE
                }
            }
        }

        binding.segmentSheetComposeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Composes the sheet only while userSegmentsSheet holds data; reset, save and
                // dismiss each set it back to null, which closes it.
                userSegmentsSheet.value?.let { data ->
                    UserSegmentsBottomSheetWidget(
                        segments = data.segments,
                        preselected = data.preselected,
                        onReset = this@NewsFragment::onUserSegmentsReset,
                        onSave = this@NewsFragment::onUserSegmentsSave,
                        onDismiss = { userSegmentsSheet.value = null }
                    )
                }
            }
        }

        actionbarWave = view.findViewById(R.id.actionbarWave)

        // Must run before the adapter is built below, because the adapter takes its page count
        // from tabCount (two after this call).
        initTabLayout()

        collapsingBackground = view.findViewById(R.id.collapsingBackground)
        statusbarBG = view.findViewById(R.id.statusbar_background)

        // Sizes the status bar strip to the full screen width and the top inset height, so it
        // exactly covers the status bar area.
        statusbarBG?.layoutParams?.apply {
            width = view.context.screenWidth()
            height = topStatusInset
        }

        doAutoSuggest = true
        initSearchBar(this, "ChildStackFragmentFeed", true)
        initSearchBarView()

        val collapsingToolbar = view.findViewById<View>(R.id.collapsing_toolbar)
        // Starts in the closed-search layout; onSearchOpen and onSearchClosed later switch between
        // the two heights.
        setCollapsingHeightWithWave(collapsingToolbar)

        feedAdapter = NewsfeedPagerAdapter(
            fragment = this,
            mNumOfTabs = binding.tabLayout.tabCount
        )
        initPager()

        initDebugButton()

        // The two leading spaces pad the label away from the button icon.
        binding.floatingActionButtonFamilyCard.text = "  " + getString(R.string.family_card)

        // Runs the one-time update check also for the first display, not only on later selections.
        checkUpdate()
        // Any true value is reset to false straight away, so each true emission is consumed once.
        featureCommunicationViewModel.displayStoreFinderPin.observe(viewLifecycleOwner) {
            if (it == true) {
                featureCommunicationViewModel.displayStoreFinderPin.postValue(false)
            }
        }

        addClickListenerToFamilyCardFloatingButton()
        // Both observers use viewLifecycleOwner so they stop with the view and never touch a
        // cleared binding.
        observeViewModelState()
        observeSearchVisibility()

        Timber.tag(TAG).d("onViewCreated end")
    }

    override fun onReturnFromBackStack() {
        super.onReturnFromBackStack()
        // Clears the search state whenever the user comes back to this screen from the back stack.
        resetSearch(false)
    }

    private fun addClickListenerToFamilyCardFloatingButton() {
        binding.floatingActionButtonFamilyCard.setOnClickListener {
            // Opens the sheet only while attached; the tracking call below runs on every click
            // either way.
            if (context != null) {
                FamilyCardInformationBottomSheet()
                        .forCardNumber(sessionManager.bonusCard)
                        .show(childFragmentManager, FamilyCardInformationBottomSheet::class.TAG)
            }
            trackingManager.sendElementClickData("Newsfeed", hashMapOf("elementname" to "Family_Card", "elementkategorie" to "Newsfeed"))
        }
    }

    private fun initRecycler() {
        if (!isAdded) {
            return
        }
    }

    override fun onSearchviewLayoutReady() {
        initRecycler()
    }

    /**
     * Search mode: hides the wave, paints the header red, shows the overlay, hides the family card
     * button and pins the toolbar at its shorter height.
     */
    override fun onSearchOpen() {
        actionbarWave?.visibility = View.GONE
        statusbarBG?.setBackgroundResource(R.color.taltenex_red)
        collapsingBackground?.setBackgroundResource(R.color.taltenex_red)
        binding.composeView.visibility = View.VISIBLE
        binding.tabLayout.visibility = View.GONE
        feedViewModel.onFeedEvent(FeedViewModel.FloatingButtonState.HIDDEN)

        // Looked up through the nullable view, so nothing happens if the view is already gone.
        view?.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)?.let {
            disableScroll(it)
            setCollapsingHeightWithoutWave(it)
        }
    }

    /**
     * Reverses onSearchOpen: restores the wave backgrounds, shows the tabs, unpins the toolbar and
     * returns it to the taller wave height.
     */
    override fun onSearchClosed() {
        actionbarWave?.visibility = View.VISIBLE
        statusbarBG?.setBackgroundResource(R.drawable.ic_taltenex_background_small)
        collapsingBackground?.setBackgroundResource(R.drawable.ic_taltenex_background)
        binding.composeView.visibility = View.GONE
        binding.tabLayout.visibility = View.VISIBLE

        // Only show family card FAB for newsfeed tab (tab 0)
        if (binding.newsViewPager.currentItem == NEWS_FEED) {
            feedViewModel.onFeedEvent(FeedViewModel.FloatingButtonState.VISIBLE)
        }

        view?.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)?.let {
            enableScroll(it)
            setCollapsingHeightWithWave(it)
        }
    }

    override fun onResetSearch() {
        // Dropping the stored query and hiding the keyboard is all this screen does on reset; the
        // superclass handles the rest.
        searchQuery = null
        hideKeyboard()
    }

    /**
     * Passes scroll-to-top only to the child teaser of the visible page; the other page keeps its
     * scroll position.
     */
    override fun onScrollUp() {
        super.onScrollUp()

        if (isAdded) {
            val fragments = childFragmentManager.fragments
            for (i in fragments.indices) {
                if (binding.newsViewPager.currentItem == NEWS_FEED) {
                    if (fragments[i] is FeedNewsTeaserFragment) {
                        (fragments[i] as FeedFragment).onScrollUp()
                    }
                } else {
                    if (fragments[i] is FeedSoonTeaserFragment) {
                        (fragments[i] as FeedFragment).onScrollUp()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Dismisses any update dialog still showing so it does not outlive the fragment.
        dialogQueue.forEach { it.dismiss() }
        dialogQueue.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the lambda that captures this fragment so it is not kept past the view.
        searchViewModel.onRedirect = null
        // Callbacks are removed while the binding is still set, since it is cleared only at the
        // end of this method.
        pageChangeCallback?.let {
            binding.newsViewPager.unregisterOnPageChangeCallback(it)
        }
        pageChangeCallback = null

        tabSelectedListener?.let {
            binding.tabLayout.removeOnTabSelectedListener(it)
        }
        tabSelectedListener = null

        // Detaching the adapter and dropping the references keeps neither the pager nor the
        // adapter holding on to the destroyed view.
        binding.newsViewPager.adapter = null
        feedAdapter = null
        _binding = null
    }

    /**
     * The button is shown and wired only in debug builds; otherwise it is hidden and gets no
     * listener.
     */
    private fun initDebugButton() {
        val debugButton: DebugButton = binding.debugButton
        if (BuildConfigSpecification.isDebug()) {
            debugButton.visibility = View.VISIBLE
            debugButton.setListener(this)
            val activity = this.activity
            // The debug text and fragment manager need the host activity; without it the button is
            // shown but not filled in.
            if (activity != null) {
                updateDebugButton()
                debugButton.setFragmentManager(activity.supportFragmentManager)
            }
        } else {
            debugButton.visibility = View.GONE
        }
    }

    /**
     * Hides the keyboard when a touch starts, and returns false so the touch still reaches the
     * views below.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            hideKeyboard()
        }
        return false
    }

    /**
     * New test settings can change both feeds, so the news feed and the future feed are reloaded
     * together.
     */
    override fun onTestSettingsUpdate() {
        updateDebugButton()
        feedViewModel.loadNewsFeed()
        feedViewModel.loadFutureFeed()
    }

    /**
     * A picked debug date is shown at once and both feeds are reloaded so they reflect it.
     */
    override fun onDateSet(date: Long) {
        updateDebugButtonText(date)
        feedViewModel.loadNewsFeed()
        feedViewModel.loadFutureFeed()
    }

    /**
     * Builds the sheet data from every known segment label and preselects the ones already used as
     * replacement labels.
     */
    override fun displayUsersegmentBottomsheet() {
        val options = UserSegmentsManager.allCommandersActPersonalizedUserSegments.map { segment ->
            segment.label
        }
        val segmentIdsSnapshot = UserSegmentsManager.commandersActUserSegmentIdsReplacementLabels
        // Keeps only labels present in both lists; for example options A, B, C with active labels
        // B, X preselect just B. A null list preselects nothing.
        val preselected = options.filter { label ->
            segmentIdsSnapshot?.contains(label) == true
        }
        userSegmentsSheet.value = UserSegmentsSheetData(options, preselected)
    }

    /**
     * Clearing the replacement labels returns to the real segments; the feed is reloaded, the
     * debug button recoloured and the sheet closed.
     */
    internal fun onUserSegmentsReset() {
        UserSegmentsManager.commandersActUserSegmentIdsReplacementLabels = null
        feedViewModel.forceReload()
        updateDebugButton()
        userSegmentsSheet.value = null
    }

    /**
     * Stores the chosen labels as replacements, then reloads the feed, recolours the debug button
     * and closes the sheet.
     */
    internal fun onUserSegmentsSave(labels: List<String>) {
        UserSegmentsManager.commandersActUserSegmentIdsReplacementLabels = labels
        feedViewModel.forceReload()
        updateDebugButton()
        userSegmentsSheet.value = null
    }

    /**
     * Scroll flags of 0 pin the toolbar so it no longer collapses while the search overlay is
     * shown.
     */
    private fun disableScroll(collapsingToolbar: CollapsingToolbarLayout) {
        val params = collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = 0
        // Assigning the params back is what makes the view apply the changed flags.
        collapsingToolbar.layoutParams = params
    }

    /**
     * Scroll plus enter-always lets the toolbar scroll away on upward scrolls and come back on any
     * downward scroll.
     */
    private fun enableScroll(collapsingToolbar: CollapsingToolbarLayout) {
        val params = collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS)
        collapsingToolbar.layoutParams = params
    }

    /**
     * Pushes the search bar below the status bar by the top inset, then composes the bar and,
     * outside search, the store finder pin.
     */
    private fun initSearchBarView() {
        binding.searchBarComposeView.apply {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.topMargin = topStatusInset
                layoutParams = params
            }
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val suggestionState by searchSuggestionViewModel.suggestionState.collectAsState()
                val selectedSearchValue by searchSuggestionViewModel.selectedSearchValue.collectAsState()

                // Red while search is active and transparent otherwise, so the header background
                // behind the bar shows through.
                val backgroundColor =
                    if (suggestionState.searchIsVisible) taltenexRed else Color.Transparent

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .background(backgroundColor)
                ) {
                    // Every typed change is written to the suggestion view model before the
                    // listener runs, and submit uses the stored value, not a separate copy.
                    SearchBarWidget(
                        modifier = Modifier.weight(1f),
                        isActive = suggestionState.searchIsVisible,
                        defaultValue = selectedSearchValue,
                        backgroundColor = backgroundColor,
                        statusBarPadding = false,
                        onValueChange = { query ->
                            searchSuggestionViewModel.updateSelectedSearchValue(query)
                            onQueryChanged(query)
                        },
                        onSearch = { onQuerySubmit(selectedSearchValue) },
                        onFocusChange = { if (it) onEnterSearch() else onExitSearch() },
                        onBarcodeClick = { barcodeClickAction() }
                    )

                    // Pin button - only show when search is not active
                    if (!suggestionState.searchIsVisible) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_pin_feed),
                            contentDescription = stringResource(R.string.storefinder),
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .size(36.dp)
                                .clickable { pinClickAction() }
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds both tabs and preselects the one stored in FeedViewModel, so the tab choice survives
     * the view being recreated.
     */
    private fun initTabLayout() {
        binding.tabLayout.apply {
            val tabLeft = newTab().setText(R.string.label_new)
            val tabRight = newTab().setText(R.string.feed_tab_coming_soon)
            addTab(tabLeft)
            addTab(tabRight)
            tabGravity = TabLayout.GRAVITY_FILL
            if (feedViewModel.selectedFeed == NEWS_FEED) {
                tabLeft.select()
            } else {
                tabRight.select()
            }
        }

        // The listener is added only after the initial selection above, so that selection does not
        // move the pager.
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}
            // Drives the pager from a tab click; the page callback selects the tab again, which
            // counts as a reselect and does nothing here.
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.newsViewPager.setCurrentItem(tab.position, true)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
        }

        tabSelectedListener?.let {
            binding.tabLayout.addOnTabSelectedListener(it)
        }
    }

    /**
     * The adapter is set only while the fragment is added; otherwise the pager stays without
     * pages.
     */
    private fun initPager() {
        if (!isAdded) {
            return
        }
        binding.newsViewPager.adapter = feedAdapter
        // A limit of one keeps the neighbouring page created, so with two pages both stay alive.
        binding.newsViewPager.offscreenPageLimit = 1

        addOnPageChangeListenerToPager()
    }

    private fun addOnPageChangeListenerToPager() {
        // Keeps the last scrolled position so the idle state can find which page the user ended
        // on.
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            var position = 0

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Once a swipe settles, the child fragment at the last scrolled position is told
                // it is on screen; a missing child or one of another type is skipped.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    val fragments = childFragmentManager.fragments
                    val feedFragment = fragments.getOrNull(position) as? FeedFragment
                    feedFragment?.onPageSelected()
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                // onPageScrolled reports the leftmost visible page, so while dragging from page 0
                // to 1 the value stays 0 and the button stays visible until page 1 is fully shown.
                if (position > 0) {
                    feedViewModel.onFeedEvent(FeedViewModel.FloatingButtonState.HIDDEN)
                } else {
                    feedViewModel.onFeedEvent(FeedViewModel.FloatingButtonState.VISIBLE)
                }

                this.position = position
            }

            // The selected page is saved, mirrored in the tab strip and passed to the two teaser
            // children as select or deselect; other positions are ignored.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Save the currently selected feed
                feedViewModel.selectedFeed = position

                // Select the appropriate tab
                val tab = binding.tabLayout.getTabAt(position)
                tab?.select()

                val fragments = childFragmentManager.fragments

                for (i in fragments.indices) {
                    when (position) {
                        0 -> {
                            (fragments[i] as? FeedNewsTeaserFragment)?.onSelect(cleanStart = false)
                            (fragments[i] as? FeedSoonTeaserFragment)?.onDeselect()
                        }

                        1 -> {
                            (fragments[i] as? FeedNewsTeaserFragment)?.onDeselect()
                            (fragments[i] as? FeedSoonTeaserFragment)?.onSelect(cleanStart = false)
                        }

                        else -> { /* no-op */
                        }
                    }
                }

                // Does nothing after the first call, since checkUpdate is guarded by
                // hasCheckedUpdate.
                checkUpdate()
            }
        }

        pageChangeCallback?.let {
            binding.newsViewPager.registerOnPageChangeCallback(it)
        }
    }

    /**
     * Maps the four button states to extend or shrink animations and to visibility changes on the
     * family card button.
     */
    private fun observeViewModelState() {
        feedViewModel.familyCardButtonState.observe(viewLifecycleOwner) { uiState ->
            when (uiState) {
                FeedViewModel.FloatingButtonState.EXTEND ->
                    binding.floatingActionButtonFamilyCard.extend()

                FeedViewModel.FloatingButtonState.SHRINK ->
                    binding.floatingActionButtonFamilyCard.shrink()

                FeedViewModel.FloatingButtonState.HIDDEN ->
                    binding.floatingActionButtonFamilyCard.visibility = View.GONE

                FeedViewModel.FloatingButtonState.VISIBLE ->
                    binding.floatingActionButtonFamilyCard.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Collects only while the view is at least started; map plus distinctUntilChanged means the
     * open or closed handler runs on each real change and once for the current value whenever
     * collection restarts.
     */
    private fun observeSearchVisibility() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                searchSuggestionViewModel.suggestionState
                    .map { it.searchIsVisible }
                    .distinctUntilChanged()
                    .collect { isVisible ->
                        if (isVisible) onSearchOpen() else onSearchClosed()
                    }
            }
        }
    }

    /**
     * Height is top inset plus bar height plus the minimum collapsing height; for example an inset
     * of 72 px, a bar of 168 px and a minimum of 100 px give 340 px.
     */
    private fun setCollapsingHeightWithWave(collapsingToolbar: View?) {
        val lp = collapsingToolbar!!.layoutParams
        val deviceManager = DeviceManager.getInstance()
        val minHeight =
            resources.getDimensionPixelSize(R.dimen.minHeightCollapsingToolbar)
        // The measured search bar height is only the fallback; when the theme defines
        // actionBarSize, that size is used instead.
        var tabSize = binding.searchBarComposeView.measuredHeight
        val typedValue = TypedValue()
        if (requireActivity().theme.resolveAttribute(
                android.R.attr.actionBarSize,
                typedValue,
                true
            )
        ) {
            tabSize =
                TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
        }
        lp.height = deviceManager.getTopInset() + tabSize + minHeight
    }

    /**
     * Same bar height as the wave variant but without the minimum collapsing height; the example
     * values give 72 + 168 = 240 px.
     */
    private fun setCollapsingHeightWithoutWave(view: View?) {
        val lp = view!!.layoutParams
        var tabSize = binding.searchBarComposeView.measuredHeight
        val typedValue = TypedValue()
        if (requireActivity().theme.resolveAttribute(
                android.R.attr.actionBarSize,
                typedValue,
                true
            )
        ) {
            tabSize =
                TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
        }
        lp.height = tabSize + topStatusInset
    }

    /**
     * Sets the values the superclass applies to the action bar: white colour, empty title, this
     * layout and no menu.
     */
    private fun setActionbarStyle() {
        context?.let {
            setColor(ContextCompat.getColor(it, R.color.taltenex_white))
        }
        setTitle("")
        setLayout(R.layout.fragment_news_feed)
        setMenuId(null)
    }

    /**
     * Internal rather than private, so other classes in the module can trigger the prompt.
     */
    internal fun showUpdateAvailable() {
        // Skips building anything while a dialog from an earlier call is still in the queue.
        if (dialogQueue.isEmpty()) {
            context?.let {
                val inflater = LayoutInflater.from(it)
                val dialogView =
                    inflater.inflate(R.layout.dialog_update_available, view as? ViewGroup, false)
                val dialog = CustomDialog(it, dialogView)
                val ok = dialogView.findViewById<View>(R.id.update_available_button)
                if (ok != null) {
                    // Both buttons dismiss the dialog and remove it from the queue, so a later
                    // call can show a new one.
                    ok.setOnClickListener { _: View? ->
                        Utils.gotoPlayStore(it)
                        dialog.dismiss()
                        dialogQueue.remove(dialog)
                    }
                }
                val cancel = dialogView.findViewById<View>(R.id.update_available_link)
                if (cancel != null) {
                    cancel.setOnClickListener { _: View? ->
                        dialog.dismiss()
                        dialogQueue.remove(dialog)
                    }
                }

                dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
                val now = Calendar.getInstance().timeInMillis
                val millis = TimeUnit.DAYS.toMillis(1)
                val lastUpdateCheckInMillis = SharedPrefManager.getLongFromPreferencesById(
                    it,
                    "UPDATE_INFO_TIME",
                    0L
                )
                // Shows the prompt at most once per day: a stored time of 0 always passes, and
                // after a showing at time T it passes again only when now reaches T + 86,400,000
                // ms.
                if (lastUpdateCheckInMillis + millis <= now) {
                    dialog.show()
                    // Only a dialog that was actually shown is queued and timestamped; one that is
                    // built but not shown is dropped.
                    dialogQueue.add(dialog)
                    SharedPrefManager.saveLongToPreferences(
                        it,
                        "UPDATE_INFO_TIME",
                        now
                    )
                }
            }
        }
    }

    private fun checkUpdate() {
        if (hasCheckedUpdate) {
            return
        }
        hasCheckedUpdate = true
        // Runs in the fragment's lifecycle scope, not the view's, so the collection lasts until
        // the fragment itself is destroyed.
        lifecycleScope.launch {
            featureToggleViewModel.state.collect(UpdateCheckCollector(this@NewsFragment))
        }
    }

    internal fun showForceUpdate() {
        // Starts the forced update screen only while attached to an activity; otherwise the call
        // does nothing.
        activity?.apply {
            startActivity(Intent(this, ForceUpdateActivity::class.java))
        }
    }

    /**
     * Reads the stored debug date (0 when none was set) and shows it on the debug button.
     */
    private fun updateDebugButton() {
        val context = context
        if (context != null) {
            val dateInMillis: Long = SharedPrefManager.getLongFromPreferencesById(
                context,
                "DEBUG_DATE_PICKER_MILLIS",
                0
            )
            updateDebugButtonText(dateInMillis)
        }
    }

    /**
     * The label shows day, month and time on two lines; with a date of 0 it shows the current time
     * instead.
     */
    private fun updateDebugButtonText(date: Long) {
        val context = context
        val hasHiddenSegments =
            context != null && SharedPrefManager.getBooleanFromPreferencesById(
                context,
                "DISPLAY_HIDDEN_USER_SEGMENTS",
                false
            )
        val hasTestUserSegments = UserSegmentsManager.commandersActUserSegmentIdsReplacementLabels != null
        // Green marks that some debug override is active: hidden segments shown, replacement
        // labels set, or a picked date.
        val colorGreen = hasHiddenSegments || hasTestUserSegments || date > 0
        val calendar = Calendar.getInstance()
        if (date > 0) {
            calendar.setTimeInMillis(date)
        }

        binding.debugButton.text =
            SimpleDateFormat("dd.MM\nHH:mm", Locale.getDefault()).format(calendar.time)

        // Without a context the text is still updated but the background colour stays unchanged.
        if (context != null) {
            binding.debugButton.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (colorGreen) R.color.taltenex_green else R.color.taltenex_red
                )
            )
        }
    }
}
