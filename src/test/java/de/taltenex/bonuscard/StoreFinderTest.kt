package de.taltenex.bonuscard

import android.Manifest
import android.content.pm.PackageManager
import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.R
import de.taltenex.activities.LaunchActivity
import de.taltenex.bonuscard.Ui.click
import de.taltenex.bonuscard.Ui.s
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StoreFinderTest {
    @Before
    fun start() = AppRunner.fresh()

    private val noLocation get() = s(R.string.errorcase_no_location_detection_headline)

    /** The profile tab's store finder card; without the permission it asks for the location. */
    private fun openStoreFinder() {
        AppRunner.launch()
        click(s(R.string.bottombar_menu_profile))
        Ui.waitFor(s(R.string.storefinder))
        click(s(R.string.storefinder))
        Ui.waitFor(noLocation)
        click(s(R.string.onboarding_02_next_confirm))
    }

    /** The user answers Android's location permission dialog. */
    private fun answerPermission(granted: Boolean) {
        val request = shadowOf(AppRunner.top).lastRequestedPermission
        // fine and coarse location are asked in one request: Android answers one request at a time
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), request.requestedPermissions.toList())
        if (granted) shadowOf(AppRunner.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        AppRunner.top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        AppRunner.settle(600)
    }

    /** The store's detail shows [others] as its two nearest stores, once the store finder's list of all four has gone with its animation. */
    private fun waitForOthers(vararg others: String) = AppRunner.waitFor(what = "the other stores ${others.toList()}") {
        AppRunner.relayout(); others.all(Ui::shows) && !Ui.shows("Kaufingerstraße 12")
    }

    private fun waitForPins(count: Int) = AppRunner.waitFor(what = "$count pins") { AppRunner.relayout(); AppRunner.maps().any { it.pins.size == count } }

    @Test
    fun grantedLocationShowsNearbyStoresAsPinsAndListThatOpensTheStoreWithTwoOthers() {
        openStoreFinder()
        answerPermission(granted = true)
        waitForPins(4)
        // the map's page view loads the store finder's tracking data, and does not load it again and again
        AppRunner.settle(500)
        val trackingLoads = AppRunner.backend.recorded("/tracking/storefinder").size
        AppRunner.settle(1000)
        assertEquals(trackingLoads, AppRunner.backend.recorded("/tracking/storefinder").size)

        click(s(R.string.store_finder_toogle_list))
        Ui.waitFor("Alexanderplatz 3")
        click("Schloßstraße 10")
        AppRunner.waitFor(what = "Steglitz's detail") { AppRunner.backend.recorded("/api/store/D002").isNotEmpty() }
        waitForOthers("Mönckebergstraße 7", "Alexanderplatz 3")
    }

    @Test
    fun deniedLocationKeepsAskingAndAPlaceSearchShowsPinsThereThatOpenTheStore() {
        openStoreFinder()
        answerPermission(granted = false)
        assertTrue(Ui.shows(noLocation))
        assertEquals(0, AppRunner.backend.recorded("/api/stores/nearby/").size)

        Ui.type(null, "Steg")
        Ui.waitFor("Berlin-Steglitz")
        click("Berlin-Steglitz")
        waitForPins(4)
        assertFalse(Ui.shows(noLocation))
        val details = AppRunner.backend.recorded("/maps/api/place/details/json").single()["query"] as Map<*, *>
        assertEquals(listOf("pl-berlin-steglitz"), details["place_id"])
        assertTrue(AppRunner.backend.recorded("/api/stores/nearby/52.457/13.319/1500/15").isNotEmpty())

        // the northernmost pin: Hamburg, with the two Berlin stores as the nearest others
        AppRunner.maps().single().run { tap(pins.maxBy { it.options.position.latitude }) }
        AppRunner.waitFor(what = "Hamburg's detail") { AppRunner.backend.recorded("/api/store/D003").isNotEmpty() }
        Ui.waitFor("Mönckebergstraße 7")
        waitForOthers("Schloßstraße 10", "Alexanderplatz 3")
    }

    @Test
    fun feedOrderCardOpensThePickupStoreWithTwoOthers() {
        AppRunner.launch()
        val launch = AppRunner.top as LaunchActivity
        AppRunner.waitFor(what = "guest session") { launch.sessionManager.isReady }
        launch.sessionManager.login("anna.muster@example.com", "Sommer2024!") {}
        AppRunner.waitFor(what = "Anna's login") { launch.sessionManager.isLoggedInAsUser }
        // the feed shows the order card from the next start on
        launch.finish()
        Ui.follow()
        AppRunner.launch()

        Ui.waitFor(s(R.string.order_state_ready_for_pickup_button))
        // the first tap opens Anna's three orders and marks them seen: the feed shows the card anew, closed
        click(s(R.string.order_state_ready_for_pickup_button))
        AppRunner.waitFor(what = "the card shown anew") { AppRunner.relayout(); Ui.shows(s(R.string.order_a11y_show_more)) }
        // opened again it stays open, and its button opens the store
        click(s(R.string.order_a11y_show_more))
        AppRunner.waitFor(what = "Anna's three orders") { AppRunner.relayout(); !Ui.shows(s(R.string.order_a11y_show_more)) }
        click(s(R.string.order_state_ready_for_pickup_button))
        Ui.follow()
        Ui.waitFor("Alexanderplatz 3")
        Ui.waitFor("Mönckebergstraße 7")
        assertTrue(Ui.shows("Schloßstraße 10"))
        assertEquals(1, AppRunner.maps().single().pins.size)
    }
}
