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
class ViewModelsExtrasProducerAlt(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    /**
     * A non-null extrasProducer takes precedence and leaves the owner unresolved. Otherwise owners
     * without a default factory get CreationExtras.Empty instead of an error.
     */
    override operator fun invoke(): CreationExtras = extrasProducer?.invoke() ?: owner.value.let { storeOwner ->
        if (storeOwner is HasDefaultViewModelProviderFactory) {
            storeOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
