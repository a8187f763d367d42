/*
 * Stand-in for what Play services bring on a device for Google Maps: the map renderer and the fused
 * location provider. Robolectric shadows, built with the tests and turned on for the tests and the
 * start command in src/test/resources/robolectric.properties. A map view hands out its map at once,
 * drawing calls (map, settings, pins, camera) reach a drawing side that does nothing, the map keeps
 * the pins placed on it and its pin click listener, and the fused location provider answers with
 * the device's last GPS fix (ShadowLocationManager), or, before it has one, with the device's place
 * here: Berlin, Alexanderplatz.
 */
package de.taltenex.stubs.maps

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** A pin placed on a map, the same marker only as itself, until it is removed. */
class Pin(val options: MarkerOptions, private val map: MutableList<Pin>) : Marker(nothing()) {
    override fun equals(other: Any?) = this === other
    override fun hashCode() = System.identityHashCode(this)
    override fun remove() {
        map -= this
    }
}

/** Play services' drawing side of a map, pin or setting: does nothing, answers zero, false or another such. */
private fun nothingOf(type: Class<*>): Any = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
    val result = method.returnType
    when {
        result.isInterface -> nothingOf(result)
        result.isPrimitive && result != Void.TYPE -> java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(result, 1), 0)
        else -> null
    }
}

private inline fun <reified T : Any> nothing(): T = nothingOf(T::class.java) as T

@Implements(BitmapDescriptorFactory::class)
class ShadowBitmapDescriptorFactory {
    companion object {
        @JvmStatic
        @Implementation
        fun fromResource(id: Int) = BitmapDescriptor(ObjectWrapper.wrap(id))
    }
}

@Implements(CameraUpdateFactory::class)
class ShadowCameraUpdateFactory {
    companion object {
        @JvmStatic
        @Implementation
        fun newCameraPosition(position: CameraPosition): CameraUpdate = ReflectionHelpers.callConstructor(
            CameraUpdate::class.java, ClassParameter.from(IObjectWrapper::class.java, ObjectWrapper.wrap(position))
        )
    }
}

@Implements(MapView::class)
class ShadowMapView : ShadowViewGroup() {
    val map = GoogleMap(nothing<IGoogleMapDelegate>())

    /** Play services are there, so no "unavailable" notice is put in the view; the drawing side keeps no state. */
    @Implementation
    fun onCreate(savedInstanceState: Bundle?) {
    }

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) = callback.onMapReady(map)
}

@Implements(GoogleMap::class)
class ShadowGoogleMap {
    val pins = mutableListOf<Pin>()
    private var onPinClick: GoogleMap.OnMarkerClickListener? = null

    @Implementation
    fun addMarker(options: MarkerOptions): Marker = Pin(options, pins).also { pins += it }

    @Implementation
    fun setOnMarkerClickListener(listener: GoogleMap.OnMarkerClickListener?) {
        onPinClick = listener
    }

    /** A tap on [pin], as the map reports it. */
    fun tap(pin: Pin) {
        onPinClick!!.onMarkerClick(pin)
    }
}

@Implements(LocationServices::class)
class ShadowLocationServices {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
            Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
                check(method.name == "getCurrentLocation") { "fused location: ${method.name}" }
                val locations = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                Tasks.forResult(locations.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    ?: Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.52; longitude = 13.405 })
            } as FusedLocationProviderClient
    }
}
