/*
 * Logs the call's name, runs the callback directly in the caller's current context, then hides the
 * activity's progress overlay if asked.
 */
package de.taltenex.activities

import android.any.TAG

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

inline fun CoroutineScope.runInMainCoroutine(
    activity: LaunchActivity,
    name: String,
    hideLoadingSpinner: Boolean,
    crossinline callback: () -> Unit,
) {
    Timber.tag(this.TAG)
        .d("runInMainCoroutine: $name, hideLoadingSpinner=$hideLoadingSpinner")
    callback()
    // The spinner is hidden only after the callback has returned.
    if (hideLoadingSpinner) {
        activity.hideProgressOverlay()
    }
}
