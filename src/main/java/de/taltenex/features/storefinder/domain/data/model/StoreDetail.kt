/*
 * Holds one store's address, rating, coordinates, opening state and hours as a Parcelable value,
 * so the whole record can be passed between Android components.
 */
package de.taltenex.features.storefinder.domain.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only lat and lng are non-null; every other property accepts null, and distancekm is a String
 * rather than a number.
 */
@Parcelize
data class StoreDetail(
    val addressLines: List<String?>?,
    val avgrating: Double?,
    val customFeedData: CustomFeedData?,
    val distancekm: String?,
    val id: Int?,
    val lat: Float,
    val lng: Float,
    val locality: String?,
    val locationName: String?,
    val open_for_business: Boolean?,
    val placeid: String?,
    val postalCode: String?,
    val primaryPhone: String?,
    val regionCode: String?,
    val regularHours: RegularHours?,
    val storeCode: String?,
    val temporary_closed: Boolean?,
    val websiteUrl: String?
): Parcelable
