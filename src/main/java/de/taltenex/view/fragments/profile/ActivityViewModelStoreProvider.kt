/*
 * Returns the host activity's ViewModelStore, so view models come from the activity's scope.
 */
package de.taltenex.view.fragments.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/* synthetic class */ internal class ActivityViewModelStoreProvider(
    private val fragment: Fragment,
  ) : Function0<ViewModelStore> {
    /**
     * Throws IllegalStateException when the fragment is not attached.
     */
    override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
  }
