/*
 * Wraps one store's coordinates, code and marker icon as an item for map marker clustering, with
 * no title or snippet. It also computes the great-circle distance in metres from the store to a
 * given map position, using the haversine formula on a sphere of radius 6371 km.
 */
package de.taltenex.features.storefinder.domain.data.model

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class StoreMapPointCluster(
    val lat: Double,
    val lng: Double,
    val storeCode: String,
    val icon: BitmapDescriptor
) : ClusterItem {

    override fun getPosition(): LatLng {
        return LatLng(lat, lng)
    }

    override fun getTitle(): String? {
        return null
    }

    override fun getSnippet(): String? {
        return null
    }

    override fun getZIndex(): Float? {
        return null
    }

    fun getDistanceToPosition(mapPosition: LatLng): Double {
        val earthRadius = 6371 // km
        val dLat = Math.toRadians(mapPosition.latitude - position.latitude)
        val dLng = Math.toRadians(mapPosition.longitude - position.longitude)
        val sindLat = sin(dLat / 2)
        val sindLng = sin(dLng / 2)
        val a = sindLat * sindLat + (cos(Math.toRadians(mapPosition.latitude)) * cos(
            Math.toRadians(
                position.latitude
            )
        ) * sindLng * sindLng)
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        // Kilometres times 1000 give metres. For example, points one degree of latitude apart give
        // c ≈ 0.01745 and about 111,195 m.
        val dist = earthRadius * c * 1000
        return sqrt(dist.pow(2))
    }
}
