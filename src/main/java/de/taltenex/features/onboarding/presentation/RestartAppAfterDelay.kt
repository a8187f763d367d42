/*
 * Suspends for 100 milliseconds, then restarts the app through the restartApp extension on
 * Context.
 */
package de.taltenex.features.onboarding.presentation

import android.content.Context
import android.content.restartApp
import kotlinx.coroutines.delay

suspend fun restartAppAfterDelay(context: Context) {
    delay(100)
    context.restartApp()
}
