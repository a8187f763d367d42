/*
 * Gives the activity's view-model store, so resulting view models are scoped to the activity
 * instead.
 */
package de.taltenex.view.fragments.feed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProvider4(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
