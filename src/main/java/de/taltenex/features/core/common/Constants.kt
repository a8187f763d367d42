/*
 * Holds one shared timeout constant of 1,000 milliseconds, one second.
 */
package de.taltenex.features.core.common

object Constants {
    const val SESSION_CONFIG_TIMEOUT_MILLIS = 1_000L
}
