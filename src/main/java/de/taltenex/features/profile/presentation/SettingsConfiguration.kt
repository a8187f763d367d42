/*
 * Calls the injected provider on every countryCode read, without caching.
 */
package de.taltenex.features.profile.presentation

class SettingsConfiguration(
    private val countryCodeProvider: () -> String,
) {
    val countryCode: String
        get() = countryCodeProvider()
}
