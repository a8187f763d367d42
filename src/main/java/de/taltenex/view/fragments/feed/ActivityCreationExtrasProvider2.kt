/*
 * Yields creation extras for building view models, taking the optional producer's result first and
 * the hosting activity's defaults otherwise.
 */
package de.taltenex.view.fragments.feed

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/** * Get a [CreationExtras] suitable for passing to a [ViewModelProvider.Factory]. */
private class ActivityCreationExtrasProvider2(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Falls back to the activity only when the producer is absent or yields null;
        // requireActivity throws on a detached fragment.
        return (extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras)
    }
}
