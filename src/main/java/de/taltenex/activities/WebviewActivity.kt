/*
 * Shows one ChildStackFragment in a modal layout and passes the title, id and URL extras from the
 * launching intent to it as arguments. A back press first pops the fragment's own child back
 * stack. Only when that stack is empty does it close the activity with a slide-down animation.
 * Shared-element reentry results go to the first child fragment when it is an added
 * ProductDetailFragment.
 */
package de.taltenex.activities

import android.content.Intent
import android.os.Bundle
import de.taltenex.R
import de.taltenex.view.fragments.ChildStackFragment
import de.taltenex.view.fragments.ProductDetailFragment

class WebviewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modal)

        val args = Bundle()
        // Extras missing from the intent are stored as null strings, and the fragment still gets
        // added.
        this.intent?.let { intent ->
            args.putString("ARG_TITLE", intent.getStringExtra("ARG_TITLE"))
            args.putString("ARG_ID", intent.getStringExtra("ARG_ID"))
            args.putString("ARG_URL", intent.getStringExtra("ARG_URL"))
        }

        addWebFragment(args)
    }

    private fun addWebFragment(args: Bundle) {
        // This tag must match the one used by findFragmentByTag in onBackPressed and
        // onActivityReenter, or both lookups find nothing.
        args.putString("ARG_STACK_CASE", "ChildStackFragmentWebView")
        val fragment = ChildStackFragment.newInstance(args)
        supportFragmentManager.beginTransaction()
            .add(R.id.contentContainer, fragment, "ChildStackFragmentWebView")
            .commit()
    }

    /**
     * If no fragment carries the tag, the back press is ignored entirely.
     */
    override fun onBackPressed() {
        (supportFragmentManager.findFragmentByTag("ChildStackFragmentWebView") as? ChildStackFragment)?.let { fragment ->
            if (fragment.childFragmentManager.backStackEntryCount > 0) {
                fragment.childFragmentManager.popBackStack()
            } else {
                finish()
                // Called right after finish() so these animations replace the default close
                // transition.
                overridePendingTransition(R.anim.anim_stay, R.anim.anim_slide_down)
            }
        }
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        (supportFragmentManager.findFragmentByTag("ChildStackFragmentWebView") as? ChildStackFragment)
            ?.run {
                childFragmentManager?.fragments
            }!!.get(0).let { fragment ->
                if (fragment.isAdded && fragment is ProductDetailFragment) {
                    fragment.onActivityReenter(resultCode, data)
                }
            }
    }
}
