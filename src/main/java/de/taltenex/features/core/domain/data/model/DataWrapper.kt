/*
 * Bundles a payload with its UI data, tracking values and optional Braze events.
 */
package de.taltenex.features.core.domain.data.model

import de.taltenex.features.tracking.data.remote.dto.BrazeTrackingDto

data class DataWrapper<T, UI>(
    val data: T,
    val uiData: UI,
    val trackingData: HashMap<String, Any> = hashMapOf(),
    val brazeEvents: List<BrazeTrackingDto>? = null,
)
