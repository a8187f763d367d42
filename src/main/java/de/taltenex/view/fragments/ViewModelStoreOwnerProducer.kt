/*
 * Casts the produced object to a ViewModelStoreOwner; a non-owner throws ClassCastException.
 */
package de.taltenex.view.fragments

import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> Any,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
