package de.taltenex.view.fragments.profile

import androidx.lifecycle.ViewModelStoreOwner

/**
 * @property ownerProducer Function that returns [ViewModelStoreOwner], which will be used
 * to obtain ViewModel.
 */
class ViewModelsOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {
    /**
     * Calls ownerProducer again on every invocation; any caching of the owner is up to the caller.
     */
    override operator fun invoke(): ViewModelStoreOwner = ownerProducer()
}
