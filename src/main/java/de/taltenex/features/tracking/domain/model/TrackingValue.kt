package de.taltenex.features.tracking.domain.model

/**
 * A tapped filter entry for tracking: which kind of filter it belongs to and the entry's title.
 */
data class TrackingValue(
    val type: TrackingValueType,
    val value: String
)
