/*
 * Measures the spherical distance in metres from the current position to each store point once, at
 * construction. It then answers how far one must reach to cover the nearest N stores.
 */
package de.taltenex.features.storefinder.domain.data

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import de.taltenex.features.storefinder.domain.data.model.StoreMapPoint

class PositionDistanceCalculator(list: List<StoreMapPoint>, currentPosition: LatLng) {

    private val calculatedList = mutableListOf<CalculatedPoints>()

    private data class CalculatedPoints(
        val point: LatLng,
        val distance: Double,
    )

    init {
        list.forEach {
            val point = LatLng(it.lat, it.lng)
            val distance = SphericalUtil.computeDistanceBetween(
                point,
                currentPosition
            )
            calculatedList.add(
                CalculatedPoints(
                    point,
                    distance
                )
            )
        }
    }

    /**
     * Sorts ascending and takes the Nth nearest distance, truncated to whole metres. For example,
     * distances 120.7, 50.2 and 900 with maxPoints 2 give 120. An empty list or maxPoints 0 gives
     * null, and a maxPoints above the count uses the farthest point.
     */
    fun getMaxDistanceForNext(maxPoints: Int): Int? {
        return calculatedList.sortedBy { it.distance }.take(maxPoints).lastOrNull()?.distance?.toInt()
    }
}
