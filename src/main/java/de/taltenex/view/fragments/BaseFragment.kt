/*
 * Abstract base for the app's fragments: it routes content link actions to theme worlds, search
 * results, product details, mail, dial or deeplinks, and it queues snackbars so only one shows at
 * a time. handleLinkAction is the central dispatcher; when a link needs a family card the user
 * lacks, it stores the action in savedLinkAction, runs the family-card flow, and replays the
 * action through openSavedLinkAction once handleFamilyCardFlowReturn receives a matching result.
 * Snackbar requests go through snackBarQueue, and the next bar is shown from the previous bar's
 * dismiss callback. Reminder subscriptions blocked by missing notification or exact-alarm
 * permission are parked in fields and retried in onResume.
 */
package de.taltenex.view.fragments

import android.animation.Animator
import android.animation.ValueAnimator
import android.any.TAG
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.openWebActivity
import android.content.showAlarmAndReminderOverlay
import android.content.showGuestSessionWishlistWarning
import android.content.showPushOverlay
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.graphics.toArgb
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.activities.LaunchActivity
import de.taltenex.activities.bonuscard.BonusCardActivity
import de.taltenex.common.Resource
import de.taltenex.data.delegate.DeeplinkHandlerInterface
import de.taltenex.data.delegate.ProductDetailOpener
import de.taltenex.data.delegate.ProductDetailOpenerImpl
import de.taltenex.data.delegate.UrlOpenDelegate
import de.taltenex.data.delegate.UrlOpenDelegateImpl
import de.taltenex.features.common.ext.toIntColor
import de.taltenex.features.core.domain.data.model.LinkAction
import de.taltenex.features.core.domain.data.model.LinkActionType
import de.taltenex.features.core.domain.data.model.toS2sPageType
import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository
import de.taltenex.features.customer.domain.repository.CustomerRepository
import de.taltenex.features.product_categories.common.OpenAsIdentifier
import de.taltenex.features.product_categories.domain.model.Category
import de.taltenex.features.product_categories.domain.repository.CategoryRepository
import de.taltenex.features.themeworld.domain.model.NotifyData
import de.taltenex.model.service.NotifyDataReminderService
import de.taltenex.model.singletons.AppRateManager
import de.taltenex.model.singletons.DeviceManager
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.tracking.TrackingHelper
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.model.utils.Utils
import de.taltenex.model.utils.communication.NotificationHelper
import de.taltenex.presentation.theme.taltenexBlue
import de.taltenex.tracking.s2s.S2sTrackingViewModel
import de.taltenex.view.fragments.profile.ThemeWorldRefreshFragment
import de.taltenex.view.shared.PageReferrer
import de.taltenex.view.views.AnimatedContainer
import de.taltenex.view.views.FamilyCardInformationBottomSheet
import de.taltenex.view.views.SnackBar
import java.util.concurrent.ConcurrentLinkedQueue
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Basisklasse für alle Fragments in der App
 * enthält global genutzte Funktionen
 */
@AndroidEntryPoint
abstract class BaseFragment :
    Hilt_BaseFragment(),
    ProductDetailOpener by ProductDetailOpenerImpl(),
    UrlOpenDelegate by UrlOpenDelegateImpl() {

    /**
     * Hilt fills these lateinit fields when the fragment attaches, so reading any of them before
     * attachment throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var customerLoginDataRepository: CustomerLoginDataRepository

    /**
     * Supplies bonusCard for the family-card gate in handleLinkAction and profileState for the
     * wait in openFamilyCardLoadingBottomSheet.
     */
    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var categoryRepository: CategoryRepository

    /**
     * Used for links that match no typed branch in handleLinkAction, and passed on to the guest
     * wishlist warning.
     */
    @Inject
    lateinit var deeplinkHandler: DeeplinkHandlerInterface

    @Inject
    lateinit var trackingHelper: TrackingHelper

    @Inject
    lateinit var trackingManager: TrackingManager

    /**
     * Scoped to the host activity, so every fragment in the same activity shares one instance.
     */
    val s2sTrackingViewModel: S2sTrackingViewModel by activityViewModels()

    // Kennzeichen für welchen Themewelt-Push gerade die Benachrichtigungen freigegeben werden
    private var runningPushSubscription: NotifyData? = null
    /**
     * Only meaningful while runningPushSubscription is non-null; it records whether the parked
     * request was a subscribe or an unsubscribe.
     */
    private var runningPushSubscribe: Boolean = true
    /**
     * Callback of the parked request, replayed with it in onResume; it is reset to a no-op at the
     * start of every manageLocalPush call.
     */
    private var onSuccessPushSubscription: () -> Unit = {}
    /**
     * Set while openFamilyCardLoadingBottomSheet waits for profile data and reset to null once
     * that wait has finished.
     */
    var profileCheckJob: Job? = null

    // Warteschlange mit SnackBars, um immer nur eine davon anzuzeigen
    private val snackBarQueue = ConcurrentLinkedQueue<SnackBar>()

    protected var themeWorldId: String? = null

    protected var themeWorldTitle: String? = null

    /**
     * Link action waiting for the family-card flow to finish; handleLinkAction sets it,
     * openSavedLinkAction consumes it, and an unrecognised flow result discards it.
     */
    var savedLinkAction: SavedLinkActionHandler? = null

    /**
     * Snapshot of the handleLinkAction arguments, so the call can be repeated unchanged after the
     * flow.
     */
    data class SavedLinkActionHandler(
        val linkAction: LinkAction,
        val currentStack: String,
        val trackingPath: ArrayList<String>,
        val comingSoon: Boolean
    )

    /**
     * Registered as a field initializer, which keeps the registration ahead of the fragment
     * reaching STARTED as the Activity Result API requires; both BonusCardActivity and the bottom
     * sheet launch through it.
     */
    val linkActionReturn = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val fcFlowResult = result.resultCode
        /**
         * Activity results and the bottom sheet's direct callback go through the same switch, so
         * each result code has one handling.
         */
        handleFamilyCardFlowReturn(fcFlowResult)
    }

    // Ergebnis-Codes des Familienkarten-Flows
    private fun handleFamilyCardFlowReturn(fcFlowResult: Int) {
        when (fcFlowResult) {
            // The user must still act in the information sheet, so the sheet is opened again.
            FamilyCardInformationBottomSheet.FAMILYCARD_FLOW_OPEN_BOTTOMSHEET -> {
                openFamilyCardBottomSheetForFlow()
            }

            FamilyCardInformationBottomSheet.FAMILYCARD_FLOW_OPEN_LINK_TARGET -> {
                // The flow is finished, so the stored link action is now opened.
                openSavedLinkAction()
            }

            // After a registration the profile may still be loading, so the family card is checked
            // only once loading has finished.
            FamilyCardInformationBottomSheet.FAMILYCARD_FLOW_AFTER_REGISTRATION -> {
                openFamilyCardLoadingBottomSheet()
            }

            else -> {
                // Any other code ends the flow; dropping the stored action makes sure a later
                // openSavedLinkAction call cannot replay it.
                savedLinkAction = null
            }
        }
    }

    private fun openFamilyCardBottomSheetForFlow() {
        // Without a context the sheet is not shown, and savedLinkAction remains stored.
        context?.let {
            // The sheet gets handleFamilyCardFlowReturn as its callback and linkActionReturn as
            // its launcher, so any code it produces comes back into the same switch.
            val bottomSheetFragment = FamilyCardInformationBottomSheet().forFamilyCardReqFlow({
                handleFamilyCardFlowReturn(it)
            }, linkActionReturn)
            bottomSheetFragment.show(childFragmentManager, FamilyCardInformationBottomSheet::class.TAG)
        }
    }

    private fun openFamilyCardLoadingBottomSheet() {
        // The tag "fcFlow" must match the hide call below, because the overlay is shown and hidden
        // per source.
        showBlockingProgressOverlay("fcFlow")
        // Launched in the fragment's own lifecycleScope rather than the view's, so the wait
        // continues while the view is being recreated and ends only when the fragment is
        // destroyed.
        profileCheckJob = lifecycleScope.launch {
            // Every emission while userDataLoading is true is ignored; the first emission that is
            // not loading decides the outcome.
            sessionManager.profileState.collect { state ->
                if (!state.userDataLoading && isActive) {
                    hideBlockingProgressOverlay("fcFlow")

                    // A family card number shows the registration produced a card, so the original
                    // link opens; otherwise the user goes back into the sheet.
                    if (state.familyCardNumber != null) {
                        openSavedLinkAction()
                    } else {
                        openFamilyCardBottomSheetForFlow()
                    }

                    // Cancelling the coroutine ends the collect after this one decision; the
                    // isActive check above drops any emission that arrives during cancellation.
                    this@launch.cancel()
                    profileCheckJob = null
                }
            }
        }
    }

    private fun openSavedLinkAction() {
        // The field is cleared before the replay. The stored copy has familyCardReq set to false,
        // so handleLinkAction does not enter the gate a second time, and a repeated call finds
        // nothing to replay.
        savedLinkAction?.let {
            savedLinkAction = null
            handleLinkAction(it.linkAction, it.currentStack, it.trackingPath, it.comingSoon)
        }
    }

    /**
     * Öffnet den SearchResult
     * searchCategory = category_id
     */
    protected fun openSearchResult(
        params: Bundle,
        categoryId: String?,
        categoryName: String?,
        subline: String? = null,
        waveColor: Int? = null,
        themeColor: Int? = null,
        clearStack: Boolean = true,
        currentStack: String,
        trackingPath: ArrayList<String>
    ) {
        // The caller's Bundle is changed in place: ARG_BFF_DEEPLINK is removed and the search
        // arguments are added to it.
        activity?.let {
            params.remove("ARG_BFF_DEEPLINK")
            params.putString("ARG_SEARCH_CATEGORY", categoryId)
            params.putBoolean("ARG_AS_PRODUCTLIST", true)
            params.putBoolean("ARG_AS_WATSONLIST", true)

            params.putString("ARG_CATEGORY_NAME", categoryName)
            params.putString("ARG_SUBTITLE", subline)
            params.putString("ARG_CHILD_STACK", currentStack)
            params.putStringArrayList("ARG_PATH", trackingPath)

            // Color precedence is wave color, then theme color, then taltenexBlue; for example
            // waveColor null and themeColor 0xFF00AA00 stores 0xFF00AA00.
            params.putInt(
                "ARG_COLOR",
                waveColor ?: themeColor ?: taltenexBlue.toArgb()
            )

            // Only a ChildStackFragment registered under currentStack can host the result; if none
            // is found, the call does nothing.
            val f = it.supportFragmentManager.findFragmentByTag(currentStack)
            if (f is ChildStackFragment) {
                if (clearStack) {
                    try {
                        // popBackStack is asynchronous and removes only the top entry of the child
                        // stack, which makes room for the new result; exceptions are printed, and
                        // the add below still runs.
                        f.childFragmentManager.popBackStack()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                // The fragment is added on top with a back-stack entry instead of replacing the
                // current child, so back returns to the caller.
                f.addChildFragment(
                    SearchResultFragment.newInstance(params),
                    SearchResultFragment.TAG,
                    addToBackStack = true,
                    replace = false
                )
            }
        }
    }

    // Zeigt einen Fullscreen progress an, fromSource kennzeichnet den Aufrufer
    fun showBlockingProgressOverlay(fromSource: String? = null) {
        (activity as? LaunchActivity)?.showProgressOverlay(fromSource)
    }

    /**
     * Pass the same fromSource used when showing; outside LaunchActivity both calls do nothing.
     */
    fun hideBlockingProgressOverlay(fromSource: String? = null) {
        (activity as? LaunchActivity)?.hideProgressOverlay(fromSource)
    }

    /**
     * Prüft ob ein übergeordnetes Fragment entfernt wird
     */
    private fun getRemovingParentFragment(): Fragment? {
        // Walks up the parentFragment chain and returns the nearest ancestor that is being
        // removed, or null at the root.
        var f: Fragment? = parentFragment
        while (f != null) {
            if (f.isRemoving) {
                Timber.v("%s is removing", f.toString())
                return f
            }

            f = f.parentFragment
        }
        return null
    }

    override fun onCreateAnimator(transit: Int, enter: Boolean, nextAnim: Int): Animator? {
        // Only exit animations are affected; enter animations always use the default.
        if (!enter) {
            // wenn ein übergeordnetes Fragment entfernt wird,
            // unabhängig von transit mit mittlerer Dauer animieren
            Timber.v("onCreateAnimator")
            // When an ancestor is removed, its own animation decides what is visible, so this
            // child returns an animator with no target. That animator changes no property and only
            // holds the child's view for the medium duration.
            if (getRemovingParentFragment() != null) {
                return ValueAnimator.ofFloat(0f, 1f)
                    .setDuration(
                        resources.getInteger(
                            /* id = */
                            android.R.integer.config_mediumAnimTime
                        ).toLong()
                    )
            }
        }
        // Otherwise the default behavior applies to transit and nextAnim.
        return super.onCreateAnimator(transit, enter, nextAnim)
    }

    protected fun openCmsThemeWorld(
        themeWorldCmsId: String,
        categoryId: String?,
        headline: String?,
        subline: String?,
        waveColor: Int?,
        anchor: String? = null,
        notifyData: NotifyData? = null,
        currentStack: String = "ChildStackFragmentFeed",
        comingSoon: Boolean = false,
        path: ArrayList<String> = arrayListOf()
    ) {
        // As in openSearchResult, the target stack is found by tag, and nothing happens when no
        // ChildStackFragment carries currentStack.
        activity?.let {
            val f = it.supportFragmentManager.findFragmentByTag(currentStack)
            if (f is ChildStackFragment) {
                // The default currentStack is the feed stack, and callers in this class always
                // pass their own stack.
                val bundle = Bundle().apply {
                    putString("ARG_THEME_PAGE_ID", themeWorldCmsId)
                    putString("ARG_CATEGORY_ID", categoryId)
                    putStringArrayList("ARG_PATH", path)
                    putBoolean("ARG_COMING_SOON", comingSoon)
                    putString("ARG_ANCHOR", anchor)
                    putString("ARG_CHILD_STACK", currentStack)
                    putParcelable("ARG_NOTIFY_DATA", notifyData)
                    putString("ARG_TITLE", headline)
                    putString("ARG_SUBTITLE", subline)
                    // A null wave color falls back to taltenexBlue, so ARG_COLOR is always
                    // present.
                    if (waveColor != null) {
                        putInt("ARG_COLOR", waveColor)
                    } else {
                        putInt("ARG_COLOR", taltenexBlue.toArgb())
                    }
                }
                // Unlike openSearchResult, this call asks addChildFragment to replace the current
                // child.
                f.addChildFragment(
                    ThemeWorldRefreshFragment.newInstance(
                        bundle
                    ),
                    ThemeWorldRefreshFragment.TAG,
                    addToBackStack = true,
                    replace = true
                )
            }
        }
    }

    protected fun loadCategoryInformation(
        hclId: String? = null,
        categoryId: String? = null,
        onSuccess: (Category) -> Unit,
        onError: () -> Unit
    ) {
        // Collection is tied to the view lifecycle, so callbacks stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Exactly one of the two ids is expected; both default to null.
            categoryRepository.getCategory(
                hclId = hclId,
                categoryId = categoryId
            ).collectLatest { result ->
                if (result is Resource.Success) {
                    // collectLatest cancels a slow handler when a newer emission arrives. Resource
                    // states other than Success and Error trigger neither callback.
                    onSuccess(result.data!!)
                }
                if (result is Resource.Error) {
                    onError()
                }
            }
        }
    }

    /**
     * Dispatches one content link: tracking first, then the family-card gate, then one branch per
     * LinkActionType.
     */
    protected fun handleLinkAction(
        linkAction: LinkAction,
        currentStack: String,
        trackingPath: ArrayList<String>,
        comingSoon: Boolean
    ) {
        // Tracking runs before the gate, so a click is counted even when the link is held back;
        // without trackingInfo, nothing is sent.
        linkAction.trackingInfo?.let { trackingInfo ->
            trackingManager.sendElementClickData(
                pageType = "Newsfeed",
                trackingInfo,
                envType = "Teaserklick"
            )
            // A blank target is reported as null instead of an empty id.
            s2sTrackingViewModel.trackTeaserClick(
                sourcePageType = "Newsfeed",
                targetPageType = linkAction.type.toS2sPageType(),
                targetPageId = linkAction.target.ifBlank { null },
                teaserId = trackingInfo["teaser_id"],
                teaserType = trackingInfo["teaser_type"]
            )
        }

        // The gate applies only when the link requires a family card and the session has no bonus
        // card.
        if (linkAction.familyCardReq &&
            sessionManager.bonusCard == null
        ) {
            // familyCardReq is turned off in the stored copy so the replay after the flow does not
            // trigger the gate again. trackingInfo is not carried over.
            val linkActionHandler = linkAction.copy(
                trackingInfo = null,
                familyCardReq = false
            )
            // Any earlier saved action is overwritten, so only the latest gated link is replayed.
            savedLinkAction = SavedLinkActionHandler(
                linkActionHandler,
                currentStack,
                trackingPath,
                comingSoon
            )

            // With stored credentials the in-app sheet starts the flow; otherwise
            // BonusCardActivity is launched through linkActionReturn, which reports its result
            // back to handleFamilyCardFlowReturn.
            if (customerLoginDataRepository.hasCredentials()) {
                openFamilyCardBottomSheetForFlow()
                return
            } else {
                context?.let {
                    val intent = Intent(it, BonusCardActivity::class.java)
                    // The activity slides up while the current screen stays in place.
                    val options: ActivityOptionsCompat = ActivityOptionsCompat.makeCustomAnimation(
                        it, R.anim.anim_slide_up, R.anim.anim_stay
                    )
                    intent.putExtra("ignoreSwitch", false)
                    // Marks the launch as part of the family-card requirement flow.
                    intent.putExtra("ARG_FAMILY_CARD_REQ", true)
                    linkActionReturn.launch(intent, options)
                    return
                }
            }
            // Reached only when context is null; either way the link is not opened now, and
            // savedLinkAction stays stored.
            return
        }

        when (linkAction.type) {
            LinkActionType.CMS_THEME -> {
                // The category id is secondaryId, or target when secondaryId is missing; for
                // example secondaryId null with target "abc" loads category "abc".
                val secondaryId = (linkAction.secondaryId ?: linkAction.target)
                // erst Kategorie auflösen und bei Ladefehler LinkActionTargetInfo nutzen
                loadCategoryInformation(
                    categoryId = secondaryId,
                    onSuccess = { category ->
                        val waveColorFinal = category.waveColor?.toIntColor()
                        val overline = category.overline ?: ""
                        openCmsThemeWorld(
                            linkAction.target,
                            category.id,
                            category.name,
                            overline,
                            waveColorFinal,
                            linkAction.anchor,
                            linkAction.notifyData,
                            currentStack,
                            comingSoon = comingSoon,
                            path = trackingPath
                        )
                    },
                    onError = {
                        val categoryId = (
                            linkAction.secondaryId
                                ?: linkAction.notifyData?.linkTarget
                            )
                        val headline = linkAction.linkActionTargetInfo?.headline ?: ""
                        val waveColorFallback = linkAction.linkActionTargetInfo?.waveColor?.toIntColor()
                        val overlineFallback = ""

                        openCmsThemeWorld(
                            linkAction.target,
                            categoryId,
                            headline,
                            overlineFallback,
                            waveColorFallback,
                            linkAction.anchor,
                            linkAction.notifyData,
                            currentStack,
                            comingSoon = comingSoon,
                            path = trackingPath
                        )
                    }
                )
            }

            // The target is a category id; how it opens depends on the loaded category's openAs.
            LinkActionType.CATEGORY -> {
                loadCategoryInformation(
                    categoryId = linkAction.target,
                    onSuccess = { category ->
                        when (category.openAs) {
                            // A theme-world category opens its pageId as a CMS page, using the
                            // category's name, overline and color.
                            OpenAsIdentifier.THEME_WORLD -> {
                                val waveColor = category.waveColor?.toIntColor()
                                openCmsThemeWorld(
                                    category.pageId,
                                    category.id,
                                    category.name,
                                    category.overline ?: "",
                                    waveColor,
                                    linkAction.anchor,
                                    linkAction.notifyData,
                                    currentStack,
                                    comingSoon = comingSoon,
                                    path = trackingPath
                                )
                            }

                            else -> {
                                // Every other openAs value opens a product search list; clearStack
                                // false keeps the current child on the stack.
                                openSearchResult(
                                    params = Bundle(),
                                    categoryId = category.id,
                                    categoryName = category.name,
                                    subline = category.overline,
                                    waveColor = category.waveColor?.toIntColor(),
                                    clearStack = false,
                                    currentStack = currentStack,
                                    trackingPath = trackingPath
                                )
                            }
                        }
                    },
                    onError = {
                        viewLifecycleOwner.lifecycleScope.launch {
                            // Failures are reported inside a new coroutine, and only while a
                            // context exists; the message depends on whether a connection exists.
                            context?.let { context ->
                                if (Utils.checkConnection(context)) {
                                    showSnackBar(
                                        SnackBar.TYPE_ERROR,
                                        getString(R.string.themeworld_no_link_target)
                                    )
                                } else {
                                    showSnackBar(
                                        SnackBar.TYPE_ERROR,
                                        getString(R.string.themeworld_no_link_target_offline)
                                    )
                                }
                            }
                        }
                    }
                )
            }

            LinkActionType.PRODUCT -> {
                // Product details always open in the feed stack, whatever currentStack is, via the
                // ProductDetailOpener delegate.
                openDetailScreen(
                    product = null,
                    partNumber = linkAction.target,
                    tag = "ChildStackFragmentFeed",
                    themeColor = null,
                    comingSoon = comingSoon,
                    path = trackingPath,
                    themeId = null,
                    activity = activity,
                    currentFragment = this,
                    referrer = PageReferrer.THEME.toString()
                )
            }

            LinkActionType.PAGE -> {
                // Without a secondaryId, the notify data's link target is used as the category id.
                val categoryId = (
                    linkAction.secondaryId
                        ?: linkAction.notifyData?.linkTarget
                    )
                // PAGE opens the theme world straight from the data in the link, without loading a
                // category; it uses the same fallbacks as the CMS_THEME error path.
                val headline = linkAction.linkActionTargetInfo?.headline ?: ""
                val waveColor = linkAction.linkActionTargetInfo?.waveColor?.toIntColor()
                val overline = ""

                openCmsThemeWorld(
                    linkAction.target,
                    categoryId,
                    headline,
                    overline,
                    waveColor,
                    linkAction.anchor,
                    linkAction.notifyData,
                    currentStack,
                    comingSoon = comingSoon,
                    path = trackingPath
                )
            }

            // ERROR shows the same snackbars as a failed CATEGORY load; it is also where a failing
            // deeplink lookup ends up.
            LinkActionType.ERROR -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    context?.let { context ->
                        if (Utils.checkConnection(context)) {
                            showSnackBar(
                                SnackBar.TYPE_ERROR,
                                getString(R.string.themeworld_no_link_target)
                            )
                        } else {
                            showSnackBar(
                                SnackBar.TYPE_ERROR,
                                getString(R.string.themeworld_no_link_target_offline)
                            )
                        }
                    }
                }
            }

            else -> {
                // Every remaining type treats target as a URL.
                val link = linkAction.target
                val anchor = linkAction.anchor

                // The schemes are matched by prefix only, without parsing the URI.
                if (link.startsWith("mailto") ||
                    link.startsWith("tel")
                ) {
                    if (link.startsWith("mailto")) {
                        openMailChooser(context, link)
                    } else {
                        // ACTION_DIAL only fills in the dialer with the number and does not place
                        // the call.
                        val phoneIntent = Intent(Intent.ACTION_DIAL, Uri.parse(link))
                        context?.startActivity(phoneIntent)
                    }
                    return
                }
                // Only exceptions thrown synchronously by findDeeplink are caught here; they are
                // turned into an ERROR action.
                try {
                    context?.let {
                        deeplinkHandler.findDeeplink(
                            context = it,
                            url = link,
                            clearStack = false,
                            fragmentTag = currentStack
                        )
                    }
                } catch (e: Exception) {
                    // The error action has no trackingInfo, so the recursive call sends no second
                    // click event and ends in the ERROR branch.
                    val errorLinkAction = LinkAction(
                        type = LinkActionType.ERROR,
                        target = "",
                        secondaryId = null,
                        trackingInfo = null,
                        linkActionTargetInfo = null,
                        anchor = null
                    )
                    handleLinkAction(
                        errorLinkAction,
                        currentStack,
                        trackingPath,
                        comingSoon
                    )
                }
            }
        }
    }

    fun showWebActivity(title: String, url: String) {
        // Does nothing while the fragment is not attached to an activity.
        activity?.openWebActivity(title, url)
    }

    /**
     * Resolves the string resource and delegates to the text overload; onDismiss is passed on as
     * the listener.
     */
    fun showSnackBar(
        type: Int,
        @StringRes textRes: Int,
        button: Boolean = false,
        onDismiss: SnackBar.SnackBarListener? = null,
        link: String? = null,
        marginTop: Int = 0
    ) {
        context?.let {
            val text = it.getString(textRes)
            showSnackBar(
                type = type,
                text = text,
                button = button,
                listener = onDismiss,
                link = link,
                marginTop = marginTop
            )
        }
    }

    /**
     * Queues a snackbar unless a bar with the same text is already queued or already on screen.
     */
    fun showSnackBar(
        type: Int,
        text: String,
        button: Boolean = false,
        listener: SnackBar.SnackBarListener? = null,
        link: String? = null,
        marginTop: Int = 0
    ) {
        // erzeuge Snackbar mit Text
        context?.let { context ->
            synchronized(snackBarQueue) {
                // wenn die Snackbar in der Warteschlange nicht enthalten ist
                if (snackBarQueue.isEmpty() || snackBarQueue.firstOrNull { bar -> bar.text == text } == null) {
                    // If the layout has no R.id.snackbar view, the run branch below queues the bar
                    // without checking what is on screen.
                    view?.findViewById<View>(R.id.snackbar)?.let { sb ->
                        // wenn noch nicht angezeigt...
                        if (sb.findViewById<TextView>(R.id.snackbar_text)?.text != text) {
                            // The bar is built from the arguments through the SnackBar builder.
                            val snackBar = SnackBar.create(context) {
                                type { type }
                                text { text }
                                button { button }
                                actionListener { listener }
                                link { link }
                            }
                            // ...wird sie der Warteschlange zugefügt
                            snackBarQueue.add(snackBar)

                            // zeige Snackbar, wenn nicht bereits angezeigt wird
                            showSnackBar(marginTop)
                        }
                    } ?: run {
                        val snackBar = SnackBar.create(context) {
                            type { type }
                            text { text }
                            button { button }
                            actionListener { listener }
                            link { link }
                        }
                        snackBarQueue.add(snackBar)
                        // Only the first call's marginTop applies to this bar; later bars that
                        // start from a dismiss use a margin of 0.
                        showSnackBar(marginTop)
                    }
                }
            }
        }
    }

    /**
     * Shows the head of the queue, and hands the dismiss callback the job of showing the next bar.
     */
    private fun showSnackBar(marginTop: Int = 0) {
        val view = view
        synchronized(snackBarQueue) {
            // A bar is dequeued only if these two snackbar view lookups differ and the queue is
            // not empty.
            if (DeviceManager.getInstance().findView(view, R.id.snackbar) !=
                view?.findViewById<View>(R.id.snackbar) &&
                !snackBarQueue.isEmpty()
            ) {
                // Queue.remove() throws when the queue is empty; the isEmpty check above prevents
                // that.
                val snackBar: SnackBar = snackBarQueue.remove()

                // The container is moved below the toolbar when both views exist. For example, a
                // toolbar height of 168, a toolbar top margin of 0 and marginTop 24 give a
                // topMargin of 192.
                view?.findViewById<AnimatedContainer>(R.id.snackbar_container)?.let { container ->
                    view.findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
                        val layoutParams = container.layoutParams as MarginLayoutParams
                        val toolbarMargins =
                            toolbar.layoutParams as? MarginLayoutParams
                        layoutParams.topMargin = toolbar.height +
                            (toolbarMargins?.topMargin ?: 0) + marginTop
                        // Layout params are assigned again so the margin change triggers a new
                        // layout.
                        container.layoutParams = layoutParams
                    }
                }

                // DeviceManager finds the view the bar attaches to, using the appbar and snackbar
                // container ids.
                snackBar.show(
                    view = DeviceManager.getInstance().findView(
                        view,
                        R.id.appbar,
                        R.id.snackbar_container
                    ),
                    object : SnackBar.SnackBarListener {
                        // The caller's listener receives the SnackBar itself, not the view; after
                        // that the next queued bar is shown.
                        override fun onDismiss(view: View) {
                            snackBar.listener?.onDismiss(snackBar)
                            showSnackBar()
                        }

                        // Link taps are passed on and do not advance the queue.
                        override fun onTextLink(view: View) {
                            snackBar.listener?.onTextLink(snackBar)
                        }
                    }
                )
            }
        }
    }

    /**
     * Creates or removes a reminder for notifyData. If a permission is missing, the request is
     * parked for onResume instead, and onSuccess is not called.
     */
    protected fun manageLocalPush(
        notifyData: NotifyData,
        subscribe: Boolean,
        showWarnings: Boolean = true,
        onSuccess: () -> Unit = {}
    ) {
        // Clearing first makes sure a successful call never leaves an older request parked.
        runningPushSubscription = null
        onSuccessPushSubscription = {}

        // Permission for "reminder" notifications is checked first; if it is missing, the request
        // is parked and the push overlay may be shown.
        if (!NotificationHelper.areNotificationsEnabled(requireContext(), "reminder")) {
            if (showWarnings) {
                activity?.let { activity ->
                    context?.showPushOverlay(activity)
                }
            }
            // The parked values are replayed by onResume.
            runningPushSubscription = notifyData
            runningPushSubscribe = subscribe
            onSuccessPushSubscription = onSuccess
            return
        }

        // Exact-alarm permission exists only from Android 12 (API 31) on; earlier versions skip
        // this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            // Without exact-alarm permission, the request is parked the same way and the alarm
            // overlay may be shown.
            if (!alarmManager.canScheduleExactAlarms()) {
                if (showWarnings) {
                    activity?.let { activity ->
                        context?.showAlarmAndReminderOverlay(activity)
                    }
                }
                runningPushSubscription = notifyData
                runningPushSubscribe = subscribe
                onSuccessPushSubscription = onSuccess
                return
            }
        }

        if (subscribe) {
            context?.let { context ->
                NotifyDataReminderService.create(context, notifyData)
                // Only subscribing shows a confirmation; removing a reminder is silent.
                showNotificationAddedSnackbar()
            }
        } else {
            context?.let { context -> NotifyDataReminderService.remove(context, notifyData) }
        }

        // Runs only on this path, after the reminder has been created or removed.
        onSuccess()
    }

    private fun showNotificationAddedSnackbar() {
        showSnackBar(SnackBar.TYPE_INFORMATION, R.string.reminder_snackbar)
        // After confirming a reminder, AppRateManager checks whether to show its app-rating
        // overlay.
        AppRateManager.getInstance().checkForAppRateOverlay()
    }

    protected fun trackWebViewPageViewIfAttached(pageType: String, pageName: String) {
        // activityViewModels needs the host activity, so reading s2sTrackingViewModel while
        // detached would throw.
        if (!isAdded) {
            Timber.v("skip s2s webview tracking, fragment not attached: $pageType / $pageName")
            return
        }

        s2sTrackingViewModel.trackWebViewPageView(pageType, pageName)
    }

    override fun onResume() {
        super.onResume()
        // The retry after returning from settings repeats the parked request and shows no
        // warnings, so a request that is still blocked stays parked silently.
        runningPushSubscription?.let { notifyData ->
            manageLocalPush(
                notifyData,
                subscribe = runningPushSubscribe,
                showWarnings = false,
                onSuccess = onSuccessPushSubscription
            )
        }
    }

    /**
     * Method to execute if this Fragment of its parent ChildStack
     * gets deselected (for example with tab)
     */
    open fun onDeselect() {
        // Leaving the tab drops queued and visible snackbars, and any parked reminder request, so
        // that request is not retried on the next resume.
        removeSnackbar()
        runningPushSubscription = null
    }

    open fun removeSnackbar() {
        // Locks the queue so no bar can be queued while the visible one is removed and the queue
        // is cleared.
        synchronized(snackBarQueue) {
            val view = view
            // The snackbar view is detached from its parent directly.
            view?.findViewById<View>(R.id.snackbar)?.let { snackBar ->
                snackBar.parent?.let { parent ->
                    (parent as ViewGroup).removeView(snackBar)
                }
            }
            snackBarQueue.clear()
        }
    }

    fun showGuestSessionWishlistWarning() {
        val currentActivity = activity
        if (currentActivity != null) {
            // Shows the warning in pink and records which dialog button was tapped, login or
            // register; nothing happens while detached.
            currentActivity.showGuestSessionWishlistWarning(
                R.color.taltenex_pink,
                deeplinkHandler = deeplinkHandler,
                sessionManager = sessionManager,
                onLoginClick = {
                    trackingHelper.trackClickOnWishlistReminderDialog(
                        "Einloggen",
                        "wish_list reminder"
                    )
                },
                onRegisterClick = {
                    trackingHelper.trackClickOnWishlistReminderDialog(
                        "Registrieren",
                        "wish_list reminder"
                    )
                }
            )
        }
    }

    companion object {
        const val REQUEST_APP_SETTINGS = 815
        const val REQUEST_APP_SETTINGS_NOTIFICATIONS = 4711
    }
}
