/*
 * Each call returns the host activity's default view-model factory; requireActivity throws if the
 * fragment is not attached to an activity.
 */
package de.taltenex.view.fragments.feed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class NewsFragmentSpecialInlinedActivityViewModelsDefault9(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
