/*
 * Page category path for tracking; only level 2 is required, deeper levels default to null.
 */
package de.taltenex.features.storefinder.domain.data.model

data class TrackingPath(
    val pageCat2: String,
    val pageCat3: String? = null,
    val pageCat4: String? = null,
)
