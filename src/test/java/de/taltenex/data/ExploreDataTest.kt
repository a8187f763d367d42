package de.taltenex.data

import android.app.AlarmManager
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.R
import de.taltenex.activities.LaunchActivity
import de.taltenex.features.profile.presentation.ProfileViewModel
import de.taltenex.model.database.model.PromotionCodeData
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class ExploreDataTest {
    private fun p(tag: String) = println("XPL $tag ${AppRunner.top.javaClass.simpleName}: ${AppRunner.texts(AppRunner.top)}")
    private fun step(tag: String, block: () -> Unit) {
        try { block() } catch (e: Throwable) { println("XPL-FAIL $tag"); e.printStackTrace(System.out) }
        p(tag)
    }
    private fun prefs() = mapOf(
        "NOTIFY_DATA_JSON" to de.taltenex.model.utils.SharedPrefManager.getStringFromPreferencesById(AppRunner.app, "NOTIFY_DATA_JSON", null),
        "PROMOTION_CODES_JSON" to de.taltenex.model.utils.SharedPrefManager.getStringFromPreferencesById(AppRunner.app, "PROMOTION_CODES_JSON", null),
        "ORDER_SEEN_JSON" to de.taltenex.model.utils.SharedPrefManager.getStringFromPreferencesById(AppRunner.app, "ORDER_SEEN_JSON", null),
        "LAST_SEARCHES" to de.taltenex.model.utils.SharedPrefManager.getStringListFromPreferences(AppRunner.app, "LAST_SEARCHES", null))

    private fun frags(fm: androidx.fragment.app.FragmentManager, d: String = "") {
        fm.fragments.forEach { f ->
            println("XPL-F $d${f.javaClass.simpleName} tag=${f.tag} added=${f.isAdded} visible=${f.isVisible} view=${f.view?.let { it.width.toString() + "x" + it.height }}")
            if (f.isAdded) frags(f.childFragmentManager, "$d  ")
        }
    }
    private fun views(v: android.view.View, d: String = "") {
        println("XPL-V $d${v.javaClass.simpleName} id=${try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { v.id }} ${v.width}x${v.height} vis=${v.visibility}")
        if (v is android.view.ViewGroup && d.length < 40) for (i in 0 until v.childCount) views(v.getChildAt(i), "$d  ")
    }

    @Test @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.LEGACY)
    fun legacyFeed() {
        AppRunner.backend.reset()
        AppRunner.launch()
        AppRunner.settle(8000)
        println("XPL-D recorded " + AppRunner.backend.recorded("/").map { it["method"].toString() + " " + it["path"] })
        val news = (AppRunner.top as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("ChildStackFragmentFeed")!!.childFragmentManager.fragments.first()
        val f0 = news.childFragmentManager.fragments.first()
        val vmField = generateSequence<Class<*>>(f0.javaClass) { it.superclass }.flatMap { it.declaredFields.asSequence() }.first { it.name.startsWith("feedViewModel") }
        vmField.isAccessible = true
        var vm = vmField.get(f0)
        if (vm is Lazy<*>) vm = vm.value
        val st = (vm as de.taltenex.features.feed.presentation.FeedViewModel).feedState.value
        println("XPL-D state loading=${st.isLoading} error=${st.hasError} items=${st.items.size}")
        val cv = f0.view!!.findViewById<androidx.compose.ui.platform.ComposeView>(R.id.compose_view)
        val root = (cv.getChildAt(0) as androidx.compose.ui.platform.ViewRootForTest)
        println("XPL-D tree " + root.semanticsOwner.unmergedRootSemanticsNode.children.size + " " + cv.getChildAt(0).width + "x" + cv.getChildAt(0).height)
        fun dump(n: androidx.compose.ui.semantics.SemanticsNode, d: String) { println("XPL-D $d${n.config} ${n.size}"); n.children.forEach { dump(it, "$d  ") } }
        dump(root.semanticsOwner.unmergedRootSemanticsNode, "")
    }

    @Test fun explore() {
        AppRunner.backend.reset()
        val a = AppRunner.launch() as LaunchActivity
        step("start") { Ui.waitFor("Willkommen") }
        frags((AppRunner.top as androidx.fragment.app.FragmentActivity).supportFragmentManager)
        AppRunner.top.findViewById<android.view.View>(R.id.tabContent)?.let { views(it) }
        step("soon") { AppRunner.top.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select(); AppRunner.settle(1500) }
        step("remind") {
            Ui.click("Erhältlich ab")
            AppRunner.settle(2000)
            println("XPL alarms " + shadowOf(AppRunner.app.getSystemService(AlarmManager::class.java)).scheduledAlarms.map { it.triggerAtTime })
            println("XPL notify " + prefs()["NOTIFY_DATA_JSON"])
        }
        step("remind2") {
            shadowOf(AppRunner.app.getSystemService(AlarmManager::class.java)).javaClass.getMethod("setCanScheduleExactAlarms", Boolean::class.javaPrimitiveType).invoke(null, true)
            Ui.click("Erhältlich ab", )
            AppRunner.settle(2000)
            println("XPL notify2 " + prefs()["NOTIFY_DATA_JSON"])
            Ui.click("Erhältlich ab")
            AppRunner.settle(2000)
            println("XPL alarms2 " + shadowOf(AppRunner.app.getSystemService(AlarmManager::class.java)).scheduledAlarms.map { it.triggerAtTime })
            println("XPL notify3 " + prefs()["NOTIFY_DATA_JSON"])
        }
        step("news") { AppRunner.top.findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.select(); AppRunner.settle(1500) }
        step("search") {
            Ui.search("Kleid")
            AppRunner.settle(3000)
            println("XPL last " + prefs()["LAST_SEARCHES"])
            frags((AppRunner.top as androidx.fragment.app.FragmentActivity).supportFragmentManager)
            org.robolectric.shadows.ShadowLog.getLogs().filter { it.type >= android.util.Log.WARN }.takeLast(30).forEach { println("XPL-LOG ${it.tag}: ${it.msg} ${it.throwable}") }
        }
        step("back") { AppRunner.top.onBackPressed(); AppRunner.settle(2000) }
        step("clear") {
            val n = Ui.field()
            n.config[androidx.compose.ui.semantics.SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(""))
            AppRunner.settle(2000)
        }
        step("profile") { Ui.click("Profil"); AppRunner.settle(2000) }
        step("login") {
            a.sessionManager.login("anna.muster@example.com", "Sommer2024!") {}
            AppRunner.waitFor(what = "login") { a.sessionManager.isLoggedInAsUser }
            AppRunner.settle(1500)
        }
        step("feed") { Ui.click("Neu"); AppRunner.settle(3000) }
        step("orders") { Ui.click("Bestellung"); AppRunner.settle(5000); println("XPL seen " + prefs()["ORDER_SEEN_JSON"]) }
        step("promo") {
            val repo = ViewModelProvider(a)[ProfileViewModel::class.java].promotionCodeRepository
            val now = System.currentTimeMillis()
            repo.insert(PromotionCodeData("GAME15", 15, now, now + 86_400_000L * 5, now, false))
            repo.insert(PromotionCodeData("OLD10", 10, now - 86_400_000L * 9, now - 86_400_000L, now - 86_400_000L * 9, false))
            val b = AppRunner.launch() as LaunchActivity
            AppRunner.waitFor(what = "session") { b.sessionManager.isReady }
            AppRunner.settle(3000)
            println("XPL promo prefs " + prefs()["PROMOTION_CODES_JSON"])
            Ui.click("Profil"); AppRunner.settle(2000)
        }
    }
}
