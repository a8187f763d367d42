/*
 * Accumulates a collection of coordinates into one bounding box that encloses them all, built when
 * asked.
 */
package de.taltenex.features.storefinder.domain.data

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class MapCalculator(points: Collection<LatLng>) {

    private val latlngbound = LatLngBounds.builder()

    init {
        points.forEach {
            latlngbound.include(it)
        }
    }

    /**
     * With no points included, the Maps builder cannot build bounds and throws.
     */
    fun clusterBounds(): LatLngBounds {
        return latlngbound.build()
    }
}
