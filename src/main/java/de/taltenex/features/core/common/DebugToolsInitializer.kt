/*
 * Groups debug setup: install runs the watchdog, leak detection and strict mode steps in that
 * order, and resetDebugDatePicker stores 0 under the debug date picker preference key.
 */
package de.taltenex.features.core.common

import de.taltenex.MainApplication
import de.taltenex.model.utils.SharedPrefManager

class DebugToolsInitializer {

    fun install() {
        startWatchDog()
        enableLeakCanary()
        setStrictMode()
    }

    fun resetDebugDatePicker() {
        SharedPrefManager.saveLongToPreferences(
            MainApplication.instance,
            "DEBUG_DATE_PICKER_MILLIS",
            0L
        )
    }

    private fun startWatchDog() {
    }

    private fun enableLeakCanary() {
    }

    private fun setStrictMode() {
    }
}
