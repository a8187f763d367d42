package de.taltenex.features.storefinder.domain.data.model

/**
 * Describes one place search suggestion; isStreet stays false unless the caller sets it.
 */
data class GooglePlacesSearchResultInfo(
    val headline: String,
    val subline: String,
    val placeId: String,
    val searchTerm: String,
    val isStreet: Boolean = false
)
