/*
 * Carries session request fields as strings; referrer is optional and defaults to null.
 */
package de.taltenex.features.feature_toggle.data.remote.dto

data class SessionRequestDto(
    val trackingUserId: String,
    val advertiserId: String,
    val returnedFromBackground: String,
    val referrer: String? = null
)
