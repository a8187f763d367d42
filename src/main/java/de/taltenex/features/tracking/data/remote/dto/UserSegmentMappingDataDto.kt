/*
 * A nullable id and label for one user-segment mapping entry.
 */
package de.taltenex.features.tracking.data.remote.dto

data class UserSegmentMappingDataDto(
    val id: String?,
    val label: String?,
)
