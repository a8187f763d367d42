/*
 * Callbacks cover a retry button click and the start of lazy loading.
 */
package de.taltenex.model.utils.listener

interface LazyLoadingListener {
    fun onRetryButtonClicked()
    fun onStartEventLazyLoading()
}
