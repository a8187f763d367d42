package de.taltenex.view.fragments.profile

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * @property owner [Lazy] delegate holding the [ViewModelStoreOwner] whose
 * [ViewModelStore] is returned.
 */
class ViewModelsStoreProducerAlt(
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    /**
     * The lazy owner is resolved on the first call, so it is only created when its store is first
     * requested.
     */
    override operator fun invoke(): ViewModelStore = owner.value.viewModelStore
}
