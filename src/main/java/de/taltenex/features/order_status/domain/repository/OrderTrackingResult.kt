/*
 * Holds the tracking key-value map and optional Braze events for an order; either may be null.
 */
package de.taltenex.features.order_status.domain.repository

import de.taltenex.features.tracking.data.remote.dto.BrazeTrackingDto

data class OrderTrackingResult(
    val trackingData: Map<String, String>?,
    val brazeEvents: List<BrazeTrackingDto>? = null,
)
