/*
 * Hosts the app's five bottom-bar tabs, each a ChildStackFragment kept added but hidden, and
 * switches between them by showing one and hiding the rest. The active tab is held in
 * viewModel.activeMenuItemId: bar clicks, deeplinks, back presses and broadcasts all post a menu
 * id, and the observer rebuilds the bar and runs the selected item's click action to swap
 * fragments. Incoming intents are routed through onNewIntent into handleDeeplink, which maps a
 * deeplink type extra to a tab switch or a profile target. Lifecycle callbacks also manage a local
 * broadcast receiver, feature-config and maintenance collectors, window insets and content
 * padding.
 */
package de.taltenex.activities

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.compose.ui.Modifier
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.IntentCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.common.Constants
import de.taltenex.components.HxButton
import de.taltenex.data.delegate.DeeplinkHandlerDelegate
import de.taltenex.data.delegate.DeeplinkHandlerInterface
import de.taltenex.data.delegate.UrlOpenDelegate
import de.taltenex.data.delegate.UrlOpenDelegateImpl
import de.taltenex.databinding.ActivityBottombarBinding
import de.taltenex.domain.general.data.model.BottomNavItem
import de.taltenex.features.cart.presentation.CartViewModel
import de.taltenex.features.core.common.AppStateManager
import de.taltenex.features.core.common.MaintenanceHandler
import de.taltenex.features.core.presentation.PrivacyBottomSheetFragment
import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository
import de.taltenex.features.customer.domain.repository.CustomerRepository
import de.taltenex.features.deeplink.domain.DeeplinkFinder
import de.taltenex.features.deeplink.domain.model.Deeplink
import de.taltenex.features.deeplink.domain.model.DeeplinkMeta
import de.taltenex.features.deeplink.domain.model.PageType
import de.taltenex.features.deeplink.domain.model.SubPageType
import de.taltenex.features.feature_toggle.common.FeatureConfigurationManager
import de.taltenex.features.feature_toggle.domain.model.FeatureToggleConfig
import de.taltenex.features.feature_toggle.presentation.FeatureToggleViewModel
import de.taltenex.features.page_navigation.presentation.PageNavigationViewModel
import de.taltenex.features.product_categories.domain.repository.CategoryRepository
import de.taltenex.features.wishlist.presentation.WishlistViewModel
import de.taltenex.model.singletons.AppRateManager
import de.taltenex.model.singletons.DeviceManager
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.tracking.BrazeManager
import de.taltenex.model.tracking.TrackingHelper
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.model.utils.Utils
import de.taltenex.model.utils.communication.DialogManager
import de.taltenex.presentation.components.BottomNavigationBar
import de.taltenex.presentation.general.BottomNavigationViewModel
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexPink
import de.taltenex.presentation.theme.taltenexRed
import de.taltenex.view.fragments.ChildStackFragment
import de.taltenex.view.fragments.SearchableFragment
import de.taltenex.view.fragments.TabFragment
import de.taltenex.view.shared.CustomDialog
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@Suppress("TooManyFunctions")
@AndroidEntryPoint
class LaunchActivity : Hilt_LaunchActivity(),
    DialogManager.DialogListener,
    View.OnApplyWindowInsetsListener,
    UrlOpenDelegate by UrlOpenDelegateImpl(),
    DeeplinkHandlerDelegate {
    /**
     * Tracking is blocked and unblocked here around deeplinks and tab clicks, and it supplies the
     * last page type for footer-click events.
     */
    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var categoryRepository: CategoryRepository

    @Inject
    lateinit var deeplinkFinder: DeeplinkFinder

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var brazeManager: BrazeManager

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var maintenanceHandler: MaintenanceHandler

    /**
     * Resolves and executes deeplinks that need more than a tab switch, such as URLs, profile
     * targets and server-provided deeplinks.
     */
    @Inject
    lateinit var deeplinkHandler: DeeplinkHandlerInterface

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var customerLoginDataRepository: CustomerLoginDataRepository

    @Inject
    lateinit var trackingHelper: TrackingHelper

    /**
     * Set once a deeplink has been processed or deferred until after login; never reset within
     * this class.
     */
    private var intentHandled: Boolean = false
    /**
     * Counts consecutive reselections of the already active tab; reselectTab scrolls up at two and
     * resets it, and switching tabs also resets it.
     */
    private var tabCount = 0
    /**
     * Loading overlay found in onCreate; null until then, so the overlay calls use safe access and
     * do nothing before it is set.
     */
    private var progressView: View? = null
    /**
     * View binding inflated in onCreate; every view access below assumes onCreate has run.
     */
    private lateinit var binding: ActivityBottombarBinding

    /* FRAGMENT RELATED VARIABLES */
    private var fragmentsCreated = false
    /**
     * True only while the next activeMenuItemId change comes from a bar click; the observer passes
     * it to the item's click action as forceReload so only user clicks are tracked, then clears
     * it.
     */
    private var shouldTrackNextNavigationClick = false
    /**
     * The five tab stacks are built by createFragments and read unguarded elsewhere, so callers
     * depend on createFragments having run.
     */
    private lateinit var newsFragment: ChildStackFragment
    private lateinit var searchFragment: ChildStackFragment
    private lateinit var wishlistFragment: ChildStackFragment
    private lateinit var shoppingFragment: ChildStackFragment
    private lateinit var profileFragment: ChildStackFragment
    /**
     * Back-stack listener created on the IO coroutine in onCreate; it stays null until initConsent
     * returns, and reselectTab and onBackPressed simply skip attaching it while null.
     */
    private var listener: FragmentManager.OnBackStackChangedListener? = null
    /**
     * The tab stack currently shown; starts as newsFragment and changes only in hideShowFragment.
     */
    private lateinit var currentFragment: Fragment

    /**
     * Shared state for the bar: active menu id plus cart and wishlist badge counts, each observed
     * in viewModelObservations.
     */
    @Suppress("VisibleForTests")
    internal val viewModel: BottomNavigationViewModel by viewModels()

    @Suppress("VisibleForTests")
    internal val wishlistViewModel: WishlistViewModel by viewModels()

    @Suppress("VisibleForTests")
    internal val cartViewModel: CartViewModel by viewModels()

    /**
     * The one receiver currently registered with LocalBroadcastManager; registerBroadCastManager
     * replaces it and unregisterBroadCastManager removes it.
     */
    private var localReceiver: LocalReceiver? = null
    /**
     * Source tag of whoever last showed the overlay; while set, hideProgressOverlay ignores
     * requests from any other source.
     */
    var blockerSource: String? = null
    /**
     * Bottom navigation-bar inset in pixels from the latest insets pass, added to the bar height
     * when padding the content.
     */
    private var systemNavBottomInset = 0

    /**
     * The platform's status bar height in pixels, 0 where the platform names none.
     */
    private val statusBarHeight: Int
        get() = resources.getIdentifier("status_bar_height", "dimen", "android")
            .takeIf { it > 0 }?.let { resources.getDimensionPixelSize(it) } ?: 0

    /**
     * True until onStartAfterConfigLoad first runs; while true, createFragments also drops
     * fragments left from a previous instance.
     */
    private var newAppSession: Boolean = true

    private val featureToggleViewModel: FeatureToggleViewModel by viewModels()

    /**
     * Collector jobs started in onResume are kept so the next onResume cancels the old one and at
     * most one collector of each runs.
     */
    private var featureToggleJob: Job? = null

    private var maintenanceModeJob: Job? = null

    /**
     * Loaded once the feature config is ready, in onFeatureConfigReady.
     */
    private val pageNavigationViewModel: PageNavigationViewModel by viewModels()

    /* FRAGMENT FUNCTIONS ========================================================================*/
    private fun clearAllFragments() {
        // Removes every fragment the activity's manager holds, in one transaction; state loss is
        // allowed so it can run after state has been saved.
        supportFragmentManager.beginTransaction().also { transaction ->
            supportFragmentManager.fragments.forEach {
                transaction.remove(it)
            }
        }.commitAllowingStateLoss()
    }

    /**
     * Builds the five tab stacks, each told its role through the ARG_STACK_CASE argument, adds
     * them all hidden under their tags, then shows the feed. Called from onCreate and again when
     * an intent carries INITIALISE_TABS, so it must cope with fragments already present.
     */
    private fun createFragments() {
        if(newAppSession) {
            // Copies the manager's fragment list first, then removes each copy in its own
            // transaction.
            val len = supportFragmentManager.fragments.size
            val fragments: MutableList<Fragment> = ArrayList()
            for (counter in 0 until len) {
                fragments.add(supportFragmentManager.fragments[counter])
            }
            for (fragment in fragments) {
                supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
        }
        newsFragment = ChildStackFragment.newInstance(Bundle().apply {
            putString(
                "ARG_STACK_CASE",
                "ChildStackFragmentFeed",
            )
        })
        searchFragment = ChildStackFragment.newInstance(Bundle().apply {
            putString(
                "ARG_STACK_CASE",
                "ChildStackFragmentSearch",
            )
        })
        wishlistFragment = ChildStackFragment.newInstance(Bundle().apply {
            putString(
                "ARG_STACK_CASE",
                "ChildStackFragmentWishlist",
            )
        })
        shoppingFragment = ChildStackFragment.newInstance(Bundle().apply {
            putString(
                "ARG_STACK_CASE",
                "ChildStackFragmentShopping",
            )
        })
        profileFragment = ChildStackFragment.newInstance(Bundle().apply {
            putString(
                "ARG_STACK_CASE",
                "ChildStackFragmentProfile",
            )
        })
        // The feed is the starting tab; set before the transactions so the final show targets it.
        currentFragment = newsFragment

        this.clearAllFragments()

        // Each tab is added then hidden, so switching later is only a hide/show pair and every
        // stack keeps its state while off screen.
        addHideFragment(newsFragment, "ChildStackFragmentFeed")
        addHideFragment(searchFragment, "ChildStackFragmentSearch")
        addHideFragment(wishlistFragment, "ChildStackFragmentWishlist")
        addHideFragment(profileFragment, "ChildStackFragmentProfile")
        addHideFragment(shoppingFragment, "ChildStackFragmentShopping")
        // Shows the feed in a separate transaction after all five are added hidden, leaving
        // exactly one tab visible.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.show(currentFragment)
        transaction.commitAllowingStateLoss()
        // From here on the activeMenuItemId observer is allowed to run click actions, which touch
        // these fragments.
        fragmentsCreated = true
    }

    /**
     * Adds the fragment to the content container under its tag and hides it in the same
     * transaction, so it never appears on screen; an already added fragment is left alone.
     */
    private fun addHideFragment(fragment: Fragment, tag: String) {
        if (!fragment.isAdded) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.contentContainer, fragment, tag)
            transaction.hide(fragment)
            transaction.commitAllowingStateLoss()
        }
    }

    /* BOTTOM NAVIGATION ========================================================================*/

    private fun applyFeatureConfig(config: FeatureToggleConfig?) {
        // Copies the loaded config into the global FeatureConfigurationManager. With a null
        // config, flags and static links become null, isBingoAllowed false and the three tracking
        // maps empty.
        FeatureConfigurationManager.apply {
            featureFlags = config?.featureFlags
            // Registers this activity for in-app messages each time a config is applied.
            brazeManager.registerInAppMessageManager(this@LaunchActivity)
            staticLinks = config?.staticLinks
            isBingoAllowed = config?.isBingoAllowed == true
            webPageViewsTrackingDataString = config?.trackingDataString?.webViews ?: HashMap()
            webPageViewsTrackingData = config?.trackingData?.webViews ?: HashMap()
            profilePageViewsTrackingDataString = config?.trackingDataString?.profile ?: HashMap()
        }
    }

    /**
     * Builds the five bar items fresh from current state: selected is computed from
     * activeMenuItemId and badges from the view model counts (null counts shown as 0). Each item's
     * lambda takes forceReload; when true it sends a footer-click tracking event, using the last
     * viewed page type or a fixed fallback, and in every case it shows that item's tab stack.
     */
    private fun getNavigationItems(): List<BottomNavItem> {
        val newLabel = this.getText(R.string.label_new).toString()
        val menuItemNew = BottomNavItem(
            id = R.id.action_new,
            name = newLabel,
            iconResId = R.drawable.ic_feed_24dp,
            selectedIconResId = R.drawable.ic_feed_split_24dp,
            selected = viewModel.activeMenuItemId.value == R.id.action_new,
            selectedColor = taltenexRed,
        ) { forceReload ->
            if (forceReload) {
                trackingHelper.trackClickOnFooterNavigation(
                    navigationItem = "Neu",
                    pageType = trackingManager.getLastViewPageType("Newsfeed") ?: "Newsfeed",
                )
            }
            hideShowFragment(newsFragment)
        }

        val productsLabel = this.getText(R.string.bottombar_menu_products).toString()
        val menuItemSearch = BottomNavItem(
            id = R.id.action_search,
            name = productsLabel,
            iconResId = R.drawable.ic_products_24dp,
            selectedIconResId = R.drawable.ic_products_split_24dp,
            selected = viewModel.activeMenuItemId.value == R.id.action_search,
            selectedColor = taltenexRed,
        ) { forceReload ->
            if (forceReload) {
                // The products tab unblocks tracking only for a user click and blocks it
                // otherwise, so a programmatic switch to it records no page view.
                trackingManager.unblockTracking()
                trackingHelper.trackClickOnFooterNavigation(
                    navigationItem = "Produkte",
                    pageType = trackingManager.getLastViewPageType("Kategorienavigation")
                        ?: "Kategorienavigation",
                )
            } else {
                trackingManager.blockTracking()
            }
            hideShowFragment(searchFragment)
        }

        val wishlistLabel = this.getText(R.string.bottombar_menu_wishlist).toString()
        val wishlistItemCount = viewModel.wishlistBadgeCount.value ?: 0
        val menuItemWishlist = BottomNavItem(
            id = R.id.action_wishlist,
            name = wishlistLabel,
            iconResId = R.drawable.ic_watchlist_24dp,
            selectedIconResId = R.drawable.ic_watchlist_split_24dp,
            selected = viewModel.activeMenuItemId.value == R.id.action_wishlist,
            badgeCount = wishlistItemCount,
            badgeColor = taltenexPink,
            selectedColor = taltenexRed,
        ) { forceReload ->
            if (forceReload) {
                trackingHelper.trackClickOnFooterNavigation(
                    navigationItem = "Merkzettel",
                    pageType = trackingManager.getLastViewPageType("wish_list") ?: "wish_list",
                )
            }
            hideShowFragment(wishlistFragment)
        }

        val shoppingCartLabel = this.getText(R.string.bottombar_menu_shopping_cart).toString()
        val cartItemCount = viewModel.cartBadgeCount.value ?: 0
        val menuItemShoppingCart = BottomNavItem(
            id = R.id.action_shopping_cart,
            name = shoppingCartLabel,
            iconResId = R.drawable.ic_shopping_cart_24dp,
            selectedIconResId = R.drawable.ic_shopping_cart_split_24dp,
            selected = viewModel.activeMenuItemId.value == R.id.action_shopping_cart,
            badgeCount = cartItemCount,
            badgeColor = taltenexBlack,
            selectedColor = taltenexRed,
        ) { forceReload ->
            if (forceReload) {
                trackingHelper.trackClickOnFooterNavigation(
                    navigationItem = "Warenkorb",
                    pageType = trackingManager.getLastViewPageType("funnel_basket")
                        ?: "funnel_basket",
                )
            }
            hideShowFragment(shoppingFragment)
        }

        val profileLabel = this.getText(R.string.bottombar_menu_profile).toString()
        val menuItemAccount = BottomNavItem(
            id = R.id.action_profile,
            name = profileLabel,
            iconResId = R.drawable.ic_profile_24dp,
            selectedIconResId = R.drawable.ic_profile_split_24dp,
            selected = viewModel.activeMenuItemId.value == R.id.action_profile,
            selectedColor = taltenexRed,
        ) { forceReload ->
            if (forceReload) {
                trackingHelper.trackClickOnFooterNavigation(
                    navigationItem = "Profil",
                    pageType = trackingManager.getLastViewPageType("Profil") ?: "Profil",
                )
            }
            hideShowFragment(profileFragment)
        }

        return listOf(
            menuItemNew,
            menuItemSearch,
            menuItemWishlist,
            menuItemShoppingCart,
            menuItemAccount,
        )
    }

    /**
     * Swaps the visible tab when it differs from the current one: the old tab gets onDeselect, the
     * new one is shown and becomes currentFragment. onSelect is called on the resulting tab
     * whether or not a swap happened.
     */
    private fun hideShowFragment(show: Fragment) {
        if (currentFragment != show) {
            val deHighLightCurrentFragment = (currentFragment as? TabFragment)
            deHighLightCurrentFragment?.onDeselect()

            supportFragmentManager.beginTransaction().also { transaction ->
                transaction.hide(currentFragment)
                transaction.show(show)
                transaction.commitAllowingStateLoss()
            }
            currentFragment = show

            // Runs the hide/show now rather than later, so onSelect below sees the new tab already
            // visible.
            supportFragmentManager.executePendingTransactions()
        }

        val highLightTabFragment = (currentFragment as? TabFragment)
        highLightTabFragment?.onSelect(cleanStart = false)
    }

    /**
     * Sets the bar's Compose content from getNavigationItems; it is re-run on every active id or
     * badge change so the items reflect the latest state. A click on another tab posts its id and
     * marks it for tracking; a click on the active tab goes to reselectTab.
     */
    private fun buildBottomNavigation() {
        binding.bottomBar.setContent {
            BottomNavigationBar(
                items = getNavigationItems(),
                modifier = Modifier,
            ) { item ->
                trackingManager.unblockTracking()

                // A null active id counts as a different tab, so the first click always switches.
                if (viewModel.activeMenuItemId.value == null
                    || viewModel.activeMenuItemId.value != item.id
                ) {
                    shouldTrackNextNavigationClick = true
                    viewModel.activeMenuItemId.postValue(item.id)
                    tabCount = 0
                } else {
                    reselectTab()
                }
            }
        }

        // Gives the bar a minimum height from resources before its content measures.
        binding.bottomBar.minimumHeight =
            this.resources.getDimensionPixelSize(R.dimen.bottombar_height)

        (binding.bottomBar.parent as? View)?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateContentBottomPadding()
        }
    }

    /* OBSERVERS ================================================================================*/

    private fun observeMaintenanceMode() {
        // Cancels any earlier collector before launching the new one; the job is tied to
        // lifecycleScope, so it also ends when the activity is destroyed.
        maintenanceModeJob?.cancel()
        maintenanceModeJob = lifecycleScope.launch {
            maintenanceHandler.maintenanceMode.collect(MaintenanceModeCollector(this@LaunchActivity))
        }
    }

    /**
     * repeatOnLifecycle stops collection when the activity stops and restarts it on every return
     * to STARTED.
     */
    private fun observeCart() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeCartState()
            }
        }
    }

    private fun observeWishlist() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeWishlistState()
            }
        }
    }

    /* LIFECYCLE ================================================================================*/

    @SuppressLint("LongLogTag")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView so the inflated views use it.
        this.setTheme(R.style.AppTheme)

        // Passes null instead of savedInstanceState, so restored fragment state is not used and
        // the tabs are rebuilt fresh by createFragments.
        super.onCreate(null)
        // Marks that this session was started through this activity.
        sessionManager.sessionStartedByLaunchActivity = true
        binding = ActivityBottombarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // lifecycleScope dispatches on Dispatchers.Main.immediate, so this block runs right away
        // on the main thread; observers, progressView and the tab fragments exist before
        // onNewIntent below is called.
        lifecycleScope.launch {
            viewModelObservations()

            progressView = findViewById(R.id.progressView)

            createFragments()
            viewModel.activeMenuItemId.postValue(R.id.action_new)
        }

        // Consent setup runs off the main thread; the back-stack listener is only created after it
        // returns. When fired, the listener tells the current stack it returned from its back
        // stack and then detaches itself, so each attach serves one change.
        lifecycleScope.launch(Dispatchers.IO) {
            trackingManager.initConsent()

            listener = FragmentManager.OnBackStackChangedListener {
                if (currentFragment is ChildStackFragment) {
                    (currentFragment as ChildStackFragment).onReturnFromBackStack()
                }
                listener?.apply {
                    currentFragment.childFragmentManager.removeOnBackStackChangedListener(this)
                }
            }
        }

        // Routes window insets for the content container to onApplyWindowInsets.
        binding.contentContainer.setOnApplyWindowInsetsListener(this)

        featureToggleViewModel.loadConfig()

        // Handles the launching intent through the same path as later intents, including EXIT,
        // INITIALISE_TABS and deeplinks.
        onNewIntent(intent)

        observeCart()
        observeWishlist()
    }

    /**
     * Runs once a feature config arrives. The config is applied first, then a new app session is
     * started whose callback loads the user profile on the main thread; page navigation, the
     * one-time receiver registration, cart and wishlist loading follow.
     */
    internal fun onFeatureConfigReady(config: FeatureToggleConfig?) {
        applyFeatureConfig(config)
        sessionManager.startNewAppSession{
            CoroutineScope(Dispatchers.Main).launch {
                loadUserProfileData()
            }
        }
        pageNavigationViewModel.loadPageNavigation()
        onStartAfterConfigLoad()
        cartViewModel.getCart(false)
        wishlistViewModel.loadWishlist(false)

    }

    /**
     * The active-id observer rebuilds the bar, then, once tabs exist, invokes the selected item's
     * click action so the matching tab is shown. Example: a bar click on wishlist sets the flag
     * true and posts its id; the observer finds the wishlist item selected, calls its action with
     * true, tracks it, and shows wishlistFragment.
     */
    private fun viewModelObservations() {
        viewModel.activeMenuItemId.observe(this) {
            buildBottomNavigation()

            if (fragmentsCreated) {
                val activeNavigationItem = getNavigationItems().findLast { item -> item.selected }
                activeNavigationItem?.clickAction?.invoke(shouldTrackNextNavigationClick)
                shouldTrackNextNavigationClick = false
            }
        }

        // Badge changes only rebuild the bar, so the new counts appear without switching tabs.
        viewModel.cartBadgeCount.observe(this) {
            buildBottomNavigation()
        }

        viewModel.wishlistBadgeCount.observe(this) {
            buildBottomNavigation()
        }
    }

    /**
     * False when no tab is active yet; otherwise true only for the active menu id.
     */
    fun checkActiveTab(menuItemId: Int): Boolean {
        return if (viewModel.activeMenuItemId.value == null) {
            false
        } else {
            (viewModel.activeMenuItemId.value == menuItemId)
        }
    }

    /**
     * Removes the current receiver if there is one; the field is kept, so a later unregister calls
     * the manager again with the same receiver.
     */
    @Suppress("VisibleForTests")
    private fun unregisterBroadCastManager() {
        localReceiver?.let { lReceiver ->
            LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(lReceiver)
        }

    }

    /**
     * Unregisters any previous receiver first so at most one is registered, then registers a new
     * one for OPEN_SHOPPING_CART only. Called on every onResume and on the first config load, and
     * undone in onPause.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag", "VisibleForTests")
    private fun registerBroadCastManager() {
        unregisterBroadCastManager()
        LocalReceiver().also { localReceiver = it }
        IntentFilter().apply {
            addAction("OPEN_SHOPPING_CART")
        }.also { intentFilter ->
            localReceiver?.let { lReceiver ->
                LocalBroadcastManager.getInstance(applicationContext)
                    .registerReceiver(lReceiver, intentFilter)
            }
        }
    }

    /**
     * Marks the intent as handled and passes it to the session manager to be replayed after login.
     */
    private fun retryDeeplinkAfterLogin(intent: Intent) {
        intentHandled = true
        sessionManager.setDeeplinkAfterLogin(intent)
    }

    /**
     * Only the first call per activity instance registers the receiver and flips newAppSession to
     * false.
     */
    fun onStartAfterConfigLoad(){
        Timber.d("sessioncheck: %s", newAppSession)
        if (newAppSession) {
            newAppSession = false
            registerBroadCastManager()
        }
    }

    /**
     * Re-registers the receiver and restarts the maintenance and feature-config collectors each
     * time the activity resumes, and gives the rate manager a weak reference to this activity so
     * it is not held after destruction.
     */
    override fun onResume() {
        super.onResume()
        registerBroadCastManager()

        observeMaintenanceMode()

        AppRateManager.getInstance().activity = WeakReference(this)

        featureToggleJob?.cancel()
        featureToggleJob = lifecycleScope.launch {
            featureToggleViewModel.state.collect(FeatureToggleCollector(this@LaunchActivity))
        }

        // Asks the app state manager whether to reload the config; the check is suspendable, so it
        // runs in its own coroutine.
        lifecycleScope.launch {
            if (appStateManager.shouldCheckUpdate()) {
                featureToggleViewModel.loadConfig()
            }
        }

    }

    /**
     * Launches on lifecycleScope and calls the runInMainCoroutine overload that also takes the
     * activity, passing the name, spinner flag and callback unchanged.
     */
    private fun runInMainCoroutine(name: String, hideLoadingSpinner: Boolean = true, callback: () -> Unit) {
        this.lifecycleScope.launch {
            runInMainCoroutine(
                name = name,
                hideLoadingSpinner = hideLoadingSpinner,
                callback = callback,
                activity = this@LaunchActivity,
            )
        }
    }

    /**
     * Only the NO_WEB_VIEW_EXCEPTION_RESULT code is handled: it shows an error dialog whose button
     * and close icon both dismiss it; other results are ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Constants.NO_WEB_VIEW_EXCEPTION_RESULT) {
            val popupView = LayoutInflater.from(this).inflate(R.layout.dialog_webview_error, null)
            val popupWindow = CustomDialog(this, popupView)

            popupView.findViewById<HxButton>(R.id.dialog_btn).setOnClickListener { popupWindow.dismiss() }
            popupView.findViewById<ImageView>(R.id.dialog_close).setOnClickListener { popupWindow.dismiss() }
            popupWindow.show()
        }
    }

    /**
     * Acts only on the CoordinatorLayout container. It stores the top system-bar inset globally
     * and the bottom navigation inset here, updates content padding, then dispatches the same
     * insets to each child. Insets are returned unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        if (view is CoordinatorLayout) {
            val childCount = view.childCount
            val insetFlags = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
            // On API 30 and up the typed getInsets API is used, including display cutouts; older
            // levels fall back to the system-window inset fields.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                DeviceManager.getInstance().windowInset = insets.getInsets(insetFlags).top
                systemNavBottomInset = insets.getInsets(
                    WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout()
                ).bottom
            } else {
                DeviceManager.getInstance().windowInset = insets.systemWindowInsetTop
                systemNavBottomInset = insets.systemWindowInsetBottom
            }
            updateContentBottomPadding()

            for (i in 0 until childCount) {
                view.getChildAt(i).dispatchApplyWindowInsets(insets)
            }
        }

        return insets
    }

    /**
     * Seeds the global top inset from the status bar height resource, which is 0 if the resource
     * is missing; a later insets pass overwrites it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        DeviceManager.getInstance().windowInset = statusBarHeight
    }

    /**
     * Pairs with registration in onResume so the receiver is not registered while paused.
     */
    override fun onPause() {
        super.onPause()
        unregisterBroadCastManager()
    }

    /**
     * Stores the new intent so handleDeeplink, which reads getIntent(), sees it. An EXIT extra
     * finishes the activity and stops; INITIALISE_TABS rebuilds the tabs; a deeplink_id blocks
     * tracking and runs handleDeeplink on the main thread; with no deeplink and the feed visible,
     * tracking is unblocked and the feed reloads.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)

        if (intent.getBooleanExtra("EXIT", false)) {
            finish()
            return
        }

        if (intent.getBooleanExtra(INITIALISE_TABS, false)) {
            createFragments()
        }

        // Presence of deeplink_id alone decides the path; an empty string still counts as a
        // deeplink here, though handleDeeplink returns early for it.
        val hasDeeplink = intent.getStringExtra("deeplink_id") != null

        intent.getStringExtra("deeplink_id")?.let {
            trackingManager.blockTracking()

            CoroutineScope(Dispatchers.Main).launch {
                handleDeeplink()
            }
            Timber.d("handleDeeplink() ist called:")
        }

        if (!hasDeeplink) {
            // currentFragment may not be set yet, so the lateinit is checked before comparing it
            // to the feed.
            if (::currentFragment.isInitialized) {
                if (currentFragment == newsFragment) {
                    trackingManager.unblockTracking()
                    newsFragment.reloadFeed()
                }
            }
        }
    }

    override fun onNegativeClicked() {
        // Do nothing
    }

    /**
     * Only the logout dialog id is handled: it selects the profile tab and opens the checkout auth
     * screen with a slide-up animation.
     */
    @SuppressLint("LongLogTag")
    override fun onPositiveClicked(context: Context, id: String?) {
        if (id == "DIALOG_ID_LOGOUT") {
            viewModel.activeMenuItemId.postValue(R.id.action_profile)

            val intent = Intent(context, CheckoutAuthActivity::class.java)
            intent.putExtra("ARG_AUTHENTICATION_TARGET", 0)
            context.startActivity(
                intent,
                ActivityOptions.makeCustomAnimation(context, R.anim.anim_slide_up, R.anim.anim_stay).toBundle(),
            )
        }
    }

    /* ACTIONS ==================================================================================*/

    fun handleDeeplink() {
        // Shows the overlay first; each branch below either hides it itself or leaves that to the
        // runInMainCoroutine path. Reads three extras: the type in deeplink_id, an optional back
        // target, and an additional value used as URL, anchor, category or store id.
        Utils.showView(progressView)

        intentHandled = true

        val deeplinkType = intent.getStringExtra("deeplink_id")
        val deeplinkBackTarget = intent.getStringExtra("DEEPLINK_ID_BACK_TARGET")
        val deeplinkId = intent.getStringExtra("deeplink_additional_value")

        // Wishlist and profile tab deeplinks are the two types that re-enable the tracking that
        // onNewIntent blocked.
        val dontBlockTracking = listOf(
            "deeplinkTabWishlist",
            "deeplinkTabProfile",
        ).contains(deeplinkType)

        if (dontBlockTracking) {
            trackingManager.unblockTracking()
        }

        when (deeplinkType) {
            // A missing or empty type ends handling here.
            null, "" -> {
                return
            }
            "deeplinkPushUrl" -> {
                runInMainCoroutine("deeplinkPushUrl", hideLoadingSpinner = false) {
                    deeplinkId?.let { deeplinkHandler.findDeeplink(this, it,
                        clearStack = true, null) }
                }
            }
            "deeplinkPushFeedAnchor" -> {
                runInMainCoroutine("deeplinkPushFeedAnchor") {
                    gotoFeedAnchor(deeplinkId)
                }
            }
            "deeplinkTabProfileStoreFinder" -> {
                // Store finder: opens the profile stack on the store locator page with a cleared
                // stack.
                showProfileWith(
                    deeplink = Deeplink(
                        PageType.STORE_LOCATOR,
                        null,
                        "",
                        emptyList(),
                        null,
                        emptyMap(),
                        null,
                        null,
                        false,
                    ),
                    clearStack = true,
                )
                return
            }
            "deeplinkTabProfileStoreFinderDetail" -> {
                // Store detail passes the additional value as the third DeeplinkMeta field, or an
                // empty string when it is missing.
                val deeplink = Deeplink(
                    PageType.STORE_DETAIL,
                    null,
                    "",
                    emptyList(),
                    null,
                    emptyMap(),
                    DeeplinkMeta("", "", deeplinkId ?: "", null, null),
                    null,
                    false,
                )

                showProfileWith(deeplink = deeplink, clearStack = true)
                return
            }
            "deeplinkTabProfileAddBonuscard" -> {
                // ignoreSwitch defaults to false when the extra or the extras bundle is absent.
                val ignoreSwitch = intent.extras?.getBoolean("ignoreSwitch") ?: false
                showProfileWith(
                    deeplink = Deeplink(
                        PageType.CUSTOMER_AREA,
                        SubPageType.FAMILY_CARD_ACTIVATION,
                        "",
                        emptyList(),
                        null,
                        emptyMap(),
                        null,
                        null,
                        false,
                    ),
                    clearStack = true,
                    backTarget = deeplinkBackTarget,
                    ignoreSwitch = ignoreSwitch,
                )

                hideProgressOverlay()
                return
            }
            "deeplinkPushCategory" -> {
                runInMainCoroutine("deeplinkPushCategory") {
                    gotoCategory(deeplinkId)
                }
            }
            "deeplinkTabProfile" -> {
                runInMainCoroutine("deeplinkTabProfile") {
                    viewModel.activeMenuItemId.postValue(R.id.action_profile)
                }
            }
            "deeplinkNewsletterRegistrationInApp" -> {
                runInMainCoroutine("deeplinkNewsletterRegistrationInApp") {
                    deeplinkHandler.openProfile(
                        context = this,
                        deeplink = Deeplink(
                            PageType.CUSTOMER_AREA,
                            SubPageType.NEWSLETTER,
                            "",
                            emptyList(),
                            null,
                            emptyMap(),
                            null,
                            null,
                            false,
                        ),
                        clearStack = true,
                    )
                }
            }
            "deeplinkTabWishlist" -> {
                // Polls every 200 ms until the session manager is ready, then selects the wishlist
                // tab; the loop ends only when ready or when lifecycleScope is cancelled.
                lifecycleScope.launch {
                    while (!sessionManager.isReady) delay(200)

                    viewModel.activeMenuItemId.postValue(R.id.action_wishlist)
                    hideProgressOverlay()
                }
                return
            }
            "deeplinkUnknown" -> {
                runInMainCoroutine("deeplinkUnknown") {
                    newsFragment.removeAllChildren()
                }
                return
            }
            "DEEPLINK_TAB_NEW_OPEN_FAMILY_CARD_BOTTOM_SHEET" -> {
                // Family-card deeplink runs synchronously: selects the feed, clears its children
                // and opens the bottom sheet on the news stack.
                viewModel.activeMenuItemId.postValue(R.id.action_new)
                newsFragment.removeAllChildren()
                newsFragment.openFamilyCardBottomSheet()
                hideProgressOverlay()
                return
            }
            "deeplinkBff" -> {
                // Reads the server deeplink as a typed Parcelable via IntentCompat; if it is
                // absent, only the overlay is hidden.
                val deeplink = IntentCompat.getParcelableExtra(
                    intent,
                    EXTRA_BFF_DEEPLINK,
                    Deeplink::class.java
                )
                val clearStack = intent.getBooleanExtra(EXTRA_BFF_CLEAR_STACK, false)

                runInMainCoroutine("deeplinkBff", hideLoadingSpinner = false) {
                    if (deeplink != null) {
                        deeplinkHandler.executeBffDeeplink(
                            context = this,
                            deeplink = deeplink,
                            clearStack = clearStack,
                            null,
                        )
                    } else {
                        hideProgressOverlay()
                    }
                }
            }
        }
    }

    /**
     * Switches to the profile tab, optionally empties its stack, records the back target (null
     * clears it), and asks the deeplink handler to open the target inside profileFragment. The
     * overlay is hidden afterwards in every case.
     */
    fun showProfileWith(
        deeplink: Deeplink,
        clearStack: Boolean,
        backTarget: String? = null,
        ignoreSwitch: Boolean = false,
    ) {
        viewModel.activeMenuItemId.postValue(R.id.action_profile)

        if (clearStack) {
            profileFragment.removeAllChildren()
        }

        profileFragment.setProfileBackTarget(backTarget)

        deeplinkHandler.openProfileTarget(
            context = this,
            stack = profileFragment,
            deeplink = deeplink,
            clearStack = clearStack,
            ignoreSwitch = ignoreSwitch,
        )

        hideProgressOverlay()
    }

    /**
     * Flags the profile stack for a clean start and clears its children before posting the profile
     * id, so the observer shows it empty.
     */
    fun openProfile() {
        profileFragment.setNeedsCleanStart(true)
        profileFragment.clearAllChildFragments()
        viewModel.activeMenuItemId.postValue(R.id.action_profile)
    }

    /**
     * Handles a tap on the already active tab. If the stack has child entries or an expanded
     * search, it pops every entry, collapses search, closes category levels on the search tab and
     * calls onSelect. Otherwise it counts taps: the first only increments tabCount, the second
     * scrolls the visible child up and resets the count.
     */
    @SuppressLint("LongLogTag")
    fun reselectTab() {
        if (currentFragment.isAdded) {
            val childStackFragment = currentFragment as? ChildStackFragment
            val childFragment = childStackFragment?.subFragment
            val searchableFragment = (childFragment as? SearchableFragment)
            val childFragmentHasBackStack: Boolean = currentFragment.childFragmentManager.backStackEntryCount > 0
            val searchIsExpanded: Boolean = searchableFragment?.searchIsExpanded() ?: false

            if (childFragmentHasBackStack || searchIsExpanded) {
                val stackCount = currentFragment.childFragmentManager.backStackEntryCount

                // Pops one entry per loop, re-attaching the self-removing listener each time, and
                // stops if the tab is detached midway; with 3 entries it pops 3 times.
                for (entry in stackCount downTo 1) {
                    if (!currentFragment.isAdded) {
                        break
                    }
                    listener?.apply {
                        currentFragment.childFragmentManager.addOnBackStackChangedListener(this)
                    }
                    currentFragment.childFragmentManager.popBackStack()
                }
                // If currently selected fragment has searchView expanded, collapse the searchView.
                if (searchIsExpanded) {
                    searchableFragment?.completeResetSearch()
                }

                if (childStackFragment == searchFragment) {
                    searchFragment.closeAllCategories()
                }
                childStackFragment?.onSelect()
                tabCount = 0
            } else {
                tabCount++
                if (tabCount >= 2) {
                    childStackFragment?.subFragment?.onScrollUp()
                    tabCount = 0
                }
            }
        }
    }

    /**
     * A null id does nothing. The category flow is collected on IO; collectLatest cancels handling
     * of an older value when a newer one arrives.
     */
    fun gotoCategory(categoryId: String?) {
        categoryId?.let { id ->
            lifecycleScope.launch(Dispatchers.IO) {
                val categoryFlow = categoryRepository.getCategory(categoryId = id)
                categoryFlow.collectLatest {
                    handleCategoryResource(it)
                }
            }
        }
    }

    /**
     * Selects the feed tab if another is active, switches the news stack to its feed, and sends a
     * local broadcast carrying the anchor id, which may be null.
     */
    fun gotoFeedAnchor(anchorId: String?) {
        if (viewModel.activeMenuItemId.value != R.id.action_new) {
            viewModel.activeMenuItemId.postValue(R.id.action_new)
        }

        newsFragment.selectNewsFeed()

        val intent = Intent("BROADCAST_SCROLL_TO_TEASER_ANCHOR")
        val args = Bundle()
        args.putString("BROADCAST_SCROLL_TO_TEASER_UNIQUE_ID", anchorId)
        intent.putExtras(args)
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(intent)
    }

    /**
     * The tag lookup keeps a second privacy sheet from being shown while one is already attached.
     */
    fun showPrivacyBottomSheet() {
        if (supportFragmentManager.findFragmentByTag("PrivacyBottomSheetFragment") != null) {
            return
        }

        PrivacyBottomSheetFragment.newInstance()
            .show(supportFragmentManager, "PrivacyBottomSheetFragment")
        hideProgressOverlay()
    }

    /**
     * A null source keeps the previous blockerSource. Showing is posted to the view so it runs on
     * the UI thread after pending layout.
     */
    override fun showProgressOverlay(fromSource: String?) {
        fromSource?.let { blockerSource = it }
        progressView?.post { Utils.showView(progressView) }
    }

    /**
     * With no blockerSource any caller hides the overlay. With one set, only the same source hides
     * it and clears the tag. Example: after showProgressOverlay("checkout"), a call with null or
     * "x" returns early, while "checkout" clears the tag and fades the overlay out.
     */
    override fun hideProgressOverlay(fromSource: String?) {
        blockerSource?.let {
            if (it != fromSource) {
                return
            }
            blockerSource = null
        }

        progressView?.post { Utils.fadeoutView(progressView) }
    }

    /**
     * Marks the feed stack for a clean start, drops its child screens and reloads the feed
     * content.
     */
    fun resetFeedTab() {
        newsFragment.setNeedsCleanStart(true)
        newsFragment.clearAllChildFragments()
        newsFragment.reloadFeed()
    }

    /**
     * Flags every tab for a clean start; search, feed, shopping and wishlist also lose their
     * children, search and feed reload, and profile is only flagged.
     */
    fun resetTabs() {
        searchFragment.setNeedsCleanStart(true)
        searchFragment.clearAllChildFragments()
        searchFragment.reloadCategories()

        newsFragment.setNeedsCleanStart(true)
        newsFragment.clearAllChildFragments()
        newsFragment.reloadFeed()

        shoppingFragment.setNeedsCleanStart(true)
        shoppingFragment.clearAllChildFragments()

        wishlistFragment.setNeedsCleanStart(true)
        wishlistFragment.clearAllChildFragments()

        profileFragment.setNeedsCleanStart(true)
    }

    /**
     * Maps a tab fragment tag to its menu id, posting it only when it differs; an unknown tag
     * changes nothing. With resetStack, the matching tab's children are removed as well.
     */
    @Suppress("SameParameterValue")
    override fun updateMenuItem(fragmentTag: String?, resetStack: Boolean) {
        runInMainCoroutine("updateMenuItem") {
            val menuItemId = when (fragmentTag) {
                "ChildStackFragmentFeed" -> R.id.action_new
                "ChildStackFragmentSearch" -> R.id.action_search
                "ChildStackFragmentWishlist" -> R.id.action_wishlist
                "ChildStackFragmentShopping" -> R.id.action_shopping_cart
                "ChildStackFragmentProfile" -> R.id.action_profile
                else -> null
            }
            menuItemId?.let {
                if (viewModel.activeMenuItemId.value != menuItemId) {
                    viewModel.activeMenuItemId.postValue(menuItemId)
                }
            }

            if (resetStack) {
                val childFragment = when (fragmentTag) {
                    "ChildStackFragmentFeed" -> newsFragment
                    "ChildStackFragmentSearch" -> searchFragment
                    "ChildStackFragmentWishlist" -> wishlistFragment
                    "ChildStackFragmentShopping" -> shoppingFragment
                    "ChildStackFragmentProfile" -> profileFragment
                    else -> null
                }
                childFragment?.removeAllChildren()
            }
        }
    }

    /**
     * The clean-start flag is set regardless, but children are cleared only if the shopping stack
     * is added, before the cart id is posted.
     */
    fun openShoppingCart() {
        shoppingFragment.setNeedsCleanStart(true)
        if (shoppingFragment.isAdded) {
            shoppingFragment.clearAllChildFragments()
        }
        viewModel.activeMenuItemId.postValue(R.id.action_shopping_cart)
    }

    /**
     * Back first pops the current tab's child stack, letting its top TabFragment react first. With
     * an empty stack it returns to the feed tab; only on the feed with nothing to pop does the
     * default back run. Nothing happens before the tabs exist or while the current tab is
     * detached.
     */
    override fun onBackPressed() {
        if (::currentFragment.isInitialized) {
            if (currentFragment.isAdded) {
                val stackCount = currentFragment.childFragmentManager.backStackEntryCount

                if (stackCount > 0) {
                    // The top child is looked up by the back stack entry's name, used here as its
                    // fragment tag.
                    val topChildFragment = currentFragment.childFragmentManager
                        .findFragmentByTag(currentFragment.childFragmentManager.getBackStackEntryAt(stackCount-1).name)

                    if (topChildFragment is TabFragment) {
                        topChildFragment.onBackPressed()
                    }
                    listener?.apply {
                        currentFragment.childFragmentManager.addOnBackStackChangedListener(this)
                    }

                    // popBackStack can throw IllegalStateException, for example after state is
                    // saved; the error is reported to Crashlytics with a custom key instead of
                    // crashing.
                    try {
                        currentFragment.childFragmentManager.popBackStack()
                    } catch (e: IllegalStateException) {
                        FirebaseCrashlytics.getInstance().setCustomKey("On Back Pressed Crash", "LaunchActivity")
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }

                } else {
                    val menuItemId = viewModel.activeMenuItemId.value
                    if (menuItemId == null || menuItemId != R.id.action_new) {
                        viewModel.activeMenuItemId.postValue(R.id.action_new)
                    } else {
                        if (currentFragment is ChildStackFragment && currentFragment.isAdded) {
                            (currentFragment as ChildStackFragment).onBackPressed()
                            super.onBackPressed()
                        } else {
                            super.onBackPressed()
                        }
                    }
                }
            }
        }
    }

    /**
     * Pads the content so it ends above the bar and the system navigation area: 56 px of bar plus
     * a 24 px inset gives 80 px. The bar's parent height is used when there is a parent. Returning
     * early when unchanged avoids a fresh layout pass, which would trigger the layout listener
     * again.
     */
    private fun updateContentBottomPadding() {
        val bottomBarHeight = (binding.bottomBar.parent as? View)?.height ?: binding.bottomBar.height
        val bottomPadding = bottomBarHeight + systemNavBottomInset
        if (binding.contentContainer.paddingBottom == bottomPadding) return
        binding.contentContainer.setPadding(
            binding.contentContainer.paddingLeft,
            binding.contentContainer.paddingTop,
            binding.contentContainer.paddingRight,
            bottomPadding,
        )
    }

    /* LOCAL RECEIVER ===========================================================================*/
    inner class LocalReceiver : BroadcastReceiver() {
        /**
         * Only OPEN_SHOPPING_CART is acted on, through the main coroutine helper; other actions
         * are ignored.
         */
        override fun onReceive(context: Context, intent: Intent) {
            intent.action?.let {
                when (it) {
                    "OPEN_SHOPPING_CART" -> runInMainCoroutine(
                        "OPEN_SHOPPING_CART"
                    ) {
                        openShoppingCart()
                    }
                }
            }

        }
    }

    /**
     * Intent extra keys read by onNewIntent and the deeplinkBff branch of handleDeeplink.
     */
    companion object {
        const val INITIALISE_TABS = "initialiseTabs"
        const val EXTRA_BFF_DEEPLINK = "extraBffDeeplink"
        const val EXTRA_BFF_CLEAR_STACK = "extraBffClearStack"
    }
}
