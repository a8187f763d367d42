/*
 * Maps one store DTO to the StoreDetail model, copying most fields as they are and converting lat
 * and lng to Float. Optional custom feed data and regular hours go through their own converters
 * only when present and stay null otherwise. The regular hours converter reorders the periods so
 * that today comes first.
 */
package de.taltenex.features.storefinder.domain.data.converter

import de.taltenex.features.storefinder.data.remote.dto.StoreDetailDto
import de.taltenex.features.storefinder.domain.data.model.StoreDetail

class StoreDetailConverter {

    private val regularHoursConverter = RegularHoursConverter()
    private val customFeedDataConverter = CustomFeedDataConverter()

    fun convert(storeDetailDto: StoreDetailDto): StoreDetail {
        // A null locationName is replaced by a fixed fallback name, so the model never carries a
        // null name.
        return StoreDetail(
            addressLines = storeDetailDto.addressLines,
            avgrating = storeDetailDto.avgrating,
            customFeedData = if (storeDetailDto.customFeedData != null) {
                customFeedDataConverter.convert(storeDetailDto.customFeedData)
            } else {
                null
            },
            distancekm = storeDetailDto.distancekm,
            id = storeDetailDto.id,
            lat = storeDetailDto.lat.toFloat(),
            lng = storeDetailDto.lng.toFloat(),
            locality = storeDetailDto.locality,
            locationName = storeDetailDto.locationName ?: "Example Fashion",
            open_for_business = storeDetailDto.open_for_business,
            placeid = storeDetailDto.placeid,
            postalCode = storeDetailDto.postalCode,
            primaryPhone = storeDetailDto.primaryPhone,
            regionCode = storeDetailDto.regionCode,
            regularHours = if (storeDetailDto.regularHours != null) {
                regularHoursConverter.convert(storeDetailDto.regularHours)
            } else {
                null
            },
            storeCode = storeDetailDto.storeCode,
            temporary_closed = storeDetailDto.temporary_closed,
            websiteUrl = storeDetailDto.websiteUrl
        )
    }

}
