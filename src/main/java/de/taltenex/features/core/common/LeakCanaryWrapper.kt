/*
 * Declares a single switch for turning leak detection on or off.
 */
package de.taltenex.features.core.common

interface LeakCanaryWrapper {
    fun setEnabled(enabled: Boolean)
}
