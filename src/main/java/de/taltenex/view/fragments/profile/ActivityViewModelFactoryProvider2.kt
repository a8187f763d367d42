/*
 * Lazily gives the host activity's default ViewModel factory for view models scoped to the
 * activity.
 */
package de.taltenex.view.fragments.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/* synthetic class */ internal class ActivityViewModelFactoryProvider2(
    private val fragment: Fragment,
  ) : Function0<ViewModelProvider.Factory> {
    /**
     * Reads the activity's factory on every call; the fragment must be attached.
     */
    override operator fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
  }
