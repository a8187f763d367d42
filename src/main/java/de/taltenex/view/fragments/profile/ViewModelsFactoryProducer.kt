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
class ViewModelsFactoryProducer(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    /**
     * Reading owner.value forces the lazy owner. An owner that is not a
     * HasDefaultViewModelProviderFactory falls back to the default factory of fragment, so factory
     * and store may then come from different objects.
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
