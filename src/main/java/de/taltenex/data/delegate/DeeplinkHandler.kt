/*
 * Routes a resolved Deeplink to the matching screen: a tab switch, a fragment pushed onto a
 * ChildStackFragment, a ModalActivity, another activity or a web view. findDeeplink and
 * handlePseudoUrl turn a URL into a Deeplink and pass it to executeBffDeeplink. That method may
 * first hand tab targets to LaunchActivity, then switches tabs. It gates on login and on loaded
 * user data by calling itself again with afterLogin or withSession set, and finally dispatches on
 * pageType on the main thread. When the tagged child stack is not in the current activity, helpers
 * fall back to a modal, and most paths end by hiding the host's progress overlay.
 */
package de.taltenex.data.delegate

import android.any.TAG
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.findActivity
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import de.taltenex.R
import de.taltenex.activities.CheckoutAuthActivity
import de.taltenex.activities.FlutterGameActivity
import de.taltenex.activities.LaunchActivity
import de.taltenex.activities.ModalActivity
import de.taltenex.common.Resource
import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository
import de.taltenex.features.deeplink.domain.DeeplinkFinder
import de.taltenex.features.deeplink.domain.model.Deeplink
import de.taltenex.features.deeplink.domain.model.PageType
import de.taltenex.features.deeplink.domain.model.SubPageType
import de.taltenex.features.feature_toggle.domain.repository.FeatureToggleConfigRepository
import de.taltenex.features.storefinder.domain.data.model.StoreDetail
import de.taltenex.model.feed.GameTargetIds
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.model.utils.overrideSlideDownTransition
import de.taltenex.view.fragments.ChildStackFragment
import de.taltenex.view.fragments.ProductDetailFragment
import de.taltenex.view.fragments.SearchResultFragment
import de.taltenex.view.fragments.authentication.LoginFragment
import de.taltenex.view.fragments.profile.StoreDetailFragment
import de.taltenex.view.fragments.profile.ThemeWorldRefreshFragment
import de.taltenex.view.shared.PageReferrer
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Keeps no mutable state of its own, so one instance can serve any host. Most helpers look up the
 * current Activity from the passed Context and use it through soft casts to
 * DeeplinkHandlerDelegate, UrlOpenDelegate, FragmentActivity or LaunchActivity. A step is skipped
 * when its cast fails.
 */
class DeeplinkHandler(
    val deeplinkFinder: DeeplinkFinder,
    val trackingManager: TrackingManager?,
    val configRepository: FeatureToggleConfigRepository,
    val customerLoginDataRepository: CustomerLoginDataRepository,
    private val sessionManager: SessionManager,
    private val profileDeeplinkRouter: ProfileDeeplinkRouter,
) : DeeplinkHandlerInterface {

    companion object {
        /**
         * Maximum time the deeplink navigation waits for the user data to be ready before
         * navigating anyway.
         */
        const val USER_DATA_READY_TIMEOUT_MS = 2_000L

        /**
         * Page types that live on a top-level tab. Hosts that are not a [DeeplinkHandlerDelegate]
         * hand these over to LaunchActivity.
         */
        private val TAB_PAGE_TYPES = setOf(
            PageType.FEED,
            PageType.WISHLIST,
            PageType.PRODUCTS,
            PageType.CART,
        )
    }

    /**
     * Returns the ChildStackFragment with the given tag when there is one. Otherwise it returns
     * the last ChildStackFragment in the activity's fragment list, so profile routing still finds
     * a stack when no tag is given or the tag is absent. Returns null when the context has no
     * FragmentActivity.
     */
    private fun findHostStack(context: Context, fragmentTag: String?): ChildStackFragment? {
        val fragmentManager = context.findActivity()?.let { activity ->
            (activity as? FragmentActivity)?.supportFragmentManager
        }
        fragmentTag?.let {
            (fragmentManager?.findFragmentByTag(fragmentTag) as? ChildStackFragment)?.let {
                return it
            }
        }
        return fragmentManager?.fragments?.filterIsInstance<ChildStackFragment>()?.lastOrNull()
    }

    /**
     * Unlike findHostStack there is no fallback. The fragment must carry exactly this tag and be a
     * ChildStackFragment; otherwise the null result tells callers to open a modal instead.
     */
    private fun getChildFragment(context: Context, fragmentTag: String?): ChildStackFragment? {
        val fragment = context.findActivity()?.let { activity ->
            (activity as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag(fragmentTag)
        }
        return fragment as? ChildStackFragment
    }

    /**
     * Tab switching is left to the host activity and does nothing in activities that are not a
     * DeeplinkHandlerDelegate. That is why handOverToLaunchActivity runs first for tab page types.
     */
    private fun gotoDeeplinkTargetTab(context: Context, fragmentTag: String?, resetStack: Boolean = false) {
        context.findActivity()?.let {
            (it as? DeeplinkHandlerDelegate)?.updateMenuItem(fragmentTag, resetStack)
        }
    }

    private fun gotoGame(context: Context, targetId: String?, dateUntil: LocalDateTime?) {
        // The target id is lowercased with the root locale before comparison, so only a
        // displayName written in lower case can match. Any other id opens nothing.
        when (targetId?.lowercase(Locale.ROOT)) {
            GameTargetIds.Konfetti.displayName -> {
                context.applicationContext?.let { applicationContext ->
                    val gameIntent = Intent(applicationContext, FlutterGameActivity::class.java).apply {
                        // Passes the end time as epoch milliseconds read in UTC. For example, an
                        // end time at epoch second 1,000 becomes 1,000,000.
                        putExtra("gameEndDate", dateUntil?.toEpochSecond(ZoneOffset.UTC)?.times(1000))
                    }
                    context.startActivity(
                        gameIntent,
                        ActivityOptions.makeCustomAnimation(
                            applicationContext,
                            R.anim.anim_slide_in_right,
                            R.anim.anim_slide_out_left
                        ).toBundle()
                    )
                }
            }
        }
    }

    /**
     * Needs a product id; without one it only hides the overlay. With a tagged stack it pushes
     * ProductDetailFragment there, after clearing the stack when clearStack is set. Otherwise it
     * opens the same arguments in a modal.
     */
    private fun gotoProductDetail(context: Context, productId: String?, clearStack: Boolean, additionalParameter: List<String>?, fragmentTag: String?) {
        productId?.let {
            val child = getChildFragment(context, fragmentTag)
            // Non-empty parameters are passed in the list's toString form, e.g. listOf("M",
            // "blue") becomes "[M, blue]".
            val bundle = Bundle().apply {
                putString("ARG_PRODUCT_ID", it)
                // A link without parameters hands none: "[]" would become a size code that no size has.
                putString("ARG_ADDITIONAL_PARAMETER", additionalParameter?.takeIf { it.isNotEmpty() }?.toString())
                putInt("ARG_COLOR_ID", R.color.search_primary)
                putString("ARG_REFERRER", PageReferrer.DEEPLINK.toString())
                putStringArrayList("ARG_PATH", arrayListOf("Deeplink"))
            }
            if (child == null) {
                openTargetAsModal(context, bundle)
            } else {
                // Tracking is unblocked only on the in-stack path, not when the product opens as a
                // modal.
                trackingManager?.unblockTracking(true)
                if (clearStack) {
                    child.removeAllChildren()
                }
                child.addChildFragment(ProductDetailFragment.newInstance(bundle), "DetailFragment", true, false)
            }
        } ?: run {
            hideProgressOverlay(context)
        }
    }

    private fun hideProgressOverlay(context: Context) {
        // Does nothing unless the activity is a DeeplinkHandlerDelegate. One deeplink can reach
        // this several times: a CUSTOMER_AREA link outside LaunchActivity hides the overlay in
        // showProfileWith, in openProfileFor and again at the end of executeBffDeeplink's
        // dispatch.
        context.findActivity()?.let { (it as? DeeplinkHandlerDelegate)?.hideProgressOverlay() }
    }

    private fun openCheckOut(context: Context, deeplink: Deeplink) {
        // Hands the whole deeplink URL to CheckoutAuthActivity, started from the resolved
        // activity. Without an activity nothing starts, but the overlay is still hidden.
        val checkoutIntent = Intent(context, CheckoutAuthActivity::class.java).apply {
            putExtra("ARG_CHECKOUT_LINK", deeplink.url)
        }
        context.findActivity()?.startActivity(checkoutIntent)
        hideProgressOverlay(context)
    }

    private fun openProfileFor(context: Context, deeplink: Deeplink, clearStack: Boolean, fragmentTag: String?) {
        showProfileWith(context, deeplink, clearStack, fragmentTag)
        hideProgressOverlay(context)
    }

    /**
     * Mutates the caller's bundle, adding the modal child-stack keys and a close icon. If starting
     * with the animation options throws IllegalArgumentException, the same intent is started once
     * more without them; other exceptions propagate.
     */
    private fun openTargetAsModal(context: Context, params: Bundle) {
        params.putString("ARG_STACK_CASE", "ChildStackFragmentModal")
        params.putString("ARG_CHILD_STACK", "ChildStackFragmentModal")
        params.putBoolean("ARG_CLOSE_ICON", true)
        val modalIntent = Intent(context, ModalActivity::class.java).apply {
            putExtra("bundle", params)
        }
        val activityOptions = ActivityOptions.makeCustomAnimation(context, R.anim.anim_slide_up, R.anim.anim_stay).toBundle()
        try {
            context.startActivity(modalIntent, activityOptions)
        } catch (exception: IllegalArgumentException) {
            // retry without the animation options
            context.startActivity(modalIntent)
        }
    }

    private fun openUrlExternal(context: Context, activity: Activity?, url: String) {
        (activity as? UrlOpenDelegate)?.openUrlExternal(context, activity, url, trackingManager)
    }

    /**
     * Tracking is unblocked before the delegate check. So it happens even when the activity is not
     * a UrlOpenDelegate and nothing opens.
     */
    private fun openUrlInternal(context: Context, activity: Activity?, url: String) {
        trackingManager?.unblockTracking()
        (activity as? UrlOpenDelegate)?.openUrlInternal(context, activity, url)
    }

    private fun openUrlWebview(context: Context, url: String, title: String) {
        (context.findActivity() as? UrlOpenDelegate)?.openWebView(context, url, title)
    }

    /**
     * LaunchActivity shows the profile itself, and the method returns before hiding the overlay.
     * Because let is used without ?., a null activity also reaches the else branch. There, routing
     * goes through the stack from findHostStack; when no stack is found nothing navigates, but the
     * overlay is still hidden.
     */
    private fun showProfileWith(context: Context, deeplink: Deeplink, clearStack: Boolean, fragmentTag: String?) {
        context.findActivity().let { activity ->
            when (activity) {
                is LaunchActivity -> {
                    activity.showProfileWith(deeplink, clearStack)
                    return
                }
                else -> findHostStack(context, fragmentTag)?.let { stack ->
                    profileDeeplinkRouter.route(context, stack, deeplink, clearStack)
                }
            }
        }
        hideProgressOverlay(context)
    }

    /**
     * An explicit target tag wins. Otherwise the page type picks the tab, and types not listed
     * leave the tab as it is. CART and WISHLIST always reset their stack, and FEED and PRODUCTS
     * reset it even without clearStack. For example, PRODUCTS with clearStack false calls
     * updateMenuItem("ChildStackFragmentSearch", true), while PRODUCT passes false.
     */
    private fun switchTabForTarget(context: Context, deeplink: Deeplink, targetTag: String?, clearStack: Boolean) {
        targetTag?.let {
            gotoDeeplinkTargetTab(context, targetTag, clearStack)
        } ?: run {
            when {
                listOf(PageType.FEED, PageType.THEME_WORLD, PageType.GAME, PageType.INTERNAL).contains(deeplink.pageType) -> {
                    gotoDeeplinkTargetTab(context, "ChildStackFragmentFeed", clearStack || deeplink.pageType == PageType.FEED)
                }

                listOf(PageType.PRODUCTS, PageType.PRODUCT, PageType.PRODUCT_LIST).contains(deeplink.pageType) -> {
                    gotoDeeplinkTargetTab(context, "ChildStackFragmentSearch", clearStack || deeplink.pageType == PageType.PRODUCTS)
                }

                listOf(PageType.CART).contains(deeplink.pageType) -> {
                    gotoDeeplinkTargetTab(context, "ChildStackFragmentShopping", true)
                }

                listOf(PageType.WISHLIST).contains(deeplink.pageType) -> {
                    gotoDeeplinkTargetTab(context, "ChildStackFragmentWishlist", true)
                }

                listOf(PageType.CUSTOMER_AREA, PageType.ORDER_HISTORY, PageType.ORDER_DETAILS, PageType.STORE_DETAIL, PageType.STORE_LOCATOR).contains(deeplink.pageType) -> {
                    gotoDeeplinkTargetTab(context, "ChildStackFragmentProfile", clearStack)
                }
            }
        }
    }

    /**
     * Runs executeAfterResume at once when credentials exist. Otherwise it launches
     * CheckoutAuthActivity for authentication and runs the callback only after a result of
     * LoginFragment.RESULT_LOGIN_CLOSED. The callback waits until the activity is resumed again;
     * any other result drops the deeplink.
     */
    private fun triggerLogin(context: Context, executeAfterResume: () -> Unit) {
        if (!customerLoginDataRepository.hasCredentials()) {
            val loginIntent = Intent(context, CheckoutAuthActivity::class.java).apply {
                putExtra("ARG_AUTHENTICATION_TARGET", 0)
            }
            // Without a ComponentActivity no result can be received. Login then starts as a plain
            // activity, and the callback never runs.
            val activity = context.findActivity() as? ComponentActivity ?: run {
                context.startActivity(loginIntent, ActivityOptions.makeCustomAnimation(context, R.anim.anim_slide_up, R.anim.anim_stay).toBundle())
                return
            }
            // lateinit lets the result callback refer to its own launcher, which it unregisters
            // after the single result it handles. The nanoTime suffix gives each registration a
            // distinct key.
            lateinit var launcher: ActivityResultLauncher<Intent>
            launcher = activity.activityResultRegistry.register(
                "checkout_auth_${System.nanoTime()}",
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == LoginFragment.RESULT_LOGIN_CLOSED) {
                    if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        executeAfterResume()
                    } else {
                        // The observer removes itself on the first onResume, so the callback runs
                        // only once.
                        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                            override fun onResume(owner: LifecycleOwner) {
                                owner.lifecycle.removeObserver(this)
                                executeAfterResume()
                            }
                        })
                    }
                }
                launcher.unregister()
            }
            launcher.launch(loginIntent, ActivityOptionsCompat.makeCustomAnimation(context, R.anim.anim_slide_up, R.anim.anim_stay))
            return
        }
        executeAfterResume()
    }

    /**
     * The hand-over check and tab switch run before the login and user-data gates. So each
     * re-entry with afterLogin or withSession set repeats them, along with saving the tracking
     * params. An afterLogin re-entry stops silently if there are still no credentials, and a
     * withSession re-entry skips the wait.
     */
    override fun executeBffDeeplink(context: Context, deeplink: Deeplink, clearStack: Boolean, fragmentTag: String?, afterLogin: Boolean, withSession: Boolean) {
        if (handOverToLaunchActivity(context, deeplink, clearStack)) return
        switchTabForTarget(context, deeplink, fragmentTag, clearStack)
        trackingManager?.saveDeeplinkParams(deeplink, trackingManager.deeplinkReferrerStartActivity)
        if (!afterLogin && deeplink.loginRequired) {
            // Re-enters with afterLogin true, while withSession takes its interface default.
            triggerLogin(context) { executeBffDeeplink(context, deeplink, clearStack, fragmentTag, true) }
            return
        }
        if (afterLogin && deeplink.loginRequired && !customerLoginDataRepository.hasCredentials()) {
            return
        }
        if (!withSession && requiresUserDataReady(deeplink)) {
            // Waits at most USER_DATA_READY_TIMEOUT_MS, then re-enters with withSession true so
            // the wait is not repeated; afterLogin is kept as it was.
            CoroutineScope(Dispatchers.Main).launch {
                waitForUserDataReady(deeplink)
                executeBffDeeplink(context, deeplink, clearStack, fragmentTag, afterLogin, true)
            }
            return
        }
        Timber.tag(TAG).d("Referrer: ${trackingManager?.deeplinkReferrerStartActivity}")
        // Branches are checked in order. A GAME link missing its id or date, or a PRODUCT link
        // without an id, falls through to the else branch and opens its URL internally.
        CoroutineScope(Dispatchers.Main).launch {
            when {
                deeplink.pageType == PageType.THEME_WORLD -> {
                    openThemeWorld(context, deeplink, fragmentTag ?: "ChildStackFragmentFeed")
                }

                deeplink.pageType == PageType.PRODUCT_LIST -> {
                    openProductList(context, deeplink, fragmentTag ?: "ChildStackFragmentSearch")
                }

                // GAME and PRODUCT hide the overlay themselves and return before the shared hide
                // at the end.
                deeplink.pageType == PageType.GAME && deeplink.meta?.id != null && deeplink.meta.date != null -> {
                    gotoGame(context, deeplink.meta.id, deeplink.meta.date)
                    hideProgressOverlay(context)
                    return@launch
                }

                deeplink.pageType == PageType.PRODUCT && deeplink.meta?.id != null -> {
                    gotoProductDetail(context, deeplink.meta.id, clearStack, deeplink.additionalParameter, fragmentTag ?: "ChildStackFragmentSearch")
                    hideProgressOverlay(context)
                    return@launch
                }

                deeplink.pageType == PageType.CUSTOMER_AREA -> {
                    openProfileFor(context, deeplink, clearStack, fragmentTag)
                }

                deeplink.pageType == PageType.EXTERNAL -> {
                    openUrlInternal(context, context.findActivity(), deeplink.url)
                }

                deeplink.pageType == PageType.CHECKOUT -> {
                    openCheckOut(context, deeplink)
                }

                deeplink.pageType == PageType.INTERNAL -> {
                    trackingManager?.unblockTracking(true)
                    val url = deeplink.url
                    val title = deeplink.meta?.name ?: ""
                    openUrlWebview(context, url, title)
                }

                // Only LaunchActivity shows the privacy sheet; elsewhere this does nothing.
                deeplink.pageType == PageType.PRIVACY_SETTINGS -> {
                    (context.findActivity() as? LaunchActivity)?.showPrivacyBottomSheet()
                }

                deeplink.pageType == PageType.STORE_DETAIL -> {
                    openProfileFor(context, deeplink, clearStack, fragmentTag)
                }

                deeplink.pageType == PageType.STORE_LOCATOR -> {
                    openProfileFor(context, deeplink, clearStack, fragmentTag)
                }

                deeplink.pageType == PageType.ORDER_HISTORY -> {
                    openProfileFor(context, deeplink, clearStack, fragmentTag)
                }

                deeplink.pageType == PageType.ORDER_DETAILS -> {
                    openProfileFor(context, deeplink, clearStack, fragmentTag)
                }

                // These are the TAB_PAGE_TYPES, which handOverToLaunchActivity may also have taken
                // over before dispatch.
                listOf(PageType.FEED, PageType.WISHLIST, PageType.PRODUCTS, PageType.CART).contains(deeplink.pageType) -> {
                    // tab targets were already handled by switchTabForTarget -> do nothing
                }

                else -> {
                    openUrlInternal(context, context.findActivity(), deeplink.url)
                }
            }
            hideProgressOverlay(context)
        }
    }

    override fun findDeeplink(context: Context, url: String, clearStack: Boolean, fragmentTag: String?) {
        // Each call starts its own main-thread coroutine that is not tied to any lifecycle. Every
        // Deeplink that deeplinkFinder passes to the callback goes to executeBffDeeplink, with
        // afterLogin and withSession at their interface defaults.
        CoroutineScope(Dispatchers.Main).launch {
            deeplinkFinder.handleUrl(url) { deeplink ->
                executeBffDeeplink(context, deeplink, clearStack, fragmentTag)
            }
        }
    }

    /**
     * Hands a tab-level deeplink over to LaunchActivity when the current activity is not a
     * [DeeplinkHandlerDelegate]. Returns true if the deeplink was handed over.
     */
    internal fun handOverToLaunchActivity(context: Context, deeplink: Deeplink, clearStack: Boolean): Boolean {
        // Without an activity nothing is handed over, and the caller goes on.
        val current = context.findActivity() ?: return false
        val hasTabHost = current is DeeplinkHandlerDelegate
        // A CART link opened in an activity that is not a DeeplinkHandlerDelegate is handed over.
        // A PRODUCT link there, or any link in a delegate activity, is not.
        if (hasTabHost || !TAB_PAGE_TYPES.contains(deeplink.pageType)) return false

        current.startActivity(Intent(current, LaunchActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP reuses an existing LaunchActivity in the task and finishes
            // the activities above it instead of creating a new one. The extras carry the deeplink
            // and its clear flag.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("deeplink_id", "deeplinkBff")
            putExtra("extraBffDeeplink", deeplink)
            putExtra("extraBffClearStack", clearStack)
        })
        current.overrideSlideDownTransition()
        return true
    }

    override fun handlePseudoUrl(context: Context, url: String, fragmentTag: String) {
        CoroutineScope(Dispatchers.IO).launch {
            if (url.startsWith("ef://")) {
                configRepository.getConfig().catch { }.collect { result ->
                    if (result is Resource.Success) {
                        result.data?.let { config ->
                            config.pseudoUrls?.get(url)?.let {
                                findDeeplink(context, it, false, fragmentTag)
                            }
                        }
                    }
                }
            } else {
                findDeeplink(context, url, false, fragmentTag)
            }
        }
    }

    override fun openProductList(context: Context, deeplink: Deeplink, fragmentTag: String) {
        // Tracking is blocked first and unblocked only when the result list is pushed into an
        // existing stack. The modal path does not unblock it and leaves hiding the overlay to the
        // caller.
        trackingManager?.blockTracking()
        val child = getChildFragment(context, fragmentTag)
        val bundle = Bundle().apply {
            putParcelable("ARG_BFF_DEEPLINK", deeplink)
            putBoolean("ARG_OPEN_VIA_DEEPLINK", true)
            putString("ARG_CHILD_STACK", fragmentTag)
        }
        if (child == null) {
            openTargetAsModal(context, bundle)
        } else {
            trackingManager?.unblockTracking(true)
            child.addChildFragment(SearchResultFragment.newInstance(bundle), fragmentTag, true, false)
            hideProgressOverlay(context)
        }
    }

    override fun openProfile(context: Context, deeplink: Deeplink, clearStack: Boolean) {
        showProfileWith(context, deeplink, clearStack, null)
        hideProgressOverlay(context)
    }

    override fun openProfileTarget(context: Context, stack: ChildStackFragment, deeplink: Deeplink, clearStack: Boolean, ignoreSwitch: Boolean) {
        profileDeeplinkRouter.route(context, stack, deeplink, clearStack, ignoreSwitch)
    }

    override fun openStoreDetailsPage(context: Context, storeCode: String, storeDetail: StoreDetail?) {
        val fragmentManager = context.findActivity()?.let {
            (it as? FragmentActivity)?.supportFragmentManager
        }
        // Only the profile tab's stack is used, whatever tab is active; without it nothing opens.
        val child = fragmentManager?.findFragmentByTag("ChildStackFragmentProfile") as? ChildStackFragment
        val detailFragment = StoreDetailFragment.newInstance(storeCode, storeDetail)
        child?.addChildFragment(detailFragment, StoreDetailFragment::class.java.simpleName, true, true)
    }

    override fun openThemeWorld(context: Context, deeplink: Deeplink, fragmentTag: String) {
        val fragmentManager = context.findActivity()?.let {
            (it as? FragmentActivity)?.supportFragmentManager
        }

        // A missing tag means the stack is not in this activity, so the theme world opens in a
        // modal. The modal bundle gets its child-stack keys from openTargetAsModal.
        if (fragmentManager?.findFragmentByTag(fragmentTag) == null) {
            val bundle = Bundle()
            bundle.putParcelable("ARG_BFF_DEEPLINK", deeplink)
            openTargetAsModal(context, bundle)
        } else {
            // A fragment found under this tag must be a ChildStackFragment, since the hard cast
            // throws otherwise.
            val child: ChildStackFragment = fragmentManager.findFragmentByTag(fragmentTag) as ChildStackFragment
            trackingManager?.unblockTracking(true)
            val bundle = Bundle()
            bundle.putParcelable("ARG_BFF_DEEPLINK", deeplink)
            bundle.putString("ARG_CHILD_STACK", fragmentTag)
            child.addChildFragment(ThemeWorldRefreshFragment.newInstance(bundle), ThemeWorldRefreshFragment.TAG, true, false)
            hideProgressOverlay(context)
        }
    }

    /**
     * Whether the deeplink needs the user data to be loaded before navigating.
     */
    internal fun requiresUserDataReady(deeplink: Deeplink): Boolean {
        // Only family card activation inside the customer area waits for user data; every other
        // link navigates at once.
        return deeplink.pageType == PageType.CUSTOMER_AREA &&
            deeplink.subPageType == SubPageType.FAMILY_CARD_ACTIVATION
    }

    /**
     * Suspend until the session is ready and [SessionManager.profileState] reports
     * `userDataLoading = false`, or until [USER_DATA_READY_TIMEOUT_MS] passes — whichever happens
     * first. On timeout only a warning is logged and the caller navigates anyway.
     */
    internal suspend fun waitForUserDataReady(deeplink: Deeplink) {
        // isReady is checked only when profileState emits, so the wait ends at the first emission
        // for which both conditions hold. The block then yields true. After 2,000 ms
        // withTimeoutOrNull yields null instead, which becomes false.
        val ready = withTimeoutOrNull(USER_DATA_READY_TIMEOUT_MS) {
            sessionManager.profileState.first { state ->
                sessionManager.isReady && !state.userDataLoading
            }
            true
        } ?: false
        if (!ready) {
            Timber.w(
                "Deeplink user-data wait timed out after %sms for pageType=%s subPageType=%s. Navigating anyway.",
                USER_DATA_READY_TIMEOUT_MS,
                deeplink.pageType,
                deeplink.subPageType,
            )
        }
    }
}
