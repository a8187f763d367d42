/*
 * Base class for tab screens. It inflates a layout, finds the toolbar and app bar in it, and
 * installs that toolbar as the activity's support action bar. Setup covers a background color, a
 * home indicator, a custom title view and an options menu whose icons A11yColorHelper tints
 * against that color. Subclasses set the toolbar fields, by assignment or through the apply*
 * setters, before the view is created or before onSelect/onUpdate, which rerun setupActionBar.
 * When applyInset is true, window insets feed windowInset, which setToolbarInset turns into a
 * toolbar top margin.
 */
package de.taltenex.view.fragments

import android.content.Context
import android.content.restartApp
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels

import com.google.android.material.appbar.AppBarLayout

import dagger.hilt.android.AndroidEntryPoint

import de.taltenex.R
import de.taltenex.activities.LaunchActivity
import de.taltenex.databinding.FragmentTabBinding
import de.taltenex.features.a11y.data.local.A11yColorHelper
import de.taltenex.features.tracking.presentation.TrackingViewModel
import de.taltenex.model.recommendation.RecommendationManager
import de.taltenex.model.service.NotifyDataReminderService
import de.taltenex.model.utils.showNoWebViewError
import de.taltenex.tracking.s2s.model.S2sPageType
import de.taltenex.view.fragments.profile.ContactFormFragment
import de.taltenex.view.fragments.profile.ContactFormGuestFragment
import de.taltenex.view.fragments.profile.ThemeWorldRefreshFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
abstract class TabFragment : Hilt_TabFragment() {

    companion object {
        const val MAX_PRODUCT_SELECTION = 15
        const val DROPDOWN_RESET_TIME = 300L
    }

    /**
     * When true, setupActionBar only hides the activity's support action bar and skips all other
     * toolbar setup.
     */
    protected open val hidesToolbar: Boolean = false

    /**
     * S2S page type for tracking. Override in fragments that should track page views.
     * Return null to disable page view tracking for this fragment.
     */
    open val s2sPageType: S2sPageType? = null

    /**
     * Shows the home indicator and sets the back content description; homeAsClosedIcon swaps the
     * indicator for a close icon.
     */
    var homeAsUpEnabled = false
    var homeAsClosedIcon = false
    var isDropdownBlocked = false
    /**
     * Only the value true installs the insets listener in onCreateView; false and null both leave
     * it off.
     */
    var applyInset: Boolean? = false
    /**
     * Pending top inset in pixels; setToolbarInset copies it into the toolbar margin and resets it
     * to 0.
     */
    var windowInset = 0
    /**
     * Background for app bar and action bar, and the background A11yColorHelper adapts title and
     * icon colors against; null makes setupActionBar hide the action bar.
     */
    var color: Int? = null
    var toolbarTextColor: Int? = null
    var toolbar: Toolbar? = null
    var appbar: AppBarLayout? = null
    /**
     * Title view handed to the action bar; updateActionBarTitle looks up its title and subtitle
     * TextViews.
     */
    var custom: View? = null
    var optionsMenu: Menu? = null

    /**
     * Activity-scoped tracking ViewModel. Use this to track events from subclasses.
     */
    val trackingViewModel: TrackingViewModel by activityViewModels()
    /**
     * Set to R.layout.fragment_tab in onCreateView when a subclass leaves it null.
     */
    var layout: Int? = null
    /**
     * Menu resource inflated in onCreateOptionsMenu; null inflates nothing.
     */
    var menuId: Int? = null
    /**
     * Passed to updateActionBarTitle at the end of setupActionBar; the value "*" blanks the shown
     * title.
     */
    var title: String? = null

    // The subclasses set the toolbar values above through these calls as well as by assignment.
    @JvmName("applyTitle") fun setTitle(title: String?) { this.title = title }
    /**
     * The JvmName annotations give these functions JVM names that differ from the setters Kotlin
     * generates for the properties of the same names, which would otherwise clash.
     */
    @JvmName("applyMenuId") fun setMenuId(menuId: Int?) { this.menuId = menuId }
    @JvmName("applyLayout") fun setLayout(layout: Int?) { this.layout = layout }
    @JvmName("applyColor") fun setColor(color: Int?) { this.color = color }
    @JvmName("applyToolbarTextColor") fun setToolbarTextColor(color: Int?) { toolbarTextColor = color }
    @JvmName("applyHomeAsUpEnabled") fun setHomeAsUpEnabled(enabled: Boolean) { homeAsUpEnabled = enabled }
    @JvmName("applyHomeAsClosedIcon") fun setHomeAsClosedIcon(closed: Boolean) { homeAsClosedIcon = closed }
    @JvmName("applyApplyInset") fun setApplyInset(apply: Boolean?) { applyInset = apply }
    @JvmName("applyWindowInset") fun setWindowInset(inset: Int) { windowInset = inset }

    /**
     * The base ignores cleanStart and only rebuilds the action bar, so overrides should call super
     * to keep the toolbar in step with the fields.
     */
    open fun onSelect(cleanStart: Boolean) {
        setupActionBar()
    }

    /**
     * Delegates with cleanStart = false.
     */
    open fun onSelect() {
        onSelect(false)
    }

    /**
     * Empty hooks; the base does nothing on return from the back stack, back press or scroll-up.
     */
    open fun onReturnFromBackStack() {
    }

    open fun onBackPressed() {
    }

    open fun onScrollUp() {
    }

    /**
     * Reapplies the toolbar fields after a subclass changes title, color or menu values.
     */
    open fun onUpdate() {
        setupActionBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the fragment for onCreateOptionsMenu so the menuId resource gets inflated.
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Turning off the menu and invalidating the activity menu removes this fragment's items
        // once its view is gone.
        setHasOptionsMenu(false)
        setMenuVisibility(false)

        activity?.invalidateOptionsMenu()

        // Clear view references to prevent keeping the view hierarchy alive
        toolbar = null
        appbar = null
        custom = null
        optionsMenu = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Turns the menu back on, because onDestroyView turned it off and a fragment can get a new
        // view without a new onCreate.
        setHasOptionsMenu(true)
        setMenuVisibility(true)

        layout = layout ?: R.layout.fragment_tab
        // Inflated with attachToRoot false, so container only supplies layout params and
        // setupActionBar can later hand the view to the action bar.
        custom = inflater.inflate(R.layout.toolbar_custom_view_title, container, false)

        // Subclass layouts need R.id.toolbar and R.id.appbar; if no toolbar is found,
        // setupActionBar does nothing beyond the hidesToolbar check.
        val view = bindViews(inflater, container)
        // Initialize Toolbar and AppBarLayout references resolved from the inflated view
        toolbar = view.findViewById(R.id.toolbar)
        appbar = view.findViewById(R.id.appbar)

        if (applyInset == true) {
            // Reads the top inset of system bars plus display cutout, for example 63 px under a
            // status bar.
            ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
                val topInset = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or
                            WindowInsetsCompat.Type.displayCutout()
                ).top

                // setToolbarInset resets windowInset to 0. A later pass with the same nonzero
                // inset therefore differs again and is reapplied, while a zero inset is skipped.
                if (windowInset != topInset) {
                    windowInset = topInset
                    setToolbarInset()
                }
                // Marks the insets consumed, so they are not passed on to this view's children.
                WindowInsetsCompat.CONSUMED
            }
        }
        return view
    }

    /**
     * The default inflates FragmentTabBinding; it does not read the layout field.
     */
    protected open fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = FragmentTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has resolved toolbar and appbar, which setupActionBar needs;
        // setToolbarInset then applies an inset stored before the view existed.
        setupActionBar()
        setToolbarInset()
    }

    protected open fun setToolbarInset() {
        // Skips when there is no toolbar or no positive pending inset. Resetting to 0 means each
        // pending value is written to the margin once.
        if (toolbar == null || windowInset <= 0) return
        val params = toolbar?.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = windowInset
        windowInset = 0
    }

    open fun updateActionBarTitle(
        title: String?,
        subtitle: String? = null
    ) {
        // Both TextViews come from custom, so a null custom view leaves the text untouched. A null
        // title keeps the current text. A null subtitle hides its view, while any non-null
        // subtitle, even an empty one, is shown.
        val textView = custom?.findViewById<TextView>(R.id.title)
        title?.let {
            if (it == "*") textView?.text = "" else textView?.text = it
        }
        val textView2 = custom?.findViewById<TextView>(R.id.subtitle)
        subtitle?.let {
            textView2?.text = it
            textView2?.visibility = View.VISIBLE
        } ?: run {
            textView2?.visibility = View.GONE
        }
        // Starts from the white color resource and lets A11yColorHelper adapt it to color; its
        // callback recolors both lines, and without a context nothing is recolored.
        context?.let {
            val foreColor = ContextCompat.getColor(it, R.color.taltenex_white)
            A11yColorHelper.getForeColorForBackground(
                it,
                color,
                foreColor
            ) { adaptedColor ->
                textView?.setTextColor(adaptedColor)
                textView2?.setTextColor(adaptedColor)
            }
        }
    }

    fun clearAllChildFragments() {
        // A null name with POP_BACK_STACK_INCLUSIVE empties the whole child back stack. The guard
        // skips this when the fragment is detached or its state is already saved.
        if (isAdded && !childFragmentManager.isStateSaved) {
            childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /**
     * Logout is launched on an IO coroutine without waiting. Tracking, recommendations, reminder
     * service, LaunchActivity tabs and child fragments are reset at once on the calling thread.
     * The restart runs on the Main dispatcher 100 ms later, whether or not onLogoutCompleted has
     * fired.
     */
    protected fun resetApp(context: Context, onLogoutCompleted: () -> Unit = {}) {
        sessionManager.apply {
            CoroutineScope(Dispatchers.IO).launch {
                logout(onLogoutCompleted = onLogoutCompleted)
            }
        }
        trackingManager.reset()
        RecommendationManager.resetRecommendations()
        NotifyDataReminderService.cleanup(context)
        (activity as? LaunchActivity)?.resetFeedTab()
        (activity as? LaunchActivity)?.resetTabs()
        clearAllChildFragments()
        CoroutineScope(Dispatchers.Main).launch {
            delay(100)
            context.restartApp()
        }
    }

    /**
     * Does nothing when the fragment has no activity.
     */
    protected fun finishWithException(ex: Exception) {
        activity?.showNoWebViewError(ex)
    }

    /**
     * Precondition: a ChildStackFragment must be registered under tag in the activity's manager,
     * otherwise the cast throws.
     */
    protected fun getChildStackFragment(activity: androidx.fragment.app.FragmentActivity, tag: String): ChildStackFragment {
        return activity.supportFragmentManager.findFragmentByTag(tag) as ChildStackFragment
    }

    /**
     * Returns the hosting ChildStackFragment by first trying parentFragment,
     * then falling back to finding it via the activity FragmentManager by tag.
     */
    protected fun findHostStack(): ChildStackFragment? {
        return (parentFragment as? ChildStackFragment)
            ?: (activity?.supportFragmentManager?.findFragmentByTag("ChildStackFragmentProfile") as? ChildStackFragment)
    }

    /**
     * Falls back to the profile tag when no host stack is found or the found stack has a null tag.
     */
    protected fun hostStackTag(): String {
        return findHostStack()?.tag ?: "ChildStackFragmentProfile"
    }

    private fun setupActionBar() {
        if (hidesToolbar == true) {
            (activity as? AppCompatActivity)?.supportActionBar?.hide()
            return
        }
        activity?.let { activity ->
            toolbar?.let { toolbar ->
                toolbar.setTitleTextColor(-0x1)
                // Direct cast, unlike the as? used in the hide branch above.
                val appCompatActivity = activity as AppCompatActivity
                appCompatActivity.setSupportActionBar(toolbar)
                appCompatActivity.supportActionBar?.let { ab ->
                    if (color != null) {
                        appbar?.setBackgroundColor(color!!)
                        ab.setBackgroundDrawable(ColorDrawable(color!!))
                        ab.show()
                    } else {
                        ab.hide()
                    }
                    ab.setDisplayShowCustomEnabled(true)
                    ab.setDisplayShowTitleEnabled(false)
                    ab.setDisplayHomeAsUpEnabled(homeAsUpEnabled)
                    if (homeAsUpEnabled) {
                        ab.setHomeActionContentDescription(R.string.navigationbar_back_a11y_label)
                    }
                    // Set after the back label, so when both flags are true the close label wins.
                    if (homeAsClosedIcon) {
                        ab.setHomeActionContentDescription(R.string.modal_view_cancel)
                    }
                    context?.let {
                        // The chosen drawable is tinted to the color A11yColorHelper picks against
                        // color, with toolbarTextColor as fallback when set.
                        val drawable = if (homeAsClosedIcon) {
                            ContextCompat.getDrawable(it, R.drawable.ic_close_white_24dp)
                        } else {
                            ContextCompat.getDrawable(it, R.drawable.ic_arrow_back_white_24dp)
                        }
                        val fallbackColor = toolbarTextColor ?: -0x1
                        A11yColorHelper.getForeColorForBackground(
                            it,
                            color,
                            fallbackColor
                        ) { tintColor ->
                            drawable?.setTint(tintColor)
                        }
                        ab.setHomeAsUpIndicator(drawable)
                    }
                    // ProductCategoriesFragment gets a new title view only when the toolbar lacks
                    // custom_view_container. SearchResultFragment and ThemeWorldRefreshFragment
                    // get one only when the toolbar has at most one child. All others first detach
                    // custom from its old parent, since a View with a parent cannot be added
                    // elsewhere.
                    if (this is ProductCategoriesFragment) {
                        if (toolbar.findViewById<View>(R.id.custom_view_container) == null) {
                            val inflater = LayoutInflater.from(context)
                            // If ab.customView is a ViewGroup, inflate attaches the layout to it
                            // and returns that ViewGroup, so custom becomes the existing custom
                            // view; otherwise custom is the new view.
                            custom = inflater.inflate(R.layout.toolbar_custom_view_title, ab.customView as? ViewGroup)
                            ab.setCustomView(custom)
                        }
                    } else if (this is SearchResultFragment || this is ThemeWorldRefreshFragment) {
                        if (toolbar.getChildCount() <= 1) {
                            val inflater = LayoutInflater.from(context)
                            custom = inflater.inflate(R.layout.toolbar_custom_view_title, ab.customView as? ViewGroup)
                            ab.setCustomView(custom)
                        }
                    } else {
                        (custom?.parent as? ViewGroup)?.removeView(custom)
                        ab.setCustomView(custom)
                    }
                }
                // Called without a subtitle, so each setup hides the subtitle view.
                updateActionBarTitle(title)
            }
        }
    }

    /**
     * mutate keeps the tint from changing a drawable shared with other items. The icon is
     * reassigned after tinting, and the call returns early without a context.
     */
    private fun tintMenuIconToA11yColor(item: MenuItem) {
        val ctx = context ?: return
        val fallbackColor = ContextCompat.getColor(ctx, R.color.taltenex_white)
        A11yColorHelper.getForeColorForBackground(
            ctx,
            color,
            fallbackColor
        ) { tintColor ->
            item.icon?.mutate()?.let { icon ->
                DrawableCompat.setTint(icon, tintColor)
                item.icon = icon
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Every item in the menu is then tinted, including items not inflated from menuId.
        menuId?.let {
            inflater.inflate(it, menu)
        }
        optionsMenu = menu
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            tintMenuIconToA11yColor(item)
            // A menu item's action view consumes its own clicks, so the click is forwarded to
            // onOptionsItemSelected by hand.
            item.actionView?.setOnClickListener { onOptionsItemSelected(item) }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The title gets a full-length span in white, or the disabled-state color resource when
     * disabled. The icon tint follows color, not the enabled state.
     */
    fun setupMenuItem(menuItem: MenuItem) {
        context?.let {
            var iconColor = ContextCompat.getColor(it, R.color.taltenex_white)
            if (!menuItem.isEnabled()) {
                iconColor = ContextCompat.getColor(it, R.color.taltenex_white_50)
            }
            menuItem.title?.let {
                val title = SpannableString(menuItem.title)
                val foregroundColorSpan = ForegroundColorSpan(iconColor)
                title.setSpan(foregroundColorSpan, 0, title.length, 0)
                menuItem.title = title
            }
            tintMenuIconToA11yColor(menuItem)
        }
    }

    /**
     * Track S2S page view for this fragment.
     * Uses the s2sPageType property to determine what to track.
     * Override s2sPageType in subclasses to enable page tracking.
     */
    protected fun trackS2sPageView() {
        // Returns silently when s2sPageType is unset or the fragment is detached.
        val pageType = s2sPageType ?: return
        // Safety check: ensure fragment is still attached before accessing ViewModel
        if (!isAdded) return
        s2sTrackingViewModel.trackPageView(pageType)
    }

    /**
     * Open the contact form fragment.
     * Only works when called from a tab that has access to ChildStackFragment.
     */
    protected fun openContactForm() {
        // Uses the parent stack or the profile-tagged one and does nothing with neither. Logged-in
        // users get ContactFormFragment, others the guest form, each pushed animated with a
        // back-stack entry.
        val stackFragment = findHostStack()
        if (stackFragment != null) {
            if (sessionManager.isLoggedInAsUser) {
                stackFragment.addChildFragment(
                    ContactFormFragment.newInstance(),
                    "ContactFormFragment",
                    addToBackStack = true,
                    animated = true
                )
            } else {
                stackFragment.addChildFragment(
                    ContactFormGuestFragment.newInstance(),
                    "ContactFormGuestFragment",
                    addToBackStack = true,
                    animated = true
                )
            }
        }
    }
}
