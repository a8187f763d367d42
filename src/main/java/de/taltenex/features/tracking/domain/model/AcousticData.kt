/*
 * Immutable value type holding three nullable identifiers, any of which may be absent.
 */
package de.taltenex.features.tracking.domain.model

data class AcousticData(
    val appKey: String?,
    val acousticUserId: String?,
    val acousticChannelId: String?
)
