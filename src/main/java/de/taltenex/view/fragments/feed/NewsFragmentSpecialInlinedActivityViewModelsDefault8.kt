/*
 * Each call gives the supplied producer's extras if a producer exists, otherwise the host
 * activity's default creation extras; requireActivity throws if the fragment is detached.
 */
package de.taltenex.view.fragments.feed

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class NewsFragmentSpecialInlinedActivityViewModelsDefault8(private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
                ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
