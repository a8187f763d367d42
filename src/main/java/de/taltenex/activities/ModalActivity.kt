/*
 * Hosts one ChildStackFragment in a modal activity, configured by a Bundle carried under
 * EXTRA_BUNDLE. webIntent builds that bundle for a web-view page. onCreate takes the bundle's
 * stack case as the fragment tag, falls back to "ChildStackFragmentModal" when it is missing, and
 * adds the fragment only on first creation. A back press pops the fragment's child back stack
 * until it is empty, then closes the activity with a slide-down.
 */
package de.taltenex.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.data.delegate.UrlOpenDelegate
import de.taltenex.data.delegate.UrlOpenDelegateImpl
import de.taltenex.features.deeplink.domain.model.SubPageType
import de.taltenex.model.utils.finishWithSlideDown
import de.taltenex.view.fragments.ChildStackFragment

@AndroidEntryPoint
class ModalActivity :
  Hilt_ModalActivity(),
  UrlOpenDelegate by UrlOpenDelegateImpl() {

  companion object {
    const val EXTRA_BUNDLE = "bundle"

    /**
     * For example, webIntent(ctx, "Help", url) stores the stack case "ChildStackFragmentWebView",
     * so the fragment is tagged with that name, and a null subpage type is stored as null.
     */
    fun webIntent(
      context: Context,
      title: String,
      url: String?,
      deeplinkSubPageType: SubPageType? = null
    ): Intent {
      return Bundle().apply {
        putString("ARG_STACK_CASE", "ChildStackFragmentWebView")
        putString("ARG_TITLE", title)
        putString("ARG_URL", url)
        putSerializable("ARG_DEEPLINK_SUBPAGE_TYPE", deeplinkSubPageType)
      }.let { bundle ->
        Intent(context, ModalActivity::class.java).putExtra(EXTRA_BUNDLE, bundle)
      }
    }
  }

  private var stackTag: String = "ChildStackFragmentModal"

  private fun addStackFragment(params: Bundle) {
    // Writes the resolved tag back into the bundle, so a bundle that had no stack case still
    // reaches the fragment with "ChildStackFragmentModal".
    params.putString("ARG_STACK_CASE", stackTag)

    val fragment: ChildStackFragment = ChildStackFragment.newInstance(params)

    supportFragmentManager.beginTransaction()
      .add(R.id.contentContainer, fragment, stackTag)
      .commit()
  }

  override fun onBackPressed() {
    // If no fragment has this tag, the back press does nothing, because super is never called.
    with(supportFragmentManager.findFragmentByTag(stackTag) as? ChildStackFragment) {
      if (this != null) {
        if (childFragmentManager.backStackEntryCount > 0) {
          childFragmentManager.popBackStack()
        } else {
          finishWithSlideDown()
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_modal)

    val bundle = intent?.getBundleExtra(EXTRA_BUNDLE) ?: Bundle()
    // The tag is set before the early return, because onBackPressed must find the restored
    // fragment by it after recreation.
    stackTag = bundle.getString("ARG_STACK_CASE") ?: "ChildStackFragmentModal"

    // On recreation the fragment manager restores the fragment itself, and adding it again would
    // create a duplicate.
    if (savedInstanceState != null) {
      return
    }

    // If adding the fragment throws, the activity finishes rather than showing an empty container.
    try {
      addStackFragment(bundle)
    } catch (e: Exception) {
      finish()
    }
  }
}
