/*
 * Pager adapter that supplies five how-to pages, each a new BonusCardHowToFragment whose arguments
 * carry its one-based step number.
 */
package de.taltenex.model.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import de.taltenex.view.fragments.bonuscard.BonusCardHowToFragment

class BonuscardHowToPagerAdapter(fm: FragmentManager): FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        val bundle = Bundle()
        // Pager positions 0 to 4 become steps 1 to 5; for example, position 2 yields step 3.
        bundle.putInt("ARG_HOWTO_STEP", position + 1)
        return BonusCardHowToFragment.newInstance(bundle)
    }

    override fun getCount(): Int {
        return 5
    }
}
