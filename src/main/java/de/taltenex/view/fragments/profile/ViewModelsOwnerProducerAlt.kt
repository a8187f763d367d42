package de.taltenex.view.fragments.profile

import androidx.lifecycle.ViewModelStoreOwner

/**
 * @property ownerProducer Function that returns [ViewModelStoreOwner], which will be used
 * to obtain ViewModel.
 */
class ViewModelsOwnerProducerAlt(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {
    /**
     * Invokes ownerProducer anew on each call; any caching of the owner belongs to the caller.
     */
    override operator fun invoke(): ViewModelStoreOwner = ownerProducer()
}
