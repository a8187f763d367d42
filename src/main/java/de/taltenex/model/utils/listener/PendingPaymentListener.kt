/*
 * Callbacks cover a pending cart payment: its count, the release click, and whether the release
 * succeeded or failed.
 */
package de.taltenex.model.utils.listener

interface PendingPaymentListener {
    fun onCartPaymentPending(count: Int)
    fun onCartPaymentPendingReleaseClicked()
    fun onCartPaymentPendingReleaseSuccessfull()
    fun onCartPaymentPendingReleaseFailed()
}
