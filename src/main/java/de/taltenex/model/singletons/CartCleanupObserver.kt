/*
 * Logs the outcome of a cart cleanup Single: the removed line count on success, or a fixed message
 * on error.
 */
package de.taltenex.model.singletons

import io.reactivex.observers.DisposableSingleObserver

import timber.log.Timber

class CartCleanupObserver: DisposableSingleObserver<Int>() {
    override fun onSuccess(t: Int) {
        Timber.d("Removed $t lines")
    }

    override fun onError(e: Throwable) {
        Timber.d("Error while cart cleanup")
    }

}
