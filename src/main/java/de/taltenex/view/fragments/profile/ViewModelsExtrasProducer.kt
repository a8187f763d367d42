package de.taltenex.view.fragments.profile

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns the [CreationExtras] of [extrasProducer] if given, otherwise the default
 * extras of the owner if it is a [HasDefaultViewModelProviderFactory], or empty [CreationExtras].
 *
 * @property owner [Lazy] delegate holding the [ViewModelStoreOwner].
 */
class ViewModelsExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    /**
     * A non-null extrasProducer always wins, and the owner is then never resolved here. Otherwise
     * an owner without a default factory yields CreationExtras.Empty rather than failing.
     */
    override operator fun invoke(): CreationExtras = extrasProducer?.invoke() ?: owner.value.let { storeOwner ->
        if (storeOwner is HasDefaultViewModelProviderFactory) {
            storeOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
