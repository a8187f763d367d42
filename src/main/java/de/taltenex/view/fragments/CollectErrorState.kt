/*
 * Feeds the product view model's error flag to ErrorStateCollector, collecting only while the
 * owner is at least STARTED.
 */
package de.taltenex.view.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ProductDetailFragment.collectErrorStateWhileStarted(owner: LifecycleOwner) {
  owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    productViewModel.hasError.collect(ErrorStateCollector(this@collectErrorStateWhileStarted))
  }
}
