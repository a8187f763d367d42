/*
 * Hands view-model lookups the hosting activity's default factory, so they are built the way the
 * activity builds its own.
 */
package de.taltenex.view.fragments.feed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** * Get the [ViewModelProvider.Factory] associated with this component. */
private class ActivityViewModelFactoryProvider12(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    /**
     * Read fresh on each call; throws if the fragment is detached.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
