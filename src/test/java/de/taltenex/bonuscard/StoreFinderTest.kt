package de.taltenex.bonuscard

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.R
import de.taltenex.bonuscard.Ui.click
import de.taltenex.bonuscard.Ui.dump
import de.taltenex.bonuscard.Ui.s
import de.taltenex.bonuscard.Ui.type
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StoreFinderTest {

    @Test
    fun explore() {
        Ui.newProcess()
        AppRunner.backend.reset()
        shadowOf(AppRunner.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = AppRunner.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setLocationEnabled(true)
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.52; longitude = 13.40; accuracy = 5f; time = System.currentTimeMillis() })
        AppRunner.launch()
        AppRunner.waitFor(what = "feed") { AppRunner.texts(AppRunner.top).any { it.contains("Family Card") } }
        try {
            click(s(R.string.bottombar_menu_profile))
            AppRunner.settle(1000)
            click(s(R.string.storefinder))
            AppRunner.settle(4000)
            dump("storefinder")
            println(AppRunner.texts(AppRunner.top))
            click(s(R.string.store_finder_toogle_list))
            AppRunner.settle(3000)
            dump("list")
            type("Suche", "Ham")
            AppRunner.settle(3000)
            dump("search")
        } catch (e: Throwable) {
            e.printStackTrace(System.out)
            dump("failed")
        }
    }
}
