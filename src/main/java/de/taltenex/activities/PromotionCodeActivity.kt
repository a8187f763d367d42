/*
 * Shows the promotion code list in the modal layout by adding the list fragment to the content
 * container under the fragment's tag.
 */
package de.taltenex.activities

import android.any.TAG
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.view.fragments.promotionCode.PromotionCodeListFragment

@AndroidEntryPoint
class PromotionCodeActivity : Hilt_PromotionCodeActivity() {
    private fun addPromotionListFragment() = supportFragmentManager
        .beginTransaction()
        .add(
            R.id.contentContainer,
            PromotionCodeListFragment.newInstance(),
            PromotionCodeListFragment.TAG,
        )
        .commit()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modal)
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, so adding it again would stack a second list.
        if (savedInstanceState == null) {
            addPromotionListFragment()
        }
    }
}
