// Stand-in for Braze.disableDelayedInitialization (Braze Android SDK 38+, newer than the served
// 33.1.0): switches delayed initialization off, so Braze starts as soon as it is configured.
package com.braze

import android.content.Context

/**
 * Braze 33.1.0 has no delayed initialization: it always starts when configured, which is the state
 * this call asks for, so there is nothing to switch off.
 */
@Suppress("UNUSED_PARAMETER")
fun Braze.Companion.disableDelayedInitialization(context: Context) {
}
