/*
 * Turns profile-related deeplinks into navigation: route dispatches on the page type, and
 * customer-area links go on to routeSubTarget, which dispatches on the sub-page type. Most targets
 * become fragments pushed onto the given ChildStackFragment through gotoTarget, while login,
 * registration, bonus card and web pages start activities instead. Before navigating, most
 * branches call trackingManager.unblockTracking(true), and several exits hide the progress overlay
 * of the hosting activity. Login state from the credentials repository and the session manager
 * decides which targets are reachable, so the same link can do nothing for a guest.
 */
package de.taltenex.data.delegate

import android.any.TAG
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.findActivity
import android.content.openWebActivity
import android.os.Bundle
import de.taltenex.R
import de.taltenex.activities.CheckoutAuthActivity
import de.taltenex.activities.bonuscard.BonusCardActivity
import de.taltenex.common.FeatureDetection
import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository
import de.taltenex.features.deeplink.domain.model.Deeplink
import de.taltenex.features.deeplink.domain.model.PageType
import de.taltenex.features.deeplink.domain.model.SubPageType
import de.taltenex.features.feature_toggle.common.FeatureConfigurationManager
import de.taltenex.features.order_status.domain.repository.OrderRepository
import de.taltenex.model.backend.exception.NoWebViewException
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.model.utils.showNoWebViewError
import de.taltenex.view.fragments.ChildStackFragment
import de.taltenex.view.fragments.TabFragment
import de.taltenex.view.fragments.WebFragment
import de.taltenex.view.fragments.profile.ContactFormFragment
import de.taltenex.view.fragments.profile.ContactFormGuestFragment
import de.taltenex.view.fragments.profile.HelpFragment
import de.taltenex.view.fragments.profile.OrderFragment
import de.taltenex.view.fragments.profile.ProfileDataFragment
import de.taltenex.view.fragments.profile.StoreDetailFragment
import de.taltenex.view.fragments.profile.StoreFinderFragment
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One shared instance is injected and it keeps only its constructor dependencies, so every call
 * works from its arguments and those repositories.
 */
@Singleton
class ProfileDeeplinkRouter @Inject constructor(
    private val trackingManager: TrackingManager,
    private val customerLoginDataRepository: CustomerLoginDataRepository,
    private val sessionManager: SessionManager,
    private val orderRepository: OrderRepository
) {

    /**
     * Does nothing when the context's activity is not a DeeplinkHandlerDelegate, so outside such a
     * host this call has no effect.
     */
    private fun hideProgressOverlay(context: Context) {
        (context.findActivity() as? DeeplinkHandlerDelegate)?.hideProgressOverlay()
    }

    /**
     * clearStack means the link arrives without a prepared back stack, so for order details and
     * contact a parent screen is pushed first; ignoreSwitch is only forwarded to the bonus card
     * activity.
     */
    fun route(
        context: Context,
        stack: ChildStackFragment,
        deeplink: Deeplink,
        clearStack: Boolean,
        ignoreSwitch: Boolean = false
    ) {
        // Page types not listed here fall into the empty else branch and get neither tracking nor
        // navigation.
        when (deeplink.pageType) {
            PageType.CUSTOMER_AREA -> routeSubTarget(
                context,
                stack,
                deeplink,
                clearStack,
                ignoreSwitch
            )

            PageType.STORE_LOCATOR -> {
                trackingManager.unblockTracking(true)
                val fragment = StoreFinderFragment.newInstance(
                    deeplinkParams = deeplink.parameter
                )
                gotoTarget(stack, fragment, StoreFinderFragment.TAG)
            }

            PageType.ORDER_HISTORY -> {
                trackingManager.unblockTracking(true)
                gotoOrderHistory(context, stack)
            }

            PageType.ORDER_DETAILS -> {
                trackingManager.unblockTracking(true)
                // Pushing the order history first places it under the detail page, so Back returns
                // to the list.
                if (clearStack) {
                    gotoOrderHistory(context, stack)
                }
                // Without a meta id nothing opens beyond the optional order history. The lookup
                // runs in a new Main-dispatcher scope not tied to the caller, so the web page
                // appears later and only if the repository knows the order number; a missing meta
                // name gives an empty title.
                deeplink.meta?.id?.let { id ->
                    CoroutineScope(Dispatchers.Main).launch {
                        val containsOrderNumber = orderRepository.hasOrderNumber(id)
                        if (containsOrderNumber) {
                            context.openWebActivity(
                                deeplink.meta?.name.orEmpty(),
                                deeplink.url
                            )
                        }
                    }
                }
            }

            PageType.STORE_DETAIL -> {
                trackingManager.unblockTracking(true)
                // A missing meta id becomes an empty string rather than skipping the screen.
                val fragment = StoreDetailFragment.newInstance(
                    deeplink.meta?.id ?: "",
                    anchor = deeplink.anchor
                )
                gotoTarget(stack, fragment, StoreDetailFragment.TAG)
            }

            else -> {
            }
        }
    }

    private fun routeSubTarget(
        context: Context,
        stack: ChildStackFragment,
        deeplink: Deeplink,
        clearStack: Boolean,
        ignoreSwitch: Boolean
    ) {
        // A null sub-page type ends routing with no action. MY_DATA_INTERNAL hands the deeplink to
        // the data screen and, unlike MY_DATA, does not unblock tracking.
        deeplink.subPageType?.let {
            when (it) {
                SubPageType.MY_DATA_INTERNAL -> showMyData(stack, deeplink)
                SubPageType.NEWSLETTER -> {
                    trackingManager.unblockTracking(true)
                    gotoNewsletter(context, stack)
                }

                SubPageType.LOGIN -> {
                    trackingManager.unblockTracking(true)
                    gotoLogin(context)
                }

                SubPageType.REGISTRATION -> {
                    trackingManager.unblockTracking(true)
                    gotoRegistration(context)
                }

                SubPageType.FAMILY_CARD_ACTIVATION -> {
                    // The overlay is hidden before the login check, so it goes away even when
                    // nothing opens.
                    hideProgressOverlay(context)
                    //Only if a login is needed, a credentials check is done and a needed login requirement is satisfied
                    if ((deeplink.loginRequired && customerLoginDataRepository.hasCredentials()) || !deeplink.loginRequired) {
                        // The condition reduces to not loginRequired or hasCredentials(): with
                        // loginRequired true and no stored credentials, neither tracking nor the
                        // activity is touched.
                        trackingManager.unblockTracking(true)
                        // With a bonus card already in the session the activity is not started,
                        // although tracking has already been unblocked.
                        if (sessionManager.bonusCard != null) return

                        showBonusCard(context, BonusCardActivity::class.java, ignoreSwitch)
                    }
                }

                SubPageType.CONTACT -> {
                    // Help is pushed underneath first, so Back from the contact form lands on it.
                    if (clearStack) {
                        gotoTarget(stack, HelpFragment.newInstance(), "HelpFragment")
                    }
                    trackingManager.unblockTracking(true)
                    openContactForm(stack)
                }

                SubPageType.RETURN_ANNOUNCE,
                SubPageType.INTERNAL -> {
                    trackingManager.unblockTracking(true)
                    // Only RETURN_ANNOUNCE passes its sub-page type as the third argument;
                    // INTERNAL passes null. A missing meta name gives an empty title.
                    context.openWebActivity(
                        deeplink.meta?.name ?: "",
                        deeplink.url,
                        when (it) {
                            SubPageType.RETURN_ANNOUNCE -> SubPageType.RETURN_ANNOUNCE
                            else -> null
                        }
                    )
                }

                SubPageType.HELP -> {
                    trackingManager.unblockTracking(true)
                    gotoTarget(stack, HelpFragment.newInstance(), "HelpFragment")
                }

                SubPageType.MY_DATA -> {
                    trackingManager.unblockTracking(true)
                    showMyData(stack)
                }
            }
        }
    }

    /**
     * Does nothing without a WebView and, unlike gotoOrderHistory, shows no error. The logged-in
     * flag picks newsletter or newsletterLoggedOut; if that link or the static links are null no
     * fragment is pushed. The overlay is not hidden here.
     */
    fun gotoNewsletter(context: Context, stack: ChildStackFragment) {
        if (FeatureDetection.hasWebView(context)) {
            val staticLinks =
                FeatureConfigurationManager.staticLinks

            val url = if (sessionManager.isLoggedInAsUser)
                staticLinks?.newsletter
            else
                staticLinks?.newsletterLoggedOut

            val arguments = url?.let {
                Bundle().apply {
                    putString("ARG_TITLE", context.getString(R.string.profile_card_newsletter_headline))
                    putBoolean("ARG_WITHOUT_CLOSE_BUTTON", false)
                    putString("ARG_URL", url)
                }
            }

            arguments?.let {
                gotoTarget(stack, WebFragment.newInstance(arguments), "WebFragment")
            }
        }
    }

    /**
     * Only acts when credentials are stored, so a guest gets no screen and the overlay stays. With
     * credentials the overlay is hidden whether the order list opens or the no-WebView error is
     * shown.
     */
    fun gotoOrderHistory(context: Context, stack: ChildStackFragment) {
        if (customerLoginDataRepository.hasCredentials()) {
            if (FeatureDetection.hasWebView(context)) {
                gotoTarget(
                    stack,
                    OrderFragment.newInstance(null),
                    OrderFragment.TAG
                )
            } else {
                context.showNoWebViewError(NoWebViewException("no webview available"))
            }

            hideProgressOverlay(context)
        }
    }

    /**
     * Only for users without stored credentials; the overlay is hidden even when no registration
     * link is configured, in which case nothing opens.
     */
    fun gotoRegistration(context: Context) {
        if (!customerLoginDataRepository.hasCredentials()) {
            FeatureConfigurationManager.staticLinks?.registration?.let { url ->
                context.openWebActivity(context.getString(R.string.register), url)
            }

            hideProgressOverlay(context)
        }
    }

    /**
     * Only without stored credentials; the authentication target extra is fixed at 0 and the
     * activity slides up over a still background. The overlay is not hidden here.
     */
    fun gotoLogin(context: Context) {
        if (!customerLoginDataRepository.hasCredentials()) {
            val intent = Intent(context, CheckoutAuthActivity::class.java).apply {
                putExtra(
                    "ARG_AUTHENTICATION_TARGET",
                    0
                )
            }
            val options = ActivityOptions.makeCustomAnimation(context, R.anim.anim_slide_up, R.anim.anim_stay)
            context.startActivity(intent, options.toBundle())
        }
    }

    /**
     * Every push adds the fragment to the back stack with animation, so each deeplinked screen can
     * be left with Back; the tag names that entry.
     */
    fun gotoTarget(
        stack: ChildStackFragment,
        target: TabFragment,
        tag: String
    ) = stack.addChildFragment(
        target,
        tag,
        addToBackStack = true,
        animated = true
    )

    fun openContactForm(stack: ChildStackFragment) {
        // Login state is read once so the chosen fragment and its tag always agree.
        val isLoggedInAsUser = sessionManager.isLoggedInAsUser
        val fragment = if (isLoggedInAsUser) ContactFormFragment.newInstance() else ContactFormGuestFragment.newInstance()
        val fragmentName = if (isLoggedInAsUser) "ContactFormFragment" else "ContactFormGuestFragment"
        gotoTarget(stack, fragment, fragmentName)
    }

    /**
     * ignoreSwitch is nullable, and null counts as false through the == true check. The click
     * event is sent right after the start request, whichever class is started.
     */
    fun showBonusCard(context: Context, clazz: Class<*>, ignoreSwitch: Boolean? = false) {
        val intent = Intent(context, clazz)
        val options =
            ActivityOptions.makeCustomAnimation(context, R.anim.anim_slide_up, R.anim.anim_stay)
        intent.putExtra("ignoreSwitch", ignoreSwitch == true)
        context.startActivity(intent, options.toBundle())
        trackingManager.sendElementClickData("Service", hashMapOf("elementname" to "Family_Card", "elementkategorie" to "Mein_Konto"))
    }

    fun showMyData(
        stack: ChildStackFragment,
        deeplink: Deeplink? = null
    ) {
        // Guests get nothing; deeplink defaults to null and is handed to the data screen
        // unchanged.
        if (customerLoginDataRepository.hasCredentials()) {
            gotoTarget(
                stack,
                ProfileDataFragment.newInstance(deeplink),
                "ProfileDataFragment"
            )
        }
    }
}
