package de.taltenex

import java.io.File
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: starts the app under Robolectric (launcher intent, or the deeplink
 * given as -Dlaunch.uri), prints the texts on the screen and writes a screenshot
 * (-Dlaunch.png, default app/target/launch.png). Skipped unless -Dlaunch=true.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppLauncher {
    @Test
    fun launch() {
        assumeTrue(System.getProperty("launch") == "true")
        val uri = System.getProperty("launch.uri")?.takeIf { it.isNotBlank() }
        AppRunner.launch(uri)
        AppRunner.settle(4000)
        AppRunner.followStarted()
        val activity = AppRunner.top
        println("screen: ${activity.javaClass.name}")
        AppRunner.texts(activity).forEach { println("  $it") }
        val png = File(System.getProperty("launch.png", "target/launch.png"))
        AppRunner.screenshot(activity, png)
        println("screenshot: ${png.absolutePath}")
    }
}
