/*
 * Pager adapter that builds feed fragments for a fixed tab count given at construction, logging
 * each call.
 */
package de.taltenex.model.adapter

import android.any.TAG
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import de.taltenex.view.fragments.feed.FeedNewsTeaserFragment
import de.taltenex.view.fragments.feed.FeedSoonTeaserFragment
import timber.log.Timber

class NewsfeedPagerAdapter(fragment: Fragment, private var mNumOfTabs: Int) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        Timber.tag(TAG).d("getItem $position")
        // Position 0 yields the news teaser fragment; every other position, for example 1 or 2,
        // yields a new coming-soon fragment.
        return when (position) {
            0 -> FeedNewsTeaserFragment.newInstance()
            else -> FeedSoonTeaserFragment.newInstance()
        }
    }

    override fun getItemCount(): Int {
        Timber.tag(TAG).d("getCount $mNumOfTabs")
        return mNumOfTabs
    }
}
