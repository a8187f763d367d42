package de.taltenex.features.core.presentation

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zentatix.lib.consent.TCConsent

import dagger.hilt.android.AndroidEntryPoint

import de.taltenex.data.delegate.DeeplinkHandlerInterface
import de.taltenex.features.themeworld.listener.InternalLinkTouchListener

import javax.inject.Inject

@AndroidEntryPoint
class PrivacyBottomSheetFragment : Hilt_PrivacyBottomSheetFragment() {
    @Inject
    lateinit var deeplinkHandler: DeeplinkHandlerInterface

    private val viewModel: PrivacyBottomSheetViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        // Dispose the composition when the view tree's lifecycle is destroyed, not on window
        // detach.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            PrivacyBottomSheetScreen(
                viewModel = viewModel,
                onAcceptAll = {
                    viewModel.acceptAll()
                    dismissAllowingStateLoss()
                },
                onSaveSelection = {
                    viewModel.confirmSelection()
                    dismissAllowingStateLoss()
                },
                onPages = {
                    dismissAllowingStateLoss()
                },
                onTextClick =
                    InternalLinkTouchListener { url ->
                        if (url == "ef://privacy") {
                            // Records a privacy policy view from the banner before the link is
                            // handled.
                            TCConsent.getInstance().statViewPrivacyPoliciesFromBanner()
                        }
                        deeplinkHandler.handlePseudoUrl(context, url, "ChildStackFragmentModal")
                    },
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bottom sheet container is the parent of the ComposeView; the cast throws if there is
        // none.
        val bottomSheet = view.parent as View
        bottomSheet.run {
            // Clear the tint and background so the container draws nothing behind the Compose
            // content.
            backgroundTintMode = PorterDuff.Mode.CLEAR
            backgroundTintList = ColorStateList.valueOf(Color.Transparent.toArgb())
            setBackgroundColor(Color.Transparent.toArgb())
        }
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.run {
            // halfExpandedRatio only applies when isFitToContents is false; skipCollapsed keeps
            // the sheet from stopping at collapsed.
            isFitToContents = false
            skipCollapsed = true
            halfExpandedRatio = HALF_EXPANDED_RATIO
            // Opens at 0.8 of the parent's height.
            state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
    }

    companion object {
        const val TAG = "PrivacyBottomSheetFragment"
        private const val HALF_EXPANDED_RATIO = 0.8f

        fun newInstance() = PrivacyBottomSheetFragment()
    }
}
