/*
 * Hosts a theme-world page as a fragment whose body is a Compose ThemeWorldScreen and whose
 * toolbar shows either a notification toggle or a search-result filter menu. onCreateView copies
 * the arguments Bundle into fields and styles the action bar. onViewCreated then asks
 * ThemeWorldViewModel for the page, sets the Compose content and starts the flow collectors. The
 * screen reports user actions to EventViewModel, and observeEvents routes each Event to wishlist,
 * notification, navigation, filter or scroll handling. Subscription state lives in subscribed and
 * lottieAnimationProgress, which updateNotificationState keeps in step with the Lottie menu
 * button.
 */
package de.taltenex.view.fragments.profile

import android.any.TAG
import android.content.userLocale
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.airbnb.lottie.LottieAnimationView

import dagger.hilt.android.AndroidEntryPoint

import de.taltenex.R
import de.taltenex.activities.LaunchActivity
import de.taltenex.common.DateFormatterConfig
import de.taltenex.common.formatOfPattern
import de.taltenex.common.toLocalDateFromMillis
import de.taltenex.data.delegate.RecommendationOpener
import de.taltenex.data.delegate.RecommendationOpenerImpl
import de.taltenex.data.delegate.UrlOpenDelegate
import de.taltenex.data.delegate.UrlOpenDelegateImpl
import de.taltenex.databinding.FragmentThemeWorldRefreshBinding
import de.taltenex.features.common.ext.toIntColor
import de.taltenex.features.core.domain.data.model.LinkAction
import de.taltenex.features.core.domain.data.model.LinkActionType
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.EventViewModel
import de.taltenex.features.deeplink.domain.model.Deeplink
import de.taltenex.features.product.common.ProductAvailability
import de.taltenex.features.product.domain.model.Product
import de.taltenex.features.product_categories.domain.model.Category
import de.taltenex.features.search.domain.model.FilterItemAction
import de.taltenex.features.search.domain.model.FilterType
import de.taltenex.features.themeworld.domain.model.NotifyData
import de.taltenex.features.themeworld.presentation.NotificationViewModel
import de.taltenex.features.themeworld.presentation.ScrollViewModel
import de.taltenex.features.themeworld.presentation.ThemeWorldScreen
import de.taltenex.features.themeworld.presentation.ThemeWorldScrollPosition
import de.taltenex.features.themeworld.presentation.ThemeWorldViewModel
import de.taltenex.features.wishlist.domain.model.AddToWishlistData
import de.taltenex.features.wishlist.presentation.WishlistViewModel
import de.taltenex.model.recommendation.RecommendationManager
import de.taltenex.model.tracking.RecoPdsTracking
import de.taltenex.model.utils.Utils
import de.taltenex.model.utils.communication.NotificationHelper
import de.taltenex.tracking.s2s.model.S2sPageType
import de.taltenex.view.FilterDialogFragment
import de.taltenex.view.shared.PageReferrer
import de.taltenex.view.views.SnackBar

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Implements UrlOpenDelegate and RecommendationOpener by delegating to one UrlOpenDelegateImpl and
 * one RecommendationOpenerImpl, both created when the fragment instance is constructed.
 */
@AndroidEntryPoint
class ThemeWorldRefreshFragment : Hilt_ThemeWorldRefreshFragment(), UrlOpenDelegate by UrlOpenDelegateImpl(),
    RecommendationOpener by RecommendationOpenerImpl() {

    /**
     * Set in bindViews and cleared in onDestroyView, so it is non-null only while the fragment has
     * a view.
     */
    private var _binding: FragmentThemeWorldRefreshBinding? = null
    /**
     * The Lottie view inside the theme menu item's action view. It is null until
     * updateNotificationMenu or a menu_theme click has fetched it, and it is fetched again on
     * those calls because a rebuilt menu creates a new view.
     */
    private var notificationButton: LottieAnimationView? = null
    private var menuText: TextView? = null
    /**
     * Last value passed to updateNotificationState; subscribeNotification uses it to choose
     * between removing and inserting the notify data.
     */
    private var subscribed: Boolean = false
    /**
     * Trigger date of notifyData in the short-month pattern for the user's locale, computed once
     * in onCreateView and shown in menuText.
     */
    private var dateText: String? = null
    /**
     * Read from ARG_NOTIFY_DATA; when present, onCreateView marks the page as coming soon, which
     * makes the notification menu item visible.
     */
    private var notifyData: NotifyData? = null
    /**
     * 0f while unsubscribed and 0.5f while subscribed; it is reapplied to every newly fetched
     * notificationButton so a recreated menu shows the current state.
     */
    private var lottieAnimationProgress: Float = 0F
    private val wishlistViewModel: WishlistViewModel by activityViewModels()

    /**
     * Scoped to this fragment, while the wishlist and notification view models come from
     * activityViewModels and are shared across the activity.
     */
    internal val themeWorldViewModel: ThemeWorldViewModel by viewModels()
    internal val scrollViewModel: ScrollViewModel by viewModels()
    private val notificationViewModel: NotificationViewModel by activityViewModels()

    /**
     * Throws a NullPointerException if used before bindViews or after onDestroyView.
     */
    private val binding: FragmentThemeWorldRefreshBinding
        get() = _binding!!

    /**
     * Constructed directly as a field, so each fragment instance has its own event holder; the
     * Compose screen feeds it through eventViewModel::onEvent.
     */
    internal val eventViewModel = EventViewModel()

    internal var s2sTrackedOnLoad: Boolean = false

    /**
     * From ARG_CATEGORY_ID; used as a fallback wherever the view model state has no categoryId,
     * and as the key for the notification lookup.
     */
    var categoryId: String? = null

    /**
     * Tag of the navigation stack this page belongs to; ARG_CHILD_STACK overrides the default, and
     * the value is passed as the tag when opening detail, link and search-result screens.
     */
    private var currentStack: String = "ChildStackFragmentFeed"

    /**
     * Last list position reported by Event.OnScrolling, handed to ThemeWorldScreen on composition;
     * any filter change resets it to index 0, offset 0.
     */
    var scrollPosition: ThemeWorldScrollPosition = ThemeWorldScrollPosition()

    private var lastTrackingData = hashMapOf<String, String>()

    /**
     * From ARG_THEME_PAGE_ID; every getThemeWorld call prefers it over the pageId held in the view
     * model state.
     */
    var pageId: String? = null

    companion object {

        /**
         * Keys of this fragment's arguments Bundle; onCreateView reads the category, page id,
         * path, anchor, notify data, child stack, close-icon and deeplink entries.
         */
        const val ARG_COLOR = "ARG_COLOR"
        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_CLOSE_ICON = "ARG_CLOSE_ICON"
        const val ARG_CHILD_STACK = "ARG_CHILD_STACK"
        const val ARG_COMING_SOON = "ARG_COMING_SOON"
        const val ARG_IMAGE = "ARG_IMAGE"
        const val ARG_CATEGORY_ID = "ARG_CATEGORY_ID"
        const val ARG_BFF_DEEPLINK = "ARG_BFF_DEEPLINK"

        const val ARG_THEME_PAGE_ID = "ARG_THEME_PAGE_ID"

        const val ARG_PATH = "ARG_PATH"
        const val ARG_DATE_FROM = "ARG_DATE_FROM"
        const val ARG_DATE_UNTIL = "ARG_DATE_UNTIL"
        const val ARG_SUBTITLE = "ARG_SUBTITLE"

        const val ARG_NOTIFY_DATA = "ARG_NOTIFY_DATA"
        const val ARG_ANCHOR = "ARG_ANCHOR"

        /**
         * Stores the given Bundle itself as the arguments, so later puts and removes inside the
         * fragment act on the caller's Bundle; with null every argument read falls back to its
         * default.
         */
        fun newInstance(params: Bundle?): ThemeWorldRefreshFragment {
            val fragment = ThemeWorldRefreshFragment()
            fragment.arguments = params
            return fragment
        }
    }

    /**
     * Runs when the fragment's tab or page is selected again: it does nothing unless attached,
     * restyles the bar, lets LaunchActivity reselect the tab on a clean start, fires page tracking
     * and, once search data exists, switches to the search-result menu with an item count
     * subtitle.
     */
    override fun onSelect(cleanStart: Boolean) {
        if (!isAdded) return
        // Must run before the searchData block below, because it resets the menu to theme_menu and
        // that block then replaces it with search_result_menu.
        setActionbarStyle()
        super.onSelect(cleanStart)
        var itemName: String? = null
        if (cleanStart) {
            (activity as? LaunchActivity)?.reselectTab()
        }
        fireViewEvent()

        themeWorldViewModel.state.value.searchData?.let {
            setMenuId(R.menu.search_result_menu)
            requireActivity().invalidateOptionsMenu()
            // Example: a searchData itemCount of 12 formats products_count with 12, which becomes
            // the second argument of updateActionBarTitle.
            itemName = getString(R.string.products_count, (it.itemCount))
        }
        setTitle(themeWorldViewModel.state.value.title)
        // The state title wins; themeHeadline is used only while the loaded state has no title.
        updateActionBarTitle(themeWorldViewModel.state.value.title ?: themeHeadline, itemName)
    }

    /**
     * Unlike onSelect(cleanStart), this overload only restyles the action bar and fires no
     * tracking or menu switch.
     */
    override fun onSelect() {
        setActionbarStyle()
        super.onSelect()
    }

    /**
     * Asks NotificationViewModel whether notify data is stored for categoryId and maps found or
     * not found to subscribed or unsubscribed. Nothing changes when there is no activity, or when
     * reminder notifications are enabled but categoryId is null.
     */
    internal fun checkIsSubscribed() {
        activity?.let {
            if (NotificationHelper.areNotificationsEnabled(it, "reminder")) {
                categoryId?.let {
                    notificationViewModel.findNotificationData(it,
                        onSuccess = { updateNotificationState(true) },
                        onError = { updateNotificationState(false) }
                    )
                }
            } else {
                // With reminder notifications disabled on the device, the button always shows the
                // unsubscribed state, whatever data is stored.
                updateNotificationState(false)
            }
        }
    }

    /**
     * Replaces this page with a search result: it blocks tracking, loads the category for
     * categoryId or the deeplink's meta id, and opens the search result using the category's id,
     * name, overline and wave color, or, if loading fails, themeId or the deeplink id together
     * with the page title.
     */
    private fun handleAsFallbackScreen() {
        trackingManager.blockTracking()

        arguments?.let {
            // Written into the arguments Bundle itself, which is then passed on as params, so the
            // search result inherits the current stack tag.
            it.putString(ARG_CHILD_STACK, currentStack)
            loadCategoryInformation(categoryId = categoryId ?: deeplink?.meta?.id,
                onSuccess = { category: Category ->
                    openSearchResult(
                        params = it,
                        categoryId = category.id,
                        categoryName = category.name,
                        subline = category.overline,
                        themeColor = category.waveColor?.toIntColor() ?: themeColor,
                        currentStack = currentStack,
                        trackingPath = path
                    )
                },
                onError = {
                    openSearchResult(
                        params = it,
                        categoryId = this.themeId ?: deeplink?.meta?.id,
                        categoryName = title,
                        currentStack = currentStack,
                        trackingPath = path
                    )
                }
            )
        }
    }

    /**
     * Observed with viewLifecycleOwner, so handling stops when the view is destroyed. Most
     * branches call reset so LiveData does not hand the same event to a later observer.
     * Event.OnScrolling instead clears the scroll request, and unlisted event types are ignored.
     */
    private fun observeEvents() {
        eventViewModel.currentEvent.observe(viewLifecycleOwner) {
            when (it) {
                is Event.LoadMoreItems -> {
                    Timber.d("Event.LoadMoreItems Event.LoadMoreItems")
                    // Reset before paging so the next LoadMoreItems posted by the screen is seen
                    // as a new event.
                    eventViewModel.reset()

                    themeWorldViewModel.getItemsForNextPage()
                }
                is Event.AddNotification -> {
                    // Tracking is sent before storing, so the click is counted even if the insert
                    // fails.
                    trackingManager.sendElementClickData(
                        "Newsfeed",
                        hashMapOf(
                            "elementname" to "Benachrichtigung",
                            "elementkategorie" to "In_Kuerze"
                        )
                    )
                    // The local push is scheduled only after the notify data is stored, and the
                    // event's onSuccess is forwarded so the screen can update; failures are
                    // ignored.
                    notificationViewModel.insertNotifyData(it.notifyData,
                        onSuccess = {
                            manageLocalPush(
                                notifyData = it.notifyData,
                                subscribe = true,
                                onSuccess = it.onSuccess
                            )
                        },
                        onError = { }
                    )
                    eventViewModel.reset()
                }
                is Event.RemoveNotification -> {
                    notificationViewModel.removeNotifyData(it.notifyData,
                        onSuccess = {
                            manageLocalPush(
                                notifyData = it.notifyData,
                                subscribe = false,
                                onSuccess = it.onSuccess
                            )
                        },
                        onError = { }
                    )
                    eventViewModel.reset()
                }
                is Event.AddToWishlist -> {
                    // The wishlist path is the product's own category path when its tracking is
                    // RecoPdsTracking with a categoryPath, else the page path; for example
                    // categoryPath "a" gives "a", while a page path of x and y gives "x/y".
                    val trackable = it.product.tracking as? RecoPdsTracking
                    val category = trackable?.categoryPath
                    val path = if (trackable == null || category == null) trackingViewModel.getPath() else arrayListOf(category)

                    val productName = it.product.partNumber.toString()
                    val skuName = it.sku.partNumber.toString()
                    val pathInfo = path.joinToString("/")
                    val availability = it.product.availability
                    val addToWishlistData = AddToWishlistData(
                        skuName, productName, pathInfo,
                        availability
                    )
                    // Success shows the guest-session warning; failure first calls the event's
                    // onError so the screen can undo its state, then shows the offline error
                    // snackbar.
                    wishlistViewModel.addToWishlist(
                        listOf(addToWishlistData),
                        withProducts = false,
                        onSuccess = ::showGuestSessionWishlistWarning, onError = {
                            it.onError.invoke()
                            this.showSnackBar(SnackBar.TYPE_ERROR, R.string.wishlist_error_add_offline)
                        }
                    )
                    eventViewModel.reset()
                }
                is Event.RemoveFromWishlist -> {
                    // Removal asks for a reminder only when the SKU's availability is FUTURE.
                    wishlistViewModel.removeFromWishlist(
                        listOf(it.sku.partNumber.toString()), withProducts = false,
                        shouldTriggerReminder = it.sku.availability == ProductAvailability.FUTURE,
                        onError = {
                            it.onError.invoke()
                            this.showSnackBar(SnackBar.TYPE_ERROR, R.string.wishlist_error_add_offline)
                        }
                    )
                    eventViewModel.reset()
                }
                is Event.OpenTarget -> {
                    Timber.d("Event.OpenTarget: ${it.target}")
                    // Only Product and LinkAction targets are handled and reset; any other target
                    // type leaves the event unreset.
                    when (val target = it.target) {
                        is Product -> {
                            if (target.isRecoProduct) {
                                // Recommendation products open through the recommendation opener;
                                // when themeColor is null the first color falls back to the
                                // resolved feed_primary color.
                                showDetailScreenViaReco(
                                    target,
                                    null,
                                    currentStack,
                                    themeColor ?: ContextCompat.getColor(
                                        requireContext(),
                                        R.color.feed_primary
                                    ),
                                    themeColor ?: R.color.feed_primary,
                                    activity,
                                    this@ThemeWorldRefreshFragment
                                )
                            } else {
                                val product = target
                                // The category from the loaded state is preferred; the argument
                                // categoryId is used only when the state has none.
                                val searchDataCategoryId = themeWorldViewModel.state.value.categoryId ?: categoryId
                                openDetailScreen(
                                    product = product,
                                    partNumber = product.partNumber.toString(),
                                    tag = currentStack,
                                    themeColor = themeColor,
                                    comingSoon = comingSoon ?: false,
                                    path = trackingViewModel.getPath(),
                                    themeId = themeId,
                                    activity = activity,
                                    currentFragment = this@ThemeWorldRefreshFragment,
                                    referrer = PageReferrer.THEME.toString(),
                                    categoryId = searchDataCategoryId
                                )
                            }
                            eventViewModel.reset()
                        }
                        is LinkAction -> {
                            when (target.type) {
                                LinkActionType.ANCHOR -> {
                                    // Anchor links scroll within the already loaded items instead
                                    // of navigating; the scroll view model finds the target in
                                    // state.items.
                                    scrollViewModel.scrollTo(themeWorldViewModel.state.value.items, target.anchor)
                                }
                                else -> {
                                    handleLinkAction(target, currentStack, trackingViewModel.getPath(), comingSoon ?: false)
                                }
                            }

                            eventViewModel.reset()
                        }
                    }
                }
                is Event.ShowSnackBar -> {
                    showSnackBar(it.type, it.messageResourceId)
                    eventViewModel.reset()
                }
                is Event.FallbackScreen -> {
                    handleAsFallbackScreen()
                    eventViewModel.reset()
                }
                is Event.OnScrolling -> {
                    // Stored rather than reset so the position survives recomposition;
                    // clearScrolling drops any pending anchor scroll once the user scrolls.
                    scrollPosition = ThemeWorldScrollPosition(it.index, it.offset)
                    scrollViewModel.clearScrolling()
                }
                is Event.RemoveFilter -> {
                    // RESET clears filter and sort, a SORTING item clears only the sort, and any
                    // other item replaces filterString with the item's value. The page is then
                    // force-reloaded and the position set back to the top.
                    eventViewModel.reset()
                    if (it.filterItem.action == FilterItemAction.RESET) {
                        themeWorldViewModel.filterString = ""
                        themeWorldViewModel.sortString = ""
                    } else if(it.filterItem.type == FilterType.SORTING) {
                        themeWorldViewModel.sortString = ""
                    } else {
                        themeWorldViewModel.filterString = it.filterItem.value
                    }
                    themeWorldViewModel.getThemeWorld(id = pageId ?: themeWorldViewModel.state.value.pageId, deeplinkParams = this.deeplinkParams, headline = this.themeHeadline, forceLoad = true)
                    scrollPosition = ThemeWorldScrollPosition(0, 0)
                    scrollViewModel.clearScrolling()
                }
                else -> {}
            }
        }
    }

    /**
     * Runs collectFilterState only while the view is at least STARTED; repeatOnLifecycle cancels
     * it on stop and restarts it on the next start, and the other observe helpers below follow the
     * same pattern.
     */
    private fun observeFilterState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectFilterState()
            }
        }
    }

    private fun observeInitialS2sTracking() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectInitialS2sTracking()
            }
        }
    }

    private fun observeThemeWorldItems() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectThemeWorldItems()
            }
        }
    }

    private fun observeThemeWorldNotifications() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectThemeWorldNotifications()
            }
        }
    }

    /**
     * Does nothing until search data is loaded. The dialog starts from the current filter and sort
     * strings, and its callback stores the new choice, resets the scroll and force-reloads the
     * page, passing filterResultCallback on so the dialog receives the result.
     */
    private fun openFilter() {
        themeWorldViewModel.state.value.searchData?.let {
            val activeFilterColor = resources.getString(R.color.taltenex_blue)
            FilterDialogFragment.newInstance(
                activeFilterColor,
                it.filter,
                filter = themeWorldViewModel.filterString,
                sorting = themeWorldViewModel.sortString
            ) { filterId, sortId, filterResultCallback ->
                scrollPosition = ThemeWorldScrollPosition(0, 0)
                scrollViewModel.clearScrolling()

                themeWorldViewModel.filterString = filterId
                themeWorldViewModel.sortString = sortId

                themeWorldViewModel.getThemeWorld(
                    id = pageId ?: themeWorldViewModel.state.value.pageId,
                    deeplinkParams = this.deeplinkParams,
                    headline = themeHeadline,
                    filterResultCallback = filterResultCallback,
                    forceLoad = true
                )
            }.show(childFragmentManager, FilterDialogFragment.TAG)
        }
    }

    /**
     * Inflated without attaching to the container; the reference is kept in _binding until
     * onDestroyView.
     */
    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentThemeWorldRefreshBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Resolves the bar color: a non-null, non-zero themeColor is kept, otherwise white is used.
     * For example, themeColor 0 becomes white, and the result is written back, so with a context
     * themeColor is never null or 0 afterwards.
     */
    private fun setActionbarStyle() {
        context?.let {
            color = if (themeColor != null) {
                if (themeColor != 0) themeColor else ContextCompat.getColor(it, R.color.taltenex_white)
            } else {
                ContextCompat.getColor(it, R.color.taltenex_white)
            }
            themeColor = color
        }
        setLayout(R.layout.fragment_theme_world_refresh)
        // Resets the menu to theme_menu; callers that need the search-result menu must set it
        // after this call.
        setMenuId(R.menu.theme_menu)
        setHomeAsUpEnabled(true)
        setApplyInset(true)
    }

    /**
     * Sends page-view tracking only while attached and once the state has trackingData: a
     * themeworld event when a category id is known from the state or the arguments, else a generic
     * THEMENWELTEN page view, plus the tracking map.
     */
    fun fireViewEvent() {
        Timber.tag(TAG).d("fireViewEvent")
        if (isAdded && context != null && themeWorldViewModel.state.value.trackingData != null) {
            themeWorldViewModel.state.value.trackingData?.let {
                val categoryId = themeWorldViewModel.state.value.categoryId ?: this.categoryId
                if (categoryId != null) {
                    s2sTrackingViewModel.trackThemeworld(categoryId)
                } else {
                    s2sTrackingViewModel.trackPageView(S2sPageType.THEMENWELTEN)
                }
                // A fresh HashMap copy of the state's tracking data is sent, so the receiver
                // cannot change the state's map.
                trackingViewModel.sendPageViewData(HashMap(it))
            }
        }
    }

    /**
     * Toggles the subscription from the menu button. When subscribed and the button is not
     * animating, the stored data and local push are removed. Otherwise the click is tracked and
     * the data inserted, which includes a null button or a running animation. Both paths re-read
     * the state via checkIsSubscribed.
     */
    private fun subscribeNotification() {
        context ?: return

        if (subscribed && notificationButton?.isAnimating == false) {
            notifyData?.let {
                notificationViewModel.removeNotifyData(
                    it,
                    onSuccess = {
                        manageLocalPush(
                            notifyData = it,
                            subscribe = false
                        )
                        checkIsSubscribed()
                    },
                    onError = { }
                )
            }
            // Without this return the unsubscribe path would fall through and insert the data
            // again.
            return
        }

        trackingManager.sendElementClickData(
            "Newsfeed",
            hashMapOf(
                "elementname" to "Benachrichtigung",
                "elementkategorie" to "In_Kuerze"
            )
        )

        notifyData?.let { notifyData ->
            notificationViewModel.insertNotifyData(notifyData,
                onSuccess = {
                    manageLocalPush(
                        notifyData = notifyData,
                        subscribe = true
                    )
                    checkIsSubscribed()
                },
                onError = { }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        updateNotificationMenu()
        updateFilterMenu(
            active = (themeWorldViewModel.state.value.searchData?.filter?.filter?.size ?: 0) > 0,
            numberOfFilters = themeWorldViewModel.filterState.value.numberOfActiveFilters
        )
    }

    /**
     * Does nothing until optionsMenu exists. For coming-soon pages it shows the item with the date
     * text and a Lottie animation at the saved progress, and sets an accessible description with
     * the long-month date; otherwise it hides the item.
     */
    private fun updateNotificationMenu() {
        if (optionsMenu != null) {
            val menuItem = optionsMenu?.findItem(R.id.menu_theme)
            if (comingSoon == true) {
                menuText = menuItem?.actionView?.findViewById(R.id.notification_text)
                val view = menuItem?.actionView?.findViewById<LottieAnimationView>(R.id.notificationButton)
                view?.apply {
                    // The white animation is used whenever themeColor differs from the color
                    // Utils.safeToColorInt returns here, and the grey one only when they are
                    // equal.
                    if (themeColor != Utils.safeToColorInt("ffffff", R.color.taltenex_white)) {
                        setAnimation(R.raw.notification_white)
                    } else {
                        setAnimation(R.raw.notification_grey)
                    }
                    // Restores the saved progress, 0f or 0.5f, so the freshly inflated button
                    // matches the subscription state.
                    progress = lottieAnimationProgress
                }
                notificationButton = view
                menuText?.apply {
                    setText(dateText)
                    setTextColor(ContextCompat.getColor(context, R.color.taltenex_white))
                }
                val formattedDate = notifyData
                    ?.triggerDate
                    ?.toLocalDateFromMillis()
                    ?.formatOfPattern(
                        DateFormatterConfig.getPattern(
                            DateFormatterConfig.DateFormatterType.DAY_WITH_LONG_MONTH_NAME,
                            requireContext().userLocale()
                        ),
                        requireContext().userLocale()
                    )

                val notificationButtonDescription = "${getString(R.string.notification_button_a11y_date_prefix)}${formattedDate}"

                menuItem?.actionView?.contentDescription = notificationButtonDescription

                menuItem?.isVisible = true
            } else {
                menuItem?.isVisible = false
            }
        }
    }

    /**
     * Sets default bar values, then reads the arguments into fields. ARG_ANCHOR and
     * ARG_BFF_DEEPLINK are removed after reading so that a later onCreateView for the same
     * fragment, such as after a back navigation, does not apply the anchor or deeplink again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (context != null) {
            color = ContextCompat.getColor(requireContext(), R.color.taltenex_white)
            title = ""
            setLayout(R.layout.fragment_theme_world_refresh)
            setHomeAsUpEnabled(true)
            setMenuId(null)
            setApplyInset(true)
        }

        val args = arguments

        setHomeAsClosedIcon(args?.getBoolean(ARG_CLOSE_ICON, false) ?: false)

        categoryId = args?.getString(ARG_CATEGORY_ID)
        pageId = args?.getString(ARG_THEME_PAGE_ID)
        themeId = pageId
        path = args?.getStringArrayList(ARG_PATH) ?: ArrayList()
        val anchor = args?.getString(ARG_ANCHOR)
        args?.remove(ARG_ANCHOR)

        // API 33 and newer use the typed getParcelable; older versions use the untyped one.
        notifyData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args?.getParcelable(ARG_NOTIFY_DATA, NotifyData::class.java)
        } else {
            @Suppress("DEPRECATION")
            args?.getParcelable(ARG_NOTIFY_DATA)
        }

        // Notify data marks the page as coming soon and yields the short-month date shown next to
        // the bell.
        notifyData?.let { n ->
            comingSoon = true

            dateText = n.triggerDate.toLocalDateFromMillis()
                .formatOfPattern(
                    DateFormatterConfig.getPattern(
                        DateFormatterConfig.DateFormatterType.DAY_WITH_SHORT_MONTH_NAME,
                        requireContext().userLocale()
                    ),
                    requireContext().userLocale()
                )
        }

        setThemeHeaderInformation()

        args?.getString(ARG_CHILD_STACK)?.let {
            currentStack = it
        }

        deeplink = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args?.getParcelable(ARG_BFF_DEEPLINK, Deeplink::class.java)
        } else {
            @Suppress("DEPRECATION")
            args?.getParcelable(ARG_BFF_DEEPLINK)
        }
        args?.remove(ARG_BFF_DEEPLINK)
        // The explicit anchor argument takes precedence over the deeplink's anchor as the teaser
        // to scroll to.
        scrollViewModel.teaserId = anchor ?: deeplink?.anchor

        overrideWithDeeplinkInformation()

        // Called after all argument values are set, so the bar color uses the final themeColor.
        setActionbarStyle()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Registers the event observer before the first load, then requests the page and sets the
     * Compose content. additionalDeeplinkParams are cleared in the load callback, so once that
     * callback has run later loads pass null. It then starts the header, subscription check and
     * collectors.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeEvents()
        themeWorldViewModel.getThemeWorld(
            id = pageId ?: themeWorldViewModel.state.value.pageId,
            deeplinkParams = deeplinkParams,
            additionalDeeplinkParams = additionalDeeplinkParams,
            headline = themeHeadline,
            filterResultCallback = { additionalDeeplinkParams = null }
        )
        updateActionBarTitle(themeHeadline)
        // Ties disposal of the composition to the view tree's lifecycle, so it is torn down with
        // the fragment's view rather than on window detach.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent {
            val state = themeWorldViewModel.state.collectAsState()
            val anchorScrollPosition by scrollViewModel.anchorScrollPosition.collectAsState()
            val anchorName by scrollViewModel.anchorName.collectAsState()

            // Runs during composition, so each state change with search data sets the
            // search-result menu, refetches the toolbar and invalidates the options menu before
            // computing the count subtitle.
            val productsCount = state.value.searchData?.let {
                setMenuId(R.menu.search_result_menu)
                toolbar = view.findViewById<Toolbar>(R.id.toolbar)
                requireActivity().invalidateOptionsMenu()
                getString(R.string.products_count, it.itemCount)
            }
            setTitle(state.value.title)
            updateActionBarTitle(state.value.title ?: themeHeadline, productsCount)
            Timber.tag(TAG).d(
                "anchorName: $anchorName, anchorScrollPosition: $anchorScrollPosition, teaserId: ${scrollViewModel.teaserId}, scrollViewModel: $scrollViewModel"
            )

            // The boolean tells the screen whether a category id is available from the arguments
            // or the deeplink. The lambda reloads the page with the same parameters as
            // onViewCreated, events go to eventViewModel, and page views go to trackingViewModel.
            ThemeWorldScreen(
                Modifier.fillMaxWidth(),
                state.value,
                (categoryId ?: deeplink?.meta?.id) != null,
                scrollPosition,
                trackingManager,
                anchorScrollPosition,
                anchorName,
                {
                    themeWorldViewModel.getThemeWorld(
                        id = pageId ?: themeWorldViewModel.state.value.pageId,
                        deeplinkParams = deeplinkParams,
                        additionalDeeplinkParams = additionalDeeplinkParams,
                        headline = themeHeadline,
                        filterResultCallback = { additionalDeeplinkParams = null }
                    )
                },
                eventViewModel::onEvent,
                { trackingViewModel.sendPageViewData(it) }
            )
        }
        initCollapsingHeader(view)
        onUpdate()
        updateHeadlineValuesFor()
        checkIsSubscribed()
        observeThemeWorldNotifications()
        observeThemeWorldItems()
        observeFilterState()
        observeInitialS2sTracking()
        context?.let {
            // A white toolbar needs a separator line to the content below
            if (themeColor == ContextCompat.getColor(it, R.color.taltenex_white)) {
                binding.toolbarBottomLine.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Recommendations are reset for themeId, or for an empty string key when themeId is null.
        RecommendationManager.resetRecommendationByPageId(themeId.orEmpty())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are removed only when the parent back stack is empty; the binding is released
        // in every case.
        if (parentFragmentManager.backStackEntryCount == 0) {
            notificationButton?.apply {
                removeAllAnimatorListeners()
                removeAllUpdateListeners()
            }
        }
        _binding = null
    }

    /**
     * The when result is discarded: handled items run their action, and the method always returns
     * super.onOptionsItemSelected(item). For menu_theme the button is refetched with the saved
     * progress before toggling, and tracking reads subscribed as updateNotificationState last set
     * it.
     */
    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean = item.let {
        when (it.itemId) {
            android.R.id.home -> activity?.onBackPressed()
            R.id.menu_search_filter -> openFilter()
            R.id.menu_theme -> {
                notificationButton = it.actionView?.findViewById<LottieAnimationView?>(R.id.notificationButton)?.apply {
                    progress = lottieAnimationProgress
                }
                subscribeNotification()
                if (subscribed) {
                    trackingHelper.trackClickOnThemeLikeButton("new")
                }
            }
            else -> return@let
        }
    }.let { super.onOptionsItemSelected(item) }

    override fun onResume() {
        super.onResume()
        // Page tracking only fires when the fragment is visible. The subscription is rechecked on
        // every resume, so a change to the reminder notification setting made while away is picked
        // up.
        if (isVisible) {
            fireViewEvent()
        }
        checkIsSubscribed()
    }

    /**
     * Example: true sets progress 0.5f and subscribed; false sets 0f. The button, if fetched,
     * shows the new progress at once, and the date text is recolored white.
     */
    private fun updateNotificationState(isSubscribed: Boolean) {
        lottieAnimationProgress = if(isSubscribed) 0.5f else 0f
        subscribed = isSubscribed
        notificationButton?.progress = lottieAnimationProgress
        menuText?.let { it.setTextColor(ContextCompat.getColor(it.context, R.color.taltenex_white)) }
    }
}
