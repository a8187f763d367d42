/*
 * Shows the promotion code list as a Compose screen hosted in a plain FrameLayout, with a snackbar
 * container layered on top of it. bindViews builds both views and keeps references to them.
 * onViewCreated then sets the Compose content, which passes user actions to the view model and to
 * tracking, and starts collecting snackbar messages for the lifetime of the view. The Compose top
 * bar reports its height so snackbars appear below it, and onDestroyView releases both view
 * references.
 */
package de.taltenex.view.fragments.promotionCode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.features.feature_toggle.common.FeatureConfigurationManager
import de.taltenex.features.promotion_code.presentation.PromotionCodeScreen
import de.taltenex.features.promotion_code.presentation.PromotionCodeViewModel
import de.taltenex.features.tracking.common.ProfileViewTracking
import de.taltenex.model.utils.Utils
import de.taltenex.view.views.AnimatedContainer
import de.taltenex.view.views.SnackBar
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PromotionCodeListFragment : Hilt_PromotionCodeListFragment() {
    private val promotionCodeViewModel: PromotionCodeViewModel by viewModels()

    /**
     * Set in bindViews, used in onViewCreated, and cleared in onDestroyView so the fragment holds
     * no views after its view is destroyed.
     */
    private var composeView: ComposeView? = null
    private var snackBarContainer: AnimatedContainer? = null

    override val hidesToolbar = true

    /**
     * Logs the close click, then finishes the host activity; the slide-down exit animation is
     * applied right after finish.
     */
    private fun closeScreen() {
        trackingHelper.trackClickOnPromoCodeListCloseFragment(TRACKING_ELEMENT_CATEGORY, "Service")
        activity?.apply {
            finish()
            overridePendingTransition(R.anim.anim_stay, R.anim.anim_slide_down)
        }
    }

    /**
     * Passed to the screen as its online guard. With no context, meaning the fragment is detached,
     * it returns false without showing anything; when offline it also shows an error snackbar.
     */
    private fun isOnline(): Boolean {
        val context = context ?: return false

        if (!Utils.checkConnection(context)) {
            val message = getString(R.string.promotioncode_error_no_connect)
            showSnackBar(SnackBar.TYPE_ERROR, message)
            return false
        }

        return true
    }

    /**
     * The cast relies on the container being a FrameLayout child, as built in bindViews, and
     * reassigning layoutParams triggers a relayout. For example, a 168 px top bar gives a 168 px
     * top margin.
     */
    private fun moveSnackBarBelowTopBar(heightPx: Int) {
        snackBarContainer?.let { container ->
            val layoutParams = container.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = heightPx
            container.layoutParams = layoutParams
        }
    }

    /**
     * Tied to the view lifecycle scope, so collection stops when the view is destroyed and
     * restarts with the next view. Type 0 means success and type 1 means error; any other type is
     * ignored.
     */
    private fun receiveSnackBarMessage() {
        viewLifecycleOwner.lifecycleScope.launch {
            promotionCodeViewModel.snackBarChannel.collect { message ->
                when (message.type) {
                    0 -> {
                        val successMessage = requireContext().getString(R.string.promotioncode_success_add_to_cart)
                        showSnackBar(SnackBar.TYPE_INFORMATION, successMessage, false)
                    }

                    1 -> {
                        // Falls back to the generic error text when the message is null or blank,
                        // so errorMessage is never null at the !! below.
                        val errorMessage = if (!message.message.isNullOrBlank()) {
                            message.message
                        } else {
                            getString(R.string.promotioncode_error_unknown)
                        }
                        showSnackBar(SnackBar.TYPE_ERROR, errorMessage!!, false)
                    }
                }
            }
        }
    }

    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        val context = inflater.context

        return FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            fitsSystemWindows = true
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                // Pass the insets on unchanged instead of applying them as padding here
                insets
            }

            val newComposeView = ComposeView(context).apply {
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Disposes the composition with the fragment's view lifecycle rather than the
                // fragment's own lifecycle.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            }
            composeView = newComposeView

            val newSnackBarContainer = AnimatedContainer(context).apply {
                id = R.id.snackbar_container
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            snackBarContainer = newSnackBarContainer

            // The view added later draws on top, so the snackbar container overlays the Compose
            // content.
            addView(newComposeView)
            addView(newSnackBarContainer)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        composeView = null
        snackBarContainer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // composeView is only null here if bindViews did not run, in which case no content is set.
        composeView?.setContent {
            // Collection pauses while the view lifecycle is below STARTED.
            val state by promotionCodeViewModel.state.collectAsStateWithLifecycle()
            PromotionCodeScreen(
                state = state,
                onAddToCart = promotionCodeViewModel::addCouponToCart,
                onAddToStore = { couponId ->
                    promotionCodeViewModel.toggleUsed(couponId, true)
                    trackingHelper.trackClickOnPromoCodeAddAtStoreDialog(TRACKING_ELEMENT_CATEGORY, "Service")
                },
                onRevertClick = { couponId ->
                    promotionCodeViewModel.toggleUsed(couponId, false)
                    trackingHelper.trackClickOnPromoCodeReset(TRACKING_ELEMENT_CATEGORY, "Service")
                },
                onClose = ::closeScreen,
                requireOnline = this::isOnline,
                onTopBarHeightChanged = this::moveSnackBarBelowTopBar,
            )
        }

        // Runs on every view creation, so a recreated view sends the page view again.
        trackPromoCodeListView()
        receiveSnackBarMessage()
    }

    private fun trackPromoCodeListView() {
        // Looks up the tracking data by key; the map lookup result is passed on unchecked.
        val key = ProfileViewTracking.KontoRabattdetailseite.key
        trackingViewModel.sendPageViewData(
            FeatureConfigurationManager.profilePageViewsTrackingDataString[key],
        )
    }

    companion object {
        /**
         * Shared by all click tracking calls in this fragment.
         */
        const val TRACKING_ELEMENT_CATEGORY = "Rabattdetailseite"

        fun newInstance() = PromotionCodeListFragment()
    }
}
