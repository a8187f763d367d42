/*
 * Shows the stored bonus card barcode full screen through a Compose host and wires the host's
 * actions to clipboard copying, a card-replacement flow, card removal and closing. onCreate draws
 * edge to edge, hides the action bar, raises screen brightness, sends back presses through close,
 * sets the content and then records page views. Removing a card clears the stored family card,
 * refreshes the home-screen widgets and closes the screen.
 */
package de.taltenex.activities.bonuscard

import android.app.ActivityOptions
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.features.bonuscard.presentation.BonusCardDetailActions
import de.taltenex.features.bonuscard.presentation.BonusCardDetailHost
import de.taltenex.features.feature_toggle.common.FeatureConfigurationManager
import de.taltenex.features.tracking.common.ProfileViewTracking
import de.taltenex.features.tracking.presentation.TrackingViewModel
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.tracking.TrackingHelper
import de.taltenex.tracking.s2s.S2sTrackingViewModel
import de.taltenex.tracking.s2s.model.S2sPageType
import de.taltenex.view.fragments.bonuscard.FamilyCardViewModel
import de.taltenex.view.views.BonusCardWidget
import javax.inject.Inject

@AndroidEntryPoint
class BonusCardDetailActivity : Hilt_BonusCardDetailActivity() {

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var trackingHelper: TrackingHelper

    private val familyCardViewModel by viewModels<FamilyCardViewModel>()

    private val s2sTrackingViewModel by viewModels<S2sTrackingViewModel>()
    private val trackingViewModel by viewModels<TrackingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content draws behind the system bars, so the Compose host must handle the insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        supportActionBar?.hide()

        raiseBrightness()

        // Back presses go through close, so they get the same slide-down exit as the host's
        // onClose action.
        onBackPressedDispatcher.addCallback(this) {
            close()
        }

        // A missing card becomes an empty string, and the host receives it unchanged.
        val barcode = sessionManager.bonusCard.orEmpty()

        setContent {
            // The barcode is read once before setContent, so later session changes are not shown.
            // On removal, the session is cleared before the widgets refresh, so the widgets read
            // the cleared state.
            BonusCardDetailHost(
                barcode = barcode,
                viewModel = familyCardViewModel,
                actions = BonusCardDetailActions(
                    onCopyBarcode = { copyToClipboard(barcode) },
                    onTrackRemoveClick = {
                        trackingHelper.trackClickOnBonusCard("MK_JK_Deaktivieren")
                    },
                    onReplaceCard = ::openBonusCardFlow,
                    onCardRemoved = {
                        sessionManager.updateFamilyCard(null)
                        BonusCardWidget.updateWidgets(this)
                        close()
                    },
                    onClose = ::close,
                )
            )
        }

        trackView()
    }

    private fun copyToClipboard(barcode: String) {
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(
            ClipData.newPlainText("Ernsting's BonusCard", barcode)
        )
    }

    private fun openBonusCardFlow() {
        // The new screen slides up while this one stays in place underneath it.
        val options = ActivityOptions.makeCustomAnimation(this, R.anim.anim_slide_up, R.anim.anim_stay)
        startActivity(Intent(this, BonusCardActivity::class.java), options.toBundle())
    }

    private fun close() {
        finish()
        // Called after finish, this sets the exit animation: this screen slides down and the one
        // below stays still.
        overridePendingTransition(R.anim.anim_stay, R.anim.anim_slide_down)
    }

    /**
     * Brightness is only raised, never lowered. For example, the default override of -1 or a value
     * of 0.5 becomes 0.8, while 0.9 is left as it is.
     */
    private fun raiseBrightness() {
        val layoutParams = window.attributes
        if (layoutParams.screenBrightness > MIN_BRIGHTNESS) {
            return
        }

        layoutParams.screenBrightness = MIN_BRIGHTNESS
        // Assigning the attributes back is what makes the window apply the new brightness.
        window.attributes = layoutParams
    }

    private fun trackView() {
        // The view is reported to two separate tracking channels.
        s2sTrackingViewModel.trackPageView(S2sPageType.KONTO, "Family card")

        val key = ProfileViewTracking.KontoFamilyCard.key
        // The lookup yields null when the key is missing, and that null is passed on as it is.
        trackingViewModel.sendPageViewData(FeatureConfigurationManager.profilePageViewsTrackingDataString[key])
    }

    companion object {
        /**
         * A window brightness fraction on the 0 to 1 scale.
         */
        private const val MIN_BRIGHTNESS = 0.80f
    }
}
