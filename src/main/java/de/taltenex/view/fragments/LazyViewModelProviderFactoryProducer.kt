/*
 * Chooses a view-model factory: the lazily resolved owner's default factory if it offers one,
 * otherwise the fragment's own default.
 */
package de.taltenex.view.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

public class LazyViewModelProviderFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    /**
     * Resolves the owner even when the fragment's factory is used.
     */
    override fun invoke(): ViewModelProvider.Factory =
        ownerDelegate.value.let { (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory }
            ?: fragment.defaultViewModelProviderFactory
}
