package de.taltenex.view.fragments.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the default [ViewModelProvider.Factory] of the owner if it is a
 * [HasDefaultViewModelProviderFactory], otherwise the default factory of [fragment].
 *
 * @property owner [Lazy] delegate holding the [ViewModelStoreOwner].
 */
class ViewModelsFactoryProducerAlt(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    /**
     * Accessing owner.value forces the lazy owner. A plain ViewModelStoreOwner falls back to the
     * default factory of fragment, so the factory and the store may then belong to different
     * objects.
     */
    override operator fun invoke(): ViewModelProvider.Factory =
        owner.value.let { storeOwner ->
            if (storeOwner is HasDefaultViewModelProviderFactory) {
                storeOwner.defaultViewModelProviderFactory
            } else {
                fragment.defaultViewModelProviderFactory
            }
        }
}
