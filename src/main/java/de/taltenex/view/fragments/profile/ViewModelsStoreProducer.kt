package de.taltenex.view.fragments.profile

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * @property owner [Lazy] delegate holding the [ViewModelStoreOwner] whose
 * [ViewModelStore] is returned.
 */
class ViewModelsStoreProducer(
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    /**
     * Reading owner.value resolves the lazy owner on first call, so the owner is only created once
     * its store is needed.
     */
    override operator fun invoke(): ViewModelStore = owner.value.viewModelStore
}
