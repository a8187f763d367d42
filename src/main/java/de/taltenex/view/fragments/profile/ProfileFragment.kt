/*
 * Implements the profile tab: it hosts a Compose ProfileScreen and turns taps on it into
 * navigation, overlays and tracking. ProfileScreen receives the profile and feature-toggle state
 * and passes user events to eventViewModel. observeEvents handles each Event.OpenTarget by target
 * type, then resets the event. Most in-tab destinations are pushed onto the profile
 * ChildStackFragment through the router, and if that stack is not found the tap does nothing.
 * onResume shows snackbars for one-shot flags in sessionManager and clears each flag, while the
 * tracked field limits page-view tracking to once per visible occurrence.
 */
package de.taltenex.view.fragments.profile

import android.any.TAG
import android.app.ActivityOptions
import android.content.Intent
import android.content.showTextOverlay
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.activities.LaunchActivity
import de.taltenex.activities.PromotionCodeActivity
import de.taltenex.activities.bonuscard.BonusCardActivity
import de.taltenex.activities.bonuscard.BonusCardDetailActivity
import de.taltenex.common.FeatureDetection
import de.taltenex.data.delegate.ProfileDeeplinkRouter
import de.taltenex.databinding.FragmentProfileBinding
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.EventViewModel
import de.taltenex.features.feature_toggle.common.FeatureConfigurationManager
import de.taltenex.features.feature_toggle.presentation.FeatureToggleViewModel
import de.taltenex.features.profile.domain.model.ProfileEntryType
import de.taltenex.features.profile.domain.model.ProfileFamilyCard
import de.taltenex.features.profile.domain.model.ProfileFamilyCardInfo
import de.taltenex.features.profile.domain.model.ProfileLoggedIn
import de.taltenex.features.profile.domain.model.ProfileLogin
import de.taltenex.features.profile.domain.model.ProfileNewsletter
import de.taltenex.features.profile.domain.model.ProfileOrder
import de.taltenex.features.profile.domain.model.ProfilePromotionCode
import de.taltenex.features.profile.domain.model.ProfileRegister
import de.taltenex.features.profile.domain.model.ProfileSimpleEntry
import de.taltenex.features.profile.domain.model.ProfileStoreFinder
import de.taltenex.features.profile.domain.model.ProfileVoucher
import de.taltenex.features.profile.presentation.ProfileScreen
import de.taltenex.features.profile.presentation.ProfileViewModel
import de.taltenex.features.tracking.common.ProfileViewTracking
import de.taltenex.model.backend.exception.NoWebViewException
import de.taltenex.model.singletons.AppRateManager
import de.taltenex.model.utils.BonusCardType
import de.taltenex.model.utils.IntentHelper
import de.taltenex.model.utils.Utils
import de.taltenex.tracking.s2s.model.S2sPageType
import de.taltenex.view.fragments.BaseFragment
import de.taltenex.view.fragments.ChildStackFragment
import de.taltenex.view.fragments.TabFragment
import de.taltenex.view.fragments.WebFragment
import javax.inject.Inject

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment() {

    /**
     * The BENEFITS ids are plain strings that observeEvents compares by equality against an event
     * target, next to the typed profile entries.
     */
    companion object {
        const val TAG = "ProfileFragment"
        const val BENEFITS_1_ID = "BENEFITS_1_ID"
        const val BENEFITS_4_ID = "BENEFITS_4_ID"
        const val BENEFITS_2_ID = "BENEFITS_2_ID"

        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }

    @Inject
    lateinit var router: ProfileDeeplinkRouter
	/**
	 * Constructed directly rather than through a ViewModel delegate, so it belongs to this
	 * fragment instance and links ProfileScreen's callback to observeEvents.
	 */
	private val eventViewModel: EventViewModel = EventViewModel()

	/**
	 * Deeplink target opened once an added bonus card turns out to be already available
	 */
	var deeplinkBackTarget: String? = null
	/**
	 * Set in bindViews and cleared in onDestroyView, so binding throws if it is read while there
	 * is no view.
	 */
	private var _binding: FragmentProfileBinding? = null
	private val binding: FragmentProfileBinding
		get() = _binding!!

	/**
	 * True once the page view has been sent, or once onStart decides not to track. onSelect,
	 * onPause and onViewCreated reset it, so the next visible occurrence is tracked again.
	 */
	private var tracked = false

	/**
	 * Scoped to the activity, so the toggle state is shared with the activity's other fragments,
	 * while profileViewModel lives with this fragment.
	 */
	private val featureToggleViewModel by activityViewModels<FeatureToggleViewModel>()
    private val profileViewModel by viewModels<ProfileViewModel>()

    /**
     * Both onSelect overloads reapply the action bar style and clear tracked, so reselecting the
     * tab counts as a new view.
     */
    override fun onSelect(cleanStart: Boolean) {
        setActionbarStyle()
        super.onSelect(cleanStart)
        tracked = false
    }

    override fun onSelect() {
        setActionbarStyle()
        super.onSelect()
        tracked = false
    }

    private fun gotoLogin() = router.gotoLogin(requireContext())

    private fun gotoNewsletter() {
        // Returns without navigating when the profile child stack is not attached.
        val profileStack = getProfileStack() ?: return
        router.gotoNewsletter(requireContext(), profileStack)
    }

	private fun gotoOrderHistory() {
		val profileStack = getProfileStack() ?: return
		router.gotoOrderHistory(requireContext(), profileStack)
    }

    /**
     * Opened as a separate activity with a slide-up enter animation and an unmoving exit, not on
     * the profile stack. Does nothing when the fragment has no context.
     */
    private fun gotoPromotionCodeList() {
        context?.also {
            val intent = Intent(it, PromotionCodeActivity::class.java)
            it.startActivity(
                intent,
                ActivityOptions.makeCustomAnimation(
                    it,
                    R.anim.anim_slide_up,
                    R.anim.anim_stay
                ).toBundle()
            )
        }
    }

    private fun gotoRegistration() = router.gotoRegistration(requireContext())

	/**
	 * Silent no-op when the child stack is missing, like the other stack-based navigations here.
	 */
	private fun gotoTarget(targetInstance: TabFragment, targetTag: String) {
		val profileStack = getProfileStack()
		if (profileStack != null) {
			router.gotoTarget(profileStack, targetInstance, targetTag)
		}
	}

	/**
	 * Returns without navigating when no WebView is available, and also when no voucher link is
	 * configured.
	 */
	private fun gotoVoucher() {
		if (!FeatureDetection.hasWebView(requireContext())) return

		val bundle = Bundle().apply {
			putString("ARG_TITLE", getString(R.string.profile_card_voucher_headline))
			putBoolean("ARG_WITHOUT_CLOSE_BUTTON", false)
			FeatureConfigurationManager.staticLinks?.voucher?.let {
				putString("ARG_URL", it)
				// Called inside apply after ARG_URL is put, so the bundle handed to WebFragment
				// already holds title, close-button flag and URL.
				gotoTarget(WebFragment.newInstance(this), "WebFragment")
			}
		}
	}

	/**
	 * True only when hosted by LaunchActivity with the profile tab active. onStart and trackView
	 * repeat this check inline.
	 */
	private fun isActiveTab(): Boolean {
		val activity = activity as? LaunchActivity
		return activity != null && activity.checkActiveTab(R.id.action_profile)
	}

	private fun observeEvents() {
		// Observing with viewLifecycleOwner drops the observer with the view, and onViewCreated
		// registers it again for each new view.
		eventViewModel.currentEvent.observe(viewLifecycleOwner) { event ->
			if (event is Event.OpenTarget) {
				val target = event.target
				// Only the logged-in and legal targets set this, so tracking is unblocked just for
				// those two.
				var unblockTracking = false
				when (target) {
					is ProfileFamilyCardInfo -> {
						showBonusCard(BonusCardActivity::class.java)
					}
					is ProfileFamilyCard -> {
						showBonusCard(BonusCardDetailActivity::class.java)
					}
					is ProfileLogin -> {
						// Login needs a WebView. Without one, finishWithException is called with a
						// NoWebViewException instead of navigating.
						if (FeatureDetection.hasWebView(requireContext())) { //WebView und Profil Login
							gotoLogin()
						} else {
							finishWithException(NoWebViewException("no webview available"))
						}
					}
					is ProfileRegister -> {
						gotoRegistration()
					}
					is ProfileLoggedIn -> {
						showMyDataFragment()
						unblockTracking = true
					}
					is ProfileOrder -> {
						gotoOrderHistory()
					}
					is ProfilePromotionCode -> {
						gotoPromotionCodeList()
						// The blocking overlay is hidden right after the promotion code activity
						// is started.
						hideBlockingProgressOverlay()
					}
					is ProfileStoreFinder -> {
						gotoTarget(StoreFinderFragment.newInstance(), StoreFinderFragment.TAG)
					}
					is ProfileNewsletter -> {
						gotoNewsletter()
					}
					is ProfileVoucher -> {
						gotoVoucher()
					}
					// Example: a target equal to "BENEFITS_2_ID" matches here and opens the
					// return-benefit overlay.
					BENEFITS_1_ID -> {
						showBenefitWin()
					}
					BENEFITS_2_ID -> {
						showBenefitReturn()
					}
					BENEFITS_4_ID -> {
						showBenefitGames()
					}
					is ProfileSimpleEntry -> {
						// Simple entries are dispatched by their ProfileEntryType. Each type
						// either pushes a fragment onto the stack or, for rating, leaves the app.
						when (target.type) {
							ProfileEntryType.HELP -> {
								gotoTarget(HelpFragment.newInstance(), "HelpFragment")
							}

							ProfileEntryType.LEGAL -> {
								gotoTarget(LegalFragment.newInstance(null), LegalFragment.TAG)
								unblockTracking = true
							}

							ProfileEntryType.RATING -> {
								// The rating click is tracked before the Play Store is opened.
								trackingHelper.trackClickOnAppRatingDialog("Profil_App_bewerten")
								Utils.gotoPlayStore(context)
							}

							ProfileEntryType.SETTINGS -> {
								gotoTarget(
									SettingsFragment.newInstance(),
									SettingsFragment.TAG
								)
							}

							ProfileEntryType.TEST_CENTER -> {
								gotoTarget(
									TestCenterFragment.newInstance(),
									TestCenterFragment.TAG
								)
							}
						}
					}
				}
				// Reset after handling so the same event is not acted on twice, for example when a
				// new view attaches a new observer. Tracking is unblocked only after the
				// navigation above has run.
				eventViewModel.reset()
				if (unblockTracking) {
					trackingManager.unblockTracking(true)
				}
			}
		}
	}

    private fun showBenefitWin() {
        // The win overlay appears only when bingo is allowed, otherwise the tap has no effect.
        if (FeatureConfigurationManager.isBingoAllowed) {
            val title = getString(R.string.profile_bonus_card_info_benefit_overlay_headline)
            val message = getString(R.string.profile_bonus_card_info_benefit_1_overlay_desc)
            context?.showTextOverlay(
                headline = title,
                description = message,
                deeplinkHandler = deeplinkHandler
            )
        }
    }

	private fun showBenefitReturn() {
		val title = getString(R.string.profile_bonus_card_info_benefit_overlay_headline)
		val message = getString(R.string.profile_bonus_card_info_benefit_2_overlay_desc)
		context?.showTextOverlay(
			headline = title,
			description = message,
			deeplinkHandler = deeplinkHandler
		)
	}

	private fun showBenefitGames() {
		// Unlike the other two overlays, this one uses the benefit_4 title string as its headline
		// instead of the shared overlay headline.
		val title = getString(R.string.profile_bonus_card_info_benefit_4)
		val message = getString(R.string.profile_bonus_card_info_benefit_4_overlay_desc)
		context?.showTextOverlay(
			headline = title,
			description = message,
			deeplinkHandler = deeplinkHandler
		)
	}

	private fun showBonusCard(clazz: Class<*>) = router.showBonusCard(requireContext(), clazz)

	private fun showMyDataFragment() {
		val profileStack = getProfileStack()
		if (profileStack != null) {
			router.showMyData(profileStack)
		}
	}

	/**
	 * Looks up the stack by a fixed tag in the activity's fragment manager. Returns null when the
	 * fragment is absent, of another type, or the fragment is detached.
	 */
	private fun getProfileStack(): ChildStackFragment? {
		return activity?.supportFragmentManager?.findFragmentByTag(
			"ChildStackFragmentProfile") as? ChildStackFragment
	}

	/**
	 * Does nothing without a context. It is called from onCreateView and both onSelect overloads
	 * so the profile colours, title and layout apply whenever the tab shows.
	 */
	private fun setActionbarStyle() {
		context?.also {
			setColor(ContextCompat.getColor(it, R.color.profile_primary))
			setTitle(getString(R.string.bottombar_menu_profile))
			setLayout(R.layout.fragment_profile)
			setMenuId(null)
			setApplyInset(true)
		}
	}

	private fun trackView() {
		// Sends at most one page view per visible occurrence. tracked is set only after sending,
		// so a call that fails the tab check can be retried later.
		if (tracked) return
		val activity = activity as? LaunchActivity
		if (activity != null && activity.checkActiveTab(R.id.action_profile)) {
			s2sTrackingViewModel.trackPageView(S2sPageType.KONTO, "Übersicht")
			val key = ProfileViewTracking.KontoUebersicht.key
			trackingViewModel.sendPageViewData(FeatureConfigurationManager.profilePageViewsTrackingDataString[key])
			tracked = true
		}

	}

	/**
	 * Keeps the inflated binding so composeView can be reached in onViewCreated.
	 */
	override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View =
		FragmentProfileBinding.inflate(inflater, container, false).also { _binding = it }.root

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		setActionbarStyle()
		return super.onCreateView(inflater, container, savedInstanceState)
	}

	override fun onPause() {
		super.onPause()
		tracked = false
	}

	override fun onResume() {
		super.onResume()
		// Each session flag is consumed here. Flags are cleared even when there is no activity, so
		// such a message is dropped rather than kept for later.
		if (sessionManager.profileRegistered) {
			sessionManager.profileRegistered = false
			trackingManager.isNewCustomer = true
			if (activity != null) {
				showSnackBar(Snackbar.LENGTH_LONG, R.string.profile_card_register_success)
			}
		}
		val snackbarMessage = sessionManager.snackbarMessage
		if (snackbarMessage != null) {
			if (activity != null) {
				showSnackBar(
					snackbarMessage.type,
					snackbarMessage.message
				)
			}
			// Cleared whether or not the snackbar could be shown.
			sessionManager.snackbarMessage = null
		}
		if (sessionManager.bonusCardAdded != BonusCardType.NONE) {
			// Example: bonusCardAdded is ALREADY and deeplinkBackTarget is "x". A snackbar
			// appears, the deeplink activity starts with deeplink_id "x", and the target is
			// cleared so it opens only once.
			activity?.also { activity ->
				when (sessionManager.bonusCardAdded) {
					BonusCardType.ALREADY -> {
						showSnackBar(Snackbar.LENGTH_LONG, R.string.bonuscard_already_available)
						deeplinkBackTarget?.also {
							val intent = IntentHelper.getDeepLinkActivity(activity).apply {
								putExtra("deeplink_id", it)
							}
							activity.startActivity(intent)
							deeplinkBackTarget = null
						}
					}

					BonusCardType.PHYSICAL -> {
						showSnackBar(Snackbar.LENGTH_LONG, R.string.bonuscard_registered_success)
					}

					BonusCardType.DIGITAL -> {
						showSnackBar(Snackbar.LENGTH_LONG, R.string.bonuscard_created_success)
					}

					else -> {
						// nothing
					}
				}
			}
			// Reset and app-rate check run for every value other than NONE, including values that
			// reach the empty else branch.
			sessionManager.bonusCardAdded = BonusCardType.NONE
			AppRateManager.getInstance().checkForAppRateOverlay()
		}
		if (sessionManager.bonusCardRemoved) {
			sessionManager.bonusCardRemoved = false
			if (activity != null) {
				showSnackBar(Snackbar.LENGTH_LONG, R.string.bonuscard_details_removed_card)
			}
		}
	}

	override fun onStart() {
		super.onStart()
		// Tracks only when the profile tab is active and tracking is allowed, and sends only once
		// the session is ready. Otherwise tracked is set to true, which suppresses trackView until
		// select, pause or view creation resets it.
		if ((activity as? LaunchActivity)?.checkActiveTab(R.id.action_profile) == true &&
			trackingManager.checkTracking()
		) {
			if (sessionManager.isReady) trackView()
		} else {
			tracked = true
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Releases the binding so the destroyed view hierarchy is not kept by the fragment.
		_binding = null
	}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
		// A new view starts untracked, and observeEvents must be registered again because its
		// observer is bound to the view lifecycle.
		tracked = false
		observeEvents()
        // The composition is disposed when the view tree's lifecycle is destroyed, matching the
        // fragment view.
        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.composeView.setContent {
            val profileViewState by profileViewModel.profileState.collectAsState()
            val featureToggleState by featureToggleViewModel.state.collectAsState()
            // eventViewModel::onEvent is the only path from the screen's taps back into
            // observeEvents.
            ProfileScreen(profileViewState, featureToggleState, eventViewModel::onEvent)
        }
    }
}
