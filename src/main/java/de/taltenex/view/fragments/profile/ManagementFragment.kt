/*
 * Builds the profile management screen as Compose content inside a FrameLayout, with an
 * AnimatedContainer laid over its top for snackbars. Callbacks from ManagementNavHost lead back
 * into the fragment: help requests open HelpFragment on the host stack, other pseudo URLs go to
 * the deeplink handler, and copy or error events show snackbars. A window insets listener keeps
 * the snackbar container below the system bars plus the action bar height. View creation and every
 * onSelect hide the native action bar and make the parent root edge-to-edge, and onDestroyView
 * undoes the latter; onSelect also signals the Compose content through refocusEvents.
 */
package de.taltenex.view.fragments.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.features.profile.presentation.LocalProfileViewRefocus
import de.taltenex.features.profile.presentation.ManagementNavHost
import de.taltenex.view.fragments.ChildStackFragment
import de.taltenex.view.views.AnimatedContainer
import de.taltenex.view.views.SnackBar
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Profile fragment that hosts the Compose [ManagementNavHost].
 */
@AndroidEntryPoint
class ManagementFragment : Hilt_ManagementFragment() {
    
    
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var snackBarContainer: AnimatedContainer? = null


    /**
     * Resolves the theme's actionBarSize dimension to pixels for the snackbar's top margin.
     */
    private fun actionBarSizePx(): Int {
        val typed = android.util.TypedValue()
        requireContext().theme.resolveAttribute(android.R.attr.actionBarSize, typed, true)
        return android.util.TypedValue.complexToDimensionPixelSize(typed.data, resources.displayMetrics)
    }

    private fun hideNativeActionBar() {
        (activity as? androidx.appcompat.app.AppCompatActivity)?.supportActionBar?.hide()
    }

    /**
     * With true, the root stops padding for system bars; requestApplyInsets re-dispatches insets
     * so the change and the wrapper's listener take effect. Does nothing unless the parent is a
     * ChildStackFragment with a root.
     */
    private fun setFragmentRootEdgeToEdge(edgeToEdge: Boolean) {
        // Toggles whether the parent stack's root view fits the system windows.
        (parentFragment as? ChildStackFragment)?.fragmentRoot?.apply {
            fitsSystemWindows = !edgeToEdge
            requestApplyInsets()
        }
    }

    private fun showHelpFragment() {
        // Does nothing if findHostStack returns null.
        findHostStack()?.addChildFragment(
            HelpFragment.newInstance(),
            "HelpFragment",
            addToBackStack = true,
            animated = true
        )
    }


    /**
     * Refocus channel observed by the Compose content through [LocalProfileViewRefocus].
     * Emitted only via [onSelect].
     */
    private val refocusEvents = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs only when the fragment has arguments, which newInstance sets only for a non-null
        // Bundle.
        if (arguments != null) hideBlockingProgressOverlay()

        val composeView = ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, not to window
            // detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Every composable under the nav host can collect the refocus signals from this
                // flow.
                CompositionLocalProvider(LocalProfileViewRefocus provides refocusEvents) {
                    ManagementNavHost(
                        onExitToProfile = { (activity as? de.taltenex.activities.LaunchActivity)?.openProfile() },
                        onRootBack = { activity?.onBackPressed() },
                        onHelpClick = { showHelpFragment() },
                        onInternalLinkClick = { pseudoUrl ->
                            if (pseudoUrl == "ef://help") showHelpFragment()
                            else deeplinkHandler.handlePseudoUrl(requireContext(), pseudoUrl, "ChildStackFragmentProfile")
                        },
                        onCustomerNumberClick = { showSnackBar(SnackBar.TYPE_INFORMATION, de.taltenex.R.string.profile_copy_customerno_to_clipboard) },
                        onGenericError = { showSnackBar(SnackBar.TYPE_ERROR, de.taltenex.R.string.app_error_generic) },
                    )
                }
            }
        }

        // FrameLayout wrapper holding the Compose content and the overlaid snackbar container.
        val snackBar = AnimatedContainer(requireContext()).apply {
            snackBarContainer = this
            id = de.taltenex.R.id.snackbar_container
            // The top margin is set manually in the wrapper's insets listener.
            fitsSystemWindows = false
        }

        return FrameLayout(requireContext()).apply {
            addView(composeView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            // Added second, so it draws above the Compose content.
            addView(snackBar, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
            // Place the snackbar container below the system bars and the action bar.
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                val statusBarTop = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                // For example, a 63 px status bar and a 147 px action bar give a 210 px top
                // margin.
                val actionBarH = actionBarSizePx()
                (snackBar.layoutParams as FrameLayout.LayoutParams).topMargin =
                    statusBarTop + actionBarH
                // Reassigning the params requests a new layout so the new margin applies.
                snackBar.layoutParams = snackBar.layoutParams
                // Insets are returned unconsumed, so child views still receive them.
                insets
            }
        }
    }

    override fun onDestroyView() {
        // Restores system window fitting on the shared parent root before this view goes away.
        setFragmentRootEdgeToEdge(false)
        snackBarContainer = null
        super.onDestroyView()
    }

    override fun onSelect(cleanStart: Boolean) {
        // Repeats the view-creation setup on every selection. tryEmit never suspends: with no
        // collector the signal is dropped, and with extraBufferCapacity 1 a second pending signal
        // is dropped too.
        super.onSelect(cleanStart)
        hideNativeActionBar()
        setFragmentRootEdgeToEdge(true)
        // Notify the Compose content that the profile was selected.
        refocusEvents.tryEmit(Unit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideNativeActionBar()
        setFragmentRootEdgeToEdge(true)
    }

    companion object {
        const val TAG = "ManagementFragment"

        /**
         * A null params leaves arguments null.
         */
        fun newInstance(params: Bundle?) = ManagementFragment().apply { arguments = params }
    }
}
