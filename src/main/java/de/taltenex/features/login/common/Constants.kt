/*
 * Holds a 60-second interval constant named for maintenance URL checks.
 */
package de.taltenex.features.login.common

object Constants {
    const val SECONDS_TO_CHECK_MAINTENANCE_URL = 60L
}
