/*
 * Hosts one tab's navigation stack: the ARG_STACK_CASE argument picks a root screen, which
 * onViewCreated places in fragmentRoot without a back-stack entry, and later screens are pushed
 * into the same container through addChildFragment, with their tag also used as the back-stack
 * name. Tab lifecycle calls (onSelect, onDeselect, onReturnFromBackStack, onBackPressed) are
 * forwarded to the root screen, and selection changes also reach the screen named by the top
 * back-stack entry. The needsCleanStart flag is state shared by these paths: it starts true and is
 * cleared by the first child added or the first selection, so a clean start is passed on at most
 * once each time the flag is set.
 */
package de.taltenex.view.fragments

import android.any.TAG
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionInflater
import de.taltenex.R
import de.taltenex.view.fragments.feed.NewsFragment
import de.taltenex.view.fragments.profile.ProfileFragment
import de.taltenex.view.fragments.profile.ThemeWorldRefreshFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class ChildStackFragment : TabFragment() {
    /**
     * Starts true. The root screen receives it in onSelect and, when it is true, also drops its
     * own child fragments; addChildFragment, onViewCreated and onSelect all reset it to false.
     */
    var needsCleanStart = true

    // LaunchActivity sets the flag above through this call.
    @JvmName("applyNeedsCleanStart") fun setNeedsCleanStart(cleanStart: Boolean) { needsCleanStart = cleanStart }
    var fragmentRoot: ViewGroup? = null
    var subFragment : TabFragment? = null

    companion object {

        fun newInstance(params: Bundle?): ChildStackFragment {
            val fragment = ChildStackFragment()
            fragment.arguments = params
            return fragment
        }

        /**
         * These are companion fields, so their values are shared by every instance rather than
         * held per tab.
         */
        var layout: Int? = null
        var title: String? = null
        var color: Int? = null
        const val ARG_STACK_CASE = "ARG_STACK_CASE"
        const val TAG_SEARCH_STACK = "ChildStackFragmentSearch"
        const val TAG_FEED_STACK = "ChildStackFragmentFeed"
        const val TAG_PROFILE_STACK = "ChildStackFragmentProfile"
        const val TAG_WEBVIEW_STACK = "ChildStackFragmentWebView"
        const val TAG_MODAL_STACK = "ChildStackFragmentModal"
        const val TAG_SHOPPING_STACK = "ChildStackFragmentShopping"
        const val TAG_WISHLIST_STACK = "ChildStackFragmentWishlist"
        /**
         * Milliseconds that showPreviousTabSnackbar waits before showing the snackbar.
         */
        const val DELAY_SNACKBAR = 500L
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_childstack, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(view) {
            fragmentRoot = findViewById(R.id.fragmentRoot)

            arguments?.let {
                var tag = ""
                // A missing key yields an empty string, which matches no case below and so leaves
                // subFragment unchanged.
                val stackCase = it.getString(ARG_STACK_CASE, "")

                // Only the search stack gets the blue background and gives up fitsSystemWindows;
                // every other case, including an unknown one, keeps white.
                fragmentRoot?.setBackgroundResource(if (stackCase == TAG_SEARCH_STACK) R.color.taltenex_blue else R.color.taltenex_white)
                if (stackCase == TAG_SEARCH_STACK) fragmentRoot?.fitsSystemWindows = false

                subFragment = when (stackCase) {
                    TAG_SEARCH_STACK -> {
                        tag = "SearchFragment"
                        ProductCategoriesFragment.newInstance()
                    }
                    TAG_FEED_STACK -> {
                        tag = NewsFragment.TAG
                        NewsFragment.newInstance()
                    }
                    TAG_SHOPPING_STACK -> {
                        tag = "CartFragment"
                        CartFragment.newInstance()
                    }
                    TAG_WISHLIST_STACK -> {
                        tag = "WishlistFragment"
                        WishlistFragment.newInstance()
                    }
                    TAG_WEBVIEW_STACK -> {
                        tag = "WebFragment"
                        // WebFragment and ThemeWorldRefreshFragment receive this fragment's own
                        // arguments, so their extra keys travel in the same Bundle as
                        // ARG_STACK_CASE.
                        WebFragment.newInstance(arguments)
                    }
                    TAG_PROFILE_STACK -> {
                        tag = "ProfileFragment"
                        ProfileFragment.newInstance()
                    }
                    TAG_MODAL_STACK -> {
                        tag = ThemeWorldRefreshFragment.TAG
                        ThemeWorldRefreshFragment.newInstance(arguments)
                    }
                    else -> subFragment
                }

                Timber.tag(this@ChildStackFragment.TAG).d("subFragment: $subFragment")

                subFragment?.let { subFragment ->
                    if (!subFragment.isAdded) {
                        // The root is added with addToBackStack false, so it never appears as a
                        // back-stack entry; back-stack lookups elsewhere only find screens pushed
                        // later and fall back to subFragment for the root.
                        addChildFragment(subFragment, tag, false)

                        Timber.tag(this@ChildStackFragment.TAG).d("subFragment: onSelect ${this@ChildStackFragment.subFragment}")
                        // The root is always selected with a clean start here, and the flag is
                        // then cleared so that the next onSelect does not clear its children
                        // again.
                        this@ChildStackFragment.subFragment?.onSelect(true)
                        needsCleanStart = false
                    }
                }
            }
        }
    }

    /** Replace the fragment as a child fragment */
    fun addChildFragment(
        childFragment: TabFragment,
        tag: String,
        addToBackStack: Boolean,
        animated: Boolean = false,
        sharedElement: View? = null,
        transitionName: String? = null,
        currentFragment: Fragment? = null,
        replace: Boolean = true
    ) {
        // check that this fragment is added before accessing context or child fragments
        if (!this.isAdded) return

        // onSelect() should no longer clear all fragments
        needsCleanStart = false

        // Shared-element transitions are set only when both a view and a transition name are
        // given. The outgoing and incoming fragments then use the default transition for the
        // shared element and no transition for everything else.
        if (sharedElement != null && transitionName != null) {
            // context is non-null here because isAdded was checked above.
            val inflater = TransitionInflater.from(context!!)
            val transitionBig = inflater.inflateTransition(R.transition.default_transition)
            val transitionNull = inflater.inflateTransition(android.R.transition.no_transition)

            // current fragment
            currentFragment?.sharedElementReturnTransition = transitionBig
            currentFragment?.exitTransition = transitionNull

            // new fragment
            childFragment.sharedElementEnterTransition = transitionBig
            childFragment.enterTransition = transitionNull
        }

        with(childFragmentManager.beginTransaction()) {
            // The four animations are, in order, enter and exit, then the pop enter and pop exit
            // used when this transaction is reversed.
            if (animated) setCustomAnimations(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left, R.anim.anim_slide_in_left, R.anim.anim_slide_out_right)
            // Without replace the new screen is added on top and the one below stays in place.
            if (replace) replace(R.id.fragmentRoot, childFragment, tag) else add(R.id.fragmentRoot, childFragment, tag)
            // The back-stack entry name equals the fragment tag, which lets
            // showPreviousTabSnackbar, onSelect and onDeselect map an entry back to its fragment
            // through findFragmentByTag.
            if (addToBackStack) addToBackStack(tag)

            // This allows the commit even after state is saved, at the cost that this change may
            // be lost if the activity is restored.
            commitAllowingStateLoss()
        }
    }

    fun removeAllChildren() {
        // popBackStackImmediate throws once state is saved, so the loop is skipped then. Each pop
        // lowers the count until it reaches zero.
        if (isAdded && !childFragmentManager.isStateSaved) {
            while (childFragmentManager.backStackEntryCount > 0) {
                childFragmentManager.popBackStackImmediate()
            }
        }
    }

    fun showPreviousTabSnackbar(type: Int, text: String, isFixed: Boolean) {
        // Example: with 3 entries the previous screen is the entry at index 1. With 0 or 1 entries
        // the screen below the top is the root, which has no entry, so subFragment is used.
        val lastFragmentEntry = childFragmentManager.backStackEntryCount
        val prevFragment : TabFragment? =
            if (lastFragmentEntry > 1) {
                val entry = childFragmentManager.getBackStackEntryAt(lastFragmentEntry - 2)
                (childFragmentManager.findFragmentByTag(entry.name) as? TabFragment)
            } else {
                subFragment
            }

        prevFragment?.let {
            // The coroutine runs in the view lifecycle scope, so a pending snackbar is cancelled
            // if this view is destroyed during the delay.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(DELAY_SNACKBAR) // delay for this fragment to come into view
                it.showSnackBar(type, text, isFixed)
            }
        }
    }

    override fun onBackPressed() {
        subFragment?.onBackPressed()
    }

    override fun onReturnFromBackStack() {
        if (subFragment?.isAdded == true) {
            subFragment?.onReturnFromBackStack()
        }
    }

    override fun onDeselect() {
        if (subFragment?.isAdded == true) {
            subFragment?.onDeselect()

            val backstackCount = childFragmentManager.backStackEntryCount
            // Besides the root, only the topmost pushed screen is deselected; screens lower in the
            // back stack are left alone.
            if (backstackCount > 0) {
                val entry = childFragmentManager.getBackStackEntryAt(backstackCount - 1)
                (childFragmentManager.findFragmentByTag(entry.name) as? TabFragment)?.apply {
                    if (this.isAdded == true) {
                        this.onDeselect()
                    }
                }
            }
        }
    }

    override fun onSelect(cleanStart: Boolean) {
        Timber.tag(TAG).d("onSelect $subFragment")
        subFragment?.let { subFragment ->
            if (subFragment.isAdded) {
                Timber.tag(TAG).d("onSelect $subFragment called")
                // The root gets the current flag. The top pushed screen below always gets false,
                // because the flag is cleared before that call.
                subFragment.onSelect(needsCleanStart)
                if (needsCleanStart) subFragment.clearAllChildFragments()
            }
            // The flag is cleared even when the root is not yet added, so a clean start is not
            // retried on the next selection.
            needsCleanStart = false

            // Any exception from the back-stack lookup is only logged, which leaves the tab
            // selected without notifying the top screen.
            try {
                val backstackCount = childFragmentManager.backStackEntryCount
                if (backstackCount > 0) {
                    val entry = childFragmentManager.getBackStackEntryAt(backstackCount - 1)
                    (childFragmentManager.findFragmentByTag(entry.name) as? TabFragment)?.apply {
                        if (this.isAdded) {
                            this.onSelect(needsCleanStart)
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.tag(TAG).d("subFragment: crash $e")
            }
        }
    }

    fun openFamilyCardBottomSheet() {
        // These forwarders act only when the root has the matching type; for any other stack they
        // return without effect.
        val target = subFragment as? NewsFragment ?: return
        target.openFamilyCardBottomSheet()
    }

    fun setProfileBackTarget(backTarget: String?) {
        val target = subFragment as? ProfileFragment ?: return
        target.deeplinkBackTarget = backTarget
    }

    /* -- Navigation -------------------------------------------------------------------------- */

    fun reloadCategories() {
        val target = subFragment as? ProductCategoriesFragment ?: return
        target.forceReloadCategories()
    }

    fun reloadFeed() {
        val currentFragment = subFragment as? NewsFragment ?: return
        // The feed reloads by re-selecting the news root with a clean start.
        currentFragment.onSelect(true)
    }

    fun closeAllCategories() {
        val target = subFragment as? ProductCategoriesFragment ?: return
        target.closeAllCategories()
    }

    fun selectNewsFeed() {
        val homeFragment = subFragment as? NewsFragment ?: return
        homeFragment.selectNewsFeed()
    }
}
