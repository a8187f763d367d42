package de.taltenex

import android.Manifest
import java.io.File
import java.util.Locale
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: starts the app under Robolectric (launcher intent, or the deeplink
 * given as -Dlaunch.uri), prints the texts on the screen and writes a screenshot
 * (-Dlaunch.png, default app/target/launch.png). Skipped unless -Dlaunch=true. The app is a new
 * install, or with -Dlaunch.returning=true that of a user who finished the onboarding and allowed
 * the location there.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppLauncher {
    @Test
    fun launch() {
        assumeTrue(System.getProperty("launch") == "true")
        val uri = System.getProperty("launch.uri")?.takeIf { it.isNotBlank() }
        val returning = System.getProperty("launch.returning") == "true"
        AppRunner.fresh(returning)
        if (returning) shadowOf(AppRunner.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        AppRunner.launch(uri)
        AppRunner.settle(4000)
        AppRunner.followStarted()
        val activity = AppRunner.top
        println("screen: ${activity.javaClass.name}")
        AppRunner.texts(activity).forEach { println("  $it") }
        // the pins a device's map would draw
        AppRunner.maps().forEach { map -> map.pins.forEach { println("  map pin: %.4f, %.4f".format(Locale.ROOT, it.options.position.latitude, it.options.position.longitude)) } }
        val png = File(System.getProperty("launch.png", "target/launch.png"))
        AppRunner.screenshot(activity, png)
        println("screenshot: ${png.absolutePath}")
    }
}
