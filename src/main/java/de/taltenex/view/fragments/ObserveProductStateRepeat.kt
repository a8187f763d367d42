/*
 * Ties product-state collection to the given owner's lifecycle.
 */
package de.taltenex.view.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/** Runs [ObserveProductStateCollect] while [lifecycleOwner] is at least started. */
public class ObserveProductStateRepeat(
    private val lifecycleOwner: LifecycleOwner,
    private val fragment: ProductDetailFragment,
) {
    public suspend fun observe() {
        // Restarts collection each time the owner reaches STARTED, cancels it below that, and
        // suspends until the owner is destroyed.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ObserveProductStateCollect(fragment).collectProduct()
        }
    }
}
