/*
 * Holds a session configuration as a list of DefaultHeaderDto entries.
 */
package de.taltenex.features.feature_toggle.data.remote.dto

data class SessionConfigDto(
    val defaultHeaders: List<DefaultHeaderDto>
)
