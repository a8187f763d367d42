package de.taltenex.catalog

import android.util.Log
import com.google.android.material.tabs.TabLayout
import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class ExploreCatalogTest {
    private fun logs() {
        ShadowLog.getLogs().filter { it.type >= Log.WARN }.takeLast(15).forEach {
            println("LOG ${it.type} ${it.tag}: ${it.msg} ${it.throwable?.let { t -> t.toString() + " @ " + t.stackTrace.take(8).joinToString(" < ") } ?: ""}")
        }
        ShadowLog.clear()
    }

    private fun step(label: String, block: () -> Unit) {
        try { block() } catch (e: Throwable) { println("!! $label failed: $e"); e.printStackTrace(System.out) }
        Screen.dump(label); logs()
    }

    private fun views(v: android.view.View, d: Int = 0) {
        if (d > 14) return
        val id = try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" }
        println("V " + "  ".repeat(d) + v.javaClass.simpleName + " " + id + " vis=" + v.visibility + " " + v.width + "x" + v.height + ((v as? android.widget.TextView)?.text?.let { " '" + it + "'" } ?: ""))
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i), d + 1)
    }

    private fun frags(fm: androidx.fragment.app.FragmentManager = (AppRunner.top as androidx.fragment.app.FragmentActivity).supportFragmentManager): List<androidx.fragment.app.Fragment> =
        fm.fragments.flatMap { listOf(it) + (if (it.isAdded) frags(it.childFragmentManager) else emptyList()) }

    private fun rec(path: String) = println("REC $path: " + AppRunner.backend.recorded(path).map { it["path"].toString() + " " + it["query"] + " " + it["status"] })

    @Test
    fun feed() {
        AppRunner.backend.reset()
        AppRunner.launch()
        step("feed") { Screen.waitFor("Willkommen") }
        step("soon tab") { AppRunner.top.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select(); AppRunner.settle(1500) }
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true)
        step("remind") { Screen.click("Erinnere mich"); AppRunner.settle(2000) }
        val prefs = AppRunner.app.getSharedPreferences(AppRunner.app.packageName + "_preferences", 0)
        println("prefs: " + prefs.all.keys)
        val alarm = org.robolectric.Shadows.shadowOf(AppRunner.app.getSystemService(android.app.AlarmManager::class.java))
        println("alarms: " + alarm.scheduledAlarms.map { it.triggerAtTime.toString() + " " + it.operation })
        val jobs = AppRunner.app.getSystemService(android.app.job.JobScheduler::class.java)
        println("jobs: " + jobs.allPendingJobs)
    }

    @Test
    fun categories() {
        AppRunner.backend.reset()
        AppRunner.launch()
        step("feed") { Screen.waitFor("Willkommen") }
        step("search tab") { Screen.click("Suche"); AppRunner.settle(2000) }
        step("damen") { Screen.click("Damen"); AppRunner.settle(2000) }
        step("kleider") { Screen.click("Kleider"); AppRunner.settle(3000) }
        step("back") { AppRunner.top.onBackPressed(); AppRunner.settle(1000) }
        step("hosen") { Screen.click("Hosen"); AppRunner.settle(3000) }
        step("filter") { Screen.click("Filter"); AppRunner.settle(3000) }
    }

    @Test
    fun search() {
        AppRunner.backend.reset()
        AppRunner.launch()
        step("feed") { Screen.waitFor("Willkommen") }
        step("focus") { Screen.focusField(); AppRunner.settle(2000) }
        frags().filterIsInstance<de.taltenex.view.fragments.SearchableFragment>().forEach { println("SUGG $it ${it.searchSuggestionViewModel.suggestionState.value}") }
        rec("/search/suggest")
        AppRunner.screenshot(AppRunner.top, java.io.File("/tmp/cat-focus.png"))
        step("type") { Screen.type("Kle"); AppRunner.settle(2000) }
        step("type2") { Screen.type("Kleid"); AppRunner.settle(2000) }
        step("submit") { Screen.submit(); AppRunner.settle(3000) }
        step("product") { Screen.click("Sommerkleid Blumen"); AppRunner.settle(4000) }
        rec("/product")
        frags().forEach { println("FRAG $it ${it.isVisible} ${it.view?.width}x${it.view?.height}") }
        (frags().first { it is de.taltenex.view.fragments.ProductDetailFragment } as de.taltenex.view.fragments.ProductDetailFragment).let { f ->
            val vm = androidx.lifecycle.ViewModelProvider(f)[de.taltenex.features.product.presentation.ProductViewModel::class.java]
            println("PDS ${vm.screenState.value}")
        }
        views(AppRunner.top.window.decorView)
        AppRunner.screenshot(AppRunner.top, java.io.File("/tmp/cat-pds.png"))
        step("colour") { Screen.click(Screen.texts.first { it.contains("Blau") }); AppRunner.settle(3000) }
        step("cart") { Screen.click("In den Warenkorb"); AppRunner.settle(3000) }
    }

    @Test
    fun themeWorld() {
        AppRunner.backend.reset()
        AppRunner.launch()
        step("feed") { Screen.waitFor("Willkommen") }
        step("stage") { Screen.click("Jetzt entdecken"); AppRunner.settle(3000) }
        step("back") { AppRunner.top.onBackPressed(); AppRunner.settle(1000) }
        step("damen") { AppRunner.launch("https://www.de.shop.example/tw/tw-damen"); AppRunner.settle(4000) }
        step("scroll") { Screen.find("nothing"); AppRunner.settle(3000) }
        step("scroll2") { Screen.find("nothing"); AppRunner.settle(3000) }
    }
}
