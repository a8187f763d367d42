/*
 * Pairs a segment id with its label, and either may be null.
 */
package de.taltenex.features.tracking.domain.model

data class UserSegmentMappingData(
    val id: String?,
    val label: String?,
)
