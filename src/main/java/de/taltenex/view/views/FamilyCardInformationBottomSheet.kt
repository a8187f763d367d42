/*
 * Shows a bottom sheet with the family card's barcode and details when a card number is known, and
 * otherwise general information with an add-card button. The caller sets the number with
 * forCardNumber and can pass an ActivityResultLauncher with forFamilyCardReqFlow before showing
 * the sheet. After the view is created, six update methods bind title, card info, barcode, benefit
 * overlays, close and add actions. onResume runs them again when the session's bonus card differs
 * from the number the sheet holds. The sheet opens fully expanded and cannot be dragged, so it
 * closes through the close button or an action.
 */
package de.taltenex.view.views

import android.content.Intent
import android.content.isDeviceLanguageNL
import android.content.showTextOverlay
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import dagger.hilt.android.AndroidEntryPoint

import de.taltenex.R
import de.taltenex.activities.bonuscard.BonusCardActivity
import de.taltenex.data.delegate.DeeplinkHandlerInterface
import de.taltenex.databinding.ViewFamilyCardInformationBottomsheetBinding
import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository
import de.taltenex.features.feature_toggle.common.FeatureConfigurationManager
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.utils.IntentHelper

import javax.inject.Inject

@AndroidEntryPoint
class FamilyCardInformationBottomSheet : Hilt_FamilyCardInformationBottomSheet(), View.OnClickListener {

    private var _binding: ViewFamilyCardInformationBottomsheetBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView; reading it outside that window
     * throws a NullPointerException.
     */
    private val binding: ViewFamilyCardInformationBottomsheetBinding
        get() = _binding!!

    private var familyCardNumber: String? = null
    /**
     * Only its presence is read here, as the ARG_FAMILY_CARD_REQ extra sent to BonusCardActivity.
     */
    private var familyCardReqCallback: ((resultCode: Int) -> Unit)? = null
    private var linkActionReturn: ActivityResultLauncher<Intent>? = null
    private var clickListener: View.OnClickListener? = null

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var customerLoginDataRepository: CustomerLoginDataRepository

    @Inject
    lateinit var deeplinkHandler: DeeplinkHandlerInterface

    private fun updateAddButton() {
        // Once a card number exists there is nothing to add, so the button is hidden and keeps no
        // click handling.
        if (familyCardNumber != null) {
            binding.addFamilyCard.visibility = View.GONE
        } else {
            binding.addFamilyCard.visibility = View.VISIBLE
            binding.addFamilyCard.setOnClickListener {
                // Users with stored login credentials go straight to BonusCardActivity; others are
                // sent through the deep-link activity first.
                if (customerLoginDataRepository.hasCredentials()) {
                    context?.let {
                        val intent = Intent(it, BonusCardActivity::class.java)
                        val options = ActivityOptionsCompat.makeCustomAnimation(
                            it,
                            R.anim.anim_slide_up,
                            R.anim.anim_stay
                        )
                        // This is true only when forFamilyCardReqFlow was called before the sheet
                        // was shown.
                        intent.putExtra("ARG_FAMILY_CARD_REQ", familyCardReqCallback != null)
                        intent.putExtra("ignoreSwitch", false)

                        // With a launcher, the caller receives the activity's result. Without one,
                        // the activity starts with the same slide-up animation and no result is
                        // returned.
                        if (linkActionReturn != null) {
                            linkActionReturn?.launch(intent, options)
                        } else {
                            it.startActivity(intent, options.toBundle())
                        }
                        dismissNow()
                    }
                } else {
                    context?.also {
                        val intent = IntentHelper.getDeepLinkActivity(it).apply {
                            putExtra("deeplink_id", "deeplinkTabProfileAddBonuscard")
                            putExtra("ignoreSwitch", false)
                            // The back-target id is passed along with the add-bonus-card deep
                            // link.
                            putExtra("DEEPLINK_ID_BACK_TARGET", "DEEPLINK_TAB_NEW_OPEN_FAMILY_CARD_BOTTOM_SHEET")
                        }
                        it.startActivity(intent)
                        dismiss()
                    }
                }
            }
        }
    }

    private fun updateBonusCard() {
        sessionManager.bonusCard?.also {
            binding.bonuscardCode.setBarcode(it)
        }
    }

    private fun updateCardInformation() {
        // Only on a Dutch device language is the illustration replaced with the NL variant.
        context?.takeIf { it.isDeviceLanguageNL() }?.also {
            binding.anonymousCardInformationImage.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_ef_family_card_feed_nl,
                    null
                )
            )
        }

        if (familyCardNumber != null) {
            binding.anonymousCardInformation.visibility = View.GONE
            binding.userCardInformation.visibility = View.VISIBLE
            // Every character of the number is joined with hyphens, so "1234" is announced as the
            // family-card label followed by "1-2-3-4".
            binding.userCardInformation.contentDescription = "${getString(R.string.family_card)}, ${familyCardNumber?.toCharArray()?.joinToString(separator = "-")}"

        } else {
            binding.anonymousCardInformation.visibility = View.VISIBLE
            binding.userCardInformation.visibility = View.GONE
        }
    }

    private fun updateCloseAction() {
        binding.bottomSheetClose.setOnClickListener {
            dismiss()
        }
    }

    private fun updateInfoAction() {
        // When bingo is not allowed, the first benefit is hidden, but its click handler below is
        // still attached.
        if (!FeatureConfigurationManager.isBingoAllowed) {
            binding.benefit1.visibility = View.GONE // hide first benefit (bingo) if it's not allowed
        }

        binding.benefit1.setOnClickListener {
            val benefitHeadline = getString(R.string.profile_bonus_card_info_benefit_overlay_headline)
            val benefitDesc = getString(R.string.profile_bonus_card_info_benefit_1_overlay_desc)
            // Each benefit opens a text overlay with a headline and description string. benefit4
            // uses its own headline instead of the shared one.
            context?.showTextOverlay(benefitHeadline, benefitDesc, deeplinkHandler)
        }

        binding.benefit2.setOnClickListener {
            val benefitHeadline = getString(R.string.profile_bonus_card_info_benefit_overlay_headline)
            val benefitDesc = getString(R.string.profile_bonus_card_info_benefit_2_overlay_desc)
            context?.showTextOverlay(benefitHeadline, benefitDesc, deeplinkHandler)
        }

        binding.benefit4.setOnClickListener {
            val benefitHeadline = getString(R.string.profile_bonus_card_info_benefit_4)
            val benefitDesc = getString(R.string.profile_bonus_card_info_benefit_4_overlay_desc)
            context?.showTextOverlay(benefitHeadline, benefitDesc, deeplinkHandler)
        }
    }

    private fun updateTitle() {
        if (familyCardNumber != null) {
            binding.sheetTitle.text = context?.getString(R.string.my_family_card)
        } else {
            // Without a card the title is cleared rather than left with a previous value.
            binding.sheetTitle.text = ""
        }
    }

    fun forCardNumber(number: String?): FamilyCardInformationBottomSheet {
        familyCardNumber = number
        return this
    }

    fun forFamilyCardReqFlow(callback: (Int) -> Unit, linkAction: ActivityResultLauncher<Intent>): FamilyCardInformationBottomSheet {
        familyCardReqCallback = callback
        linkActionReturn = linkAction
        return this
    }

    /**
     * This forwards the click to the listener set through setOnClickListener, then dismisses the
     * sheet.
     */
    override fun onClick(view: View) {
        clickListener?.onClick(view)
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false avoids attaching the view here; the dialog fragment attaches the returned
        // root itself.
        _binding = ViewFamilyCardInformationBottomsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops the view references once the view is destroyed; the binding is recreated on
        // the next onCreateView.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Returning from an add-card flow can change the session card. For example, null becoming
        // "1234" switches the sheet to the card view and hides the add button. If the values are
        // equal, nothing is rebound.
        if (sessionManager.bonusCard != familyCardNumber) {
            familyCardNumber = sessionManager.bonusCard
            updateCloseAction()
            updateTitle()
            updateCardInformation()
            updateBonusCard()
            updateInfoAction()
            updateAddButton()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateCloseAction()
        updateTitle()
        updateCardInformation()
        updateBonusCard()
        updateInfoAction()
        updateAddButton()

        // expand fully on load
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            isFitToContents = true
            state = BottomSheetBehavior.STATE_EXPANDED
            isDraggable = false
        }
    }

    fun setOnClickListener(clickListener: View.OnClickListener) {
        this.clickListener = clickListener
    }

    companion object {

        const val FAMILYCARD_FLOW_OPEN_BOTTOMSHEET = 100001
        const val FAMILYCARD_FLOW_OPEN_LINK_TARGET = 100002
        const val FAMILYCARD_FLOW_AFTER_REGISTRATION = 100003
        const val FAMILYCARD_FLOW_CANCEL = 100004
    }
}
