package de.taltenex.features.storefinder.domain.data.converter

import de.taltenex.features.storefinder.data.remote.dto.StoreMapPointDto
import de.taltenex.features.storefinder.domain.data.model.StoreMapPoint

class StoreMapPointConverter {

    /**
     * Copies coordinates unchanged, unlike StoreDetailConverter, which turns them into Float.
     */
    fun convert(store: StoreMapPointDto): StoreMapPoint {
        return StoreMapPoint(
            lat = store.lat.toDouble(),
            lng = store.lng.toDouble(),
            storeCode = store.storeCode
        )
    }

}
