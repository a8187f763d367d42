/*
 * Each call returns the host activity's view-model store; requireActivity throws if the fragment
 * is detached.
 */
package de.taltenex.view.fragments.feed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class NewsFragmentSpecialInlinedActivityViewModelsDefault7(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
