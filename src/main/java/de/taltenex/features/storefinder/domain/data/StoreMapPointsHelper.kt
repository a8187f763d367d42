/*
 * Orders store points by great-circle distance from a position using the haversine formula. It
 * keeps only the nearest ones, up to the nearby-stores limit.
 */
package de.taltenex.features.storefinder.domain.data

import com.google.android.gms.maps.model.LatLng
import de.taltenex.features.storefinder.common.Constants
import de.taltenex.features.storefinder.domain.data.model.StoreMapPoint
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object StoreMapPointsHelper {

    /**
     * Haversine distance on a sphere of radius 6371 km, returned in metres. The final square and
     * square root only yield the absolute value of d in metres.
     */
    private fun distanceToPosition(storeMapPoint: StoreMapPoint, position: LatLng): Double {
        val r = 6371 // km
        val dLat = Math.toRadians(position.latitude - storeMapPoint.lat)
        val dLon = Math.toRadians(position.longitude - storeMapPoint.lng)
        val lat1 = Math.toRadians(storeMapPoint.lat)
        val lat2 = Math.toRadians(position.latitude)
        val a = sin(dLat / 2) * sin(dLat / 2) +
                sin(dLon / 2) * sin(dLon / 2) * cos(lat1) * cos(lat2)
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        val d = r * c
        return sqrt((d * 1000).pow(2))
    }

    fun sortByNearestTo(storeMapPoints: List<StoreMapPoint>, position: LatLng): List<StoreMapPoint> {
        // The input list is left unchanged; sortedBy returns a new list, ordered nearest first.
        val sorted = storeMapPoints.sortedBy { distanceToPosition(it, position) }
        // Caps the count at the list size. For example, 3 points with a limit of 10 take all 3.
        val count = min(storeMapPoints.size, Constants.LIMIT_NEARBY_STORES)
        return sorted.take(count)
    }
}
