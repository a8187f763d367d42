package de.taltenex.features.feature_toggle.data.remote.dto

/**
 * One header the CMS asks the app to send with every request, e.g. key "X-EF-Session", value "1".
 */
data class DefaultHeaderDto(
    val key: String,
    val value: String
)
