/*
 * Logs the removed line count or a fixed error message for a cart cleanup Single; the result array
 * it receives is only stored.
 */
package de.taltenex.model.singletons

import io.reactivex.observers.DisposableSingleObserver

import timber.log.Timber

class CartCleanupResultObserver(private val result: Array<Any?>?): DisposableSingleObserver<Int>() {
    override fun onSuccess(t: Int) {
        Timber.d("Removed $t lines")
    }

    override fun onError(e: Throwable) {
        Timber.d("Error while cart cleanup")
    }

}
