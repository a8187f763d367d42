/*
 * Posts a spoken announcement to enabled accessibility services such as TalkBack.
 */
package de.taltenex.features.a11y.data.local

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

import androidx.core.content.ContextCompat

fun readDescription(context: Context, description: String) {
    val accessibilityManager = ContextCompat.getSystemService(context, AccessibilityManager::class.java)
    // Nothing is sent when the service is missing or accessibility is turned off.
    if (accessibilityManager?.isEnabled == true) {
        val event = AccessibilityEvent.obtain().apply {
            // An announcement is read aloud without moving focus.
            eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            packageName = context.packageName
            text.add(description)
        }

        accessibilityManager.sendAccessibilityEvent(event)
    }
}
