/*
 * Hosts a ChildStackFragment as a modal screen, passing it the launching intent's "bundle" extra.
 * Back presses walk that fragment's own child back stack before the activity closes. The tag
 * "ChildStackFragmentModal" used when adding the fragment is also the one the back handler looks
 * up, so both must change together.
 */
package de.taltenex.activities

import android.os.Bundle

import dagger.hilt.android.AndroidEntryPoint

import de.taltenex.R
import de.taltenex.data.delegate.UrlOpenDelegate
import de.taltenex.data.delegate.UrlOpenDelegateImpl
import de.taltenex.view.fragments.ChildStackFragment

@AndroidEntryPoint
class ModalThemeWorldActivity : Hilt_ModalThemeWorldActivity(), UrlOpenDelegate by UrlOpenDelegateImpl() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modal)
        // A missing intent or extra falls back to an empty Bundle, so the fragment always gets a
        // bundle to write the stack case into.
        val bundle = intent?.getBundleExtra("bundle") ?: Bundle()
        try {
            if (savedInstanceState == null) addThemeWorldFragment(bundle)
        } catch (e: Exception) {
            // Any failure while creating or adding the fragment closes the activity rather than
            // leaving an empty container.
            finish()
        }
    }

    private fun addThemeWorldFragment(params: Bundle) {
        params.putString("ARG_STACK_CASE", "ChildStackFragmentModal")
        val contentFragment = ChildStackFragment.newInstance(params)
        supportFragmentManager
            .beginTransaction()
            .add(R.id.contentContainer, contentFragment, "ChildStackFragmentModal")
            .commit()
    }

    override fun onBackPressed() {
        val childStackFragment =
            supportFragmentManager.findFragmentByTag("ChildStackFragmentModal") as? ChildStackFragment
        if (childStackFragment != null) {
            // Each back press pops one child screen; the activity closes only once that child
            // stack is empty.
            if (childStackFragment.childFragmentManager.backStackEntryCount > 0) {
                childStackFragment.childFragmentManager.popBackStack()
                return
            }
            finish()
            this.overridePendingTransition(R.anim.anim_stay, R.anim.anim_slide_down)
        }
    }
}
