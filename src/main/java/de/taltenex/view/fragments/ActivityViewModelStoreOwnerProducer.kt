/*
 * Returns the view-model store of the fragment's activity, looked up each time it is invoked.
 */
package de.taltenex.view.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

public class ActivityViewModelStoreOwnerProducer(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
