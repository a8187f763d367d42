package de.taltenex

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.gms.maps.MapView
import de.taltenex.activities.StartActivity
import de.taltenex.features.tracking.common.UserSegmentsManager
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.singletons.WishlistManager
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.stubs.backend.BackendServer
import de.taltenex.stubs.maps.ShadowGoogleMap
import de.taltenex.stubs.maps.ShadowMapView
import java.io.File
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer

/**
 * Does Android's part for the tests and the start command: starts the backend stand-in, hands the
 * launcher (or a deeplink) intent to StartActivity, creates the activities it starts, and lets the
 * main looper and the app's background work run.
 */
object AppRunner {
    val backend: BackendServer by lazy { BackendServer.start() }

    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** The controllers of the activities created so far, the top one last. */
    val stack = mutableListOf<ActivityController<out Activity>>()

    val top: Activity get() = stack.last().get()

    /**
     * A new process of the app, before its start, on a touch device (no view takes the focus on
     * its own) whose frames follow the clock, with the shop reset; for a [returning] user the
     * onboarding is finished with the current consent. Compose's main dispatcher outlives each
     * test's looper, waiting for a frame that test's choreographer dropped: it is freed.
     */
    fun fresh(returning: Boolean = true) {
        ShadowChoreographer.setPaused(true)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        newProcess()
        val ui = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        synchronized(field("lock").get(ui)) {
            (field("toRunOnFrame").get(ui) as MutableList<*>).clear()
            field("scheduledTrampolineDispatch").setBoolean(ui, false)
            field("scheduledFrameDispatch").setBoolean(ui, false)
        }
        ui.dispatch(EmptyCoroutineContext, Runnable {})
        backend.reset()
        stack.clear()
        started.clear()
        leftBehind = allWindows().toSet()
        if (returning) {
            SharedPrefManager.saveIntToPreferences(app, "LAST_ONBOARDING_STEP", 6)
            SharedPrefManager.saveIntToPreferences(app, "PRIVACY_VERSION", app.resources.getInteger(R.integer.TC_PRIVACY_VERSION))
        }
    }

    /**
     * The app's static state as a new process has it. Earlier tests of the JVM leave behind
     * SharedPrefManager's static preferences and their cache, the guest warning shown, the
     * wishlist and the user segments loaded (the feed would not wait for the session).
     */
    fun newProcess() {
        awaitRest()
        val prefs = SharedPrefManager::class.java
        for (field in listOf("sPreferences", "encryptedPreferences")) prefs.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        (prefs.getDeclaredField("DATA").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        SessionManager.hasDisplayedGuestWarning = false
        WishlistManager.onReceiveWishlistData(emptyList())
        @Suppress("UNCHECKED_CAST")
        (UserSegmentsManager::class.java.getDeclaredField("_segmentsLoaded").apply { isAccessible = true }
            .get(UserSegmentsManager) as MutableStateFlow<Boolean>).value = false
    }

    /**
     * Waits (at most 10 s) until the background threads that the tests before left running are at
     * rest: a request of theirs that ends after [newProcess] clears the statics binds them again to
     * that test's preferences (a logged-in customer's credentials, read at the next start).
     */
    private fun awaitRest() {
        val workers = listOf("DefaultDispatcher-worker", "Rx", "OkHttp")
        val end = System.currentTimeMillis() + 10000
        var quiet = 0
        while (quiet < 5 && System.currentTimeMillis() < end) {
            val busy = Thread.getAllStackTraces().keys.any { t -> t.state == Thread.State.RUNNABLE && workers.any { t.name.startsWith(it) } }
            quiet = if (busy) 0 else quiet + 1
            Thread.sleep(20)
        }
    }

    /** Starts the app from the launcher, or with [uri] as a VIEW intent; returns the top activity. */
    fun launch(uri: String? = null): Activity {
        backend
        stack.clear()
        val intent = if (uri == null) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        }.setClass(app, StartActivity::class.java)
        start(StartActivity::class.java, intent)
        return top
    }

    /** Creates [cls] with [intent] on top of the stack, then follows what it starts. */
    fun <T : Activity> start(cls: Class<T>, intent: Intent): T {
        val controller = Robolectric.buildActivity(cls, intent).setup()
        stack += controller
        followStarted()
        return controller.get()
    }

    /**
     * Creates the activities that the stack's activities started, in the order started
     * (startActivities puts the last on top), until none is left.
     */
    fun followStarted() {
        while (true) {
            settle()
            stack.removeAll { it.get().isFinishing.also { f -> if (f) it.pause().stop().destroy() } }
            val next = nextStarted()
            if (next.isEmpty()) return
            for (intent in next) {
                val component = intent.component?.takeIf { it.packageName == app.packageName } ?: continue
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(component.className) as Class<Activity>
                stack.lastOrNull()?.pause()
                stack += Robolectric.buildActivity(cls, intent).setup()
            }
        }
    }

    /** The intents started since the last call, oldest first (Robolectric hands out the newest first). */
    private fun nextStarted() = generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()

    /** The intents the app started since [fresh], also those for other apps (kept by [follow]). */
    val started = mutableListOf<Intent>()

    /**
     * Android's part of the app's starts: creates what it started in the order it started it
     * (startActivities puts the last on top); an intent for a singleTask activity that is already
     * there clears the activities above it and reaches its onNewIntent, and the activity below a
     * finished one is resumed. Every started intent is kept in [started].
     */
    fun follow(settleMillis: Long = 800) {
        while (true) {
            settle(settleMillis)
            if (stack.removeAll { it.get().isFinishing.also { f -> if (f) it.pause().stop().destroy() } }) {
                stack.lastOrNull()?.resume()?.windowFocusChanged(true)
            }
            val next = nextStarted()
            if (next.isEmpty()) return
            started += next
            for (intent in next) {
                val component = intent.component?.takeIf { it.packageName == app.packageName } ?: continue
                val running = stack.indexOfLast { it.get().javaClass.name == component.className }
                if (app.packageManager.getActivityInfo(component, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && running >= 0) {
                    while (stack.size > running + 1) stack.removeAt(stack.size - 1).pause().stop().destroy()
                    stack[running].newIntent(intent).resume()
                } else {
                    stack.lastOrNull()?.pause()
                    @Suppress("UNCHECKED_CAST")
                    stack += Robolectric.buildActivity(Class.forName(component.className) as Class<Activity>, intent).setup()
                }
            }
        }
    }

    /** Runs the main looper while background work (network, database) goes on, for [millis]. */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        val looper = shadowOf(Looper.getMainLooper())
        while (System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        looper.idle()
    }

    /** Runs the main looper until [condition] holds, or fails after [millis]. */
    fun waitFor(millis: Long = 15000, what: String = "condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        val looper = shadowOf(Looper.getMainLooper())
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; screen: ${texts(top)}" }
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** The texts on the activity's screen: text views and Compose text nodes, in layout order. */
    fun texts(activity: Activity): List<String> = mutableListOf<String>().also { collect(activity.window.decorView, it) }

    private fun collect(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }?.let(out::add)
        if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
        node.children.forEach { collect(it, out) }
    }

    /** Windows that earlier tests of this JVM left behind (Robolectric keeps them). */
    private var leftBehind: Set<View> = emptySet()

    private fun allWindows(): List<View> = WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.map { g.getRootView(it) } }

    /** The windows on screen of this test's app (its activities, dialogs, sheets), oldest first. */
    fun windows(): List<View> = allWindows().filter { it.isShown && it !in leftBehind }

    /** The Compose nodes shown under [view], each before its children. */
    fun nodes(view: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun add(n: SemanticsNode) { out += n; n.children.forEach(::add) }
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is ViewRootForTest) add(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    /** A node's texts, its field's text and its content descriptions. */
    fun labels(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** Every text on screen: text views, Compose texts and content descriptions. */
    fun texts(): List<String> = windows().flatMap { w ->
        val out = mutableListOf<String>()
        fun views(v: View) {
            if (v.visibility != View.VISIBLE) return
            (v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }?.let(out::add)
            if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i))
        }
        views(w)
        nodes(w).forEach { out += labels(it) }
        out
    }

    /** Robolectric draws no frames, in which Compose lays out what it composed anew (a list, a new sheet): a layout pass does it. */
    fun relayout() = windows().forEach { w ->
        fun walk(v: View) {
            if (v is ViewRootForTest) v.view.requestLayout()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(w)
    }

    /** The first view under [view] that matches [predicate]; only shown ones unless [hidden]. */
    fun findView(view: View, hidden: Boolean = false, predicate: (View) -> Boolean): View? {
        if (view.visibility != View.VISIBLE && !hidden) return null
        if (predicate(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findView(view.getChildAt(i), hidden, predicate)?.let { return it }
        return null
    }

    /** The maps shown in the top activity's window, as the Google Maps stand-in keeps them. */
    fun maps(): List<ShadowGoogleMap> {
        val found = mutableListOf<ShadowGoogleMap>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is MapView) found += Shadow.extract<ShadowGoogleMap>(Shadow.extract<ShadowMapView>(v).map)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(top.window.decorView)
        return found
    }

    /** Draws the activity's window into a PNG file. */
    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
