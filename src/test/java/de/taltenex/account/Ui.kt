package de.taltenex.account

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import de.taltenex.AppRunner
import de.taltenex.activities.LaunchActivity
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Starts the app and works the top activity's screens as a user would: by their texts. */
object Ui {
    val launch: LaunchActivity get() = AppRunner.stack.map { it.get() }.filterIsInstance<LaunchActivity>().last()

    /**
     * A returning user's app in a new process, started from the launcher with a fresh shop, on the
     * profile tab.
     */
    fun start() {
        AppRunner.fresh()
        AppRunner.launch()
        AppRunner.waitFor(what = "guest session") { launch.sessionManager.isReady }
        click("Profil")
    }

    /** Logs in on the login screen opened from the profile and waits for the user's profile. */
    fun login(email: String, password: String) {
        click("Anmelden")
        type("E-Mail-Adresse", email)
        type("Passwort", password)
        click("Anmelden")
        waitFor("Meine Daten")
    }

    private fun roots(view: View, out: MutableList<ViewRootForTest>) {
        if (view.visibility != View.VISIBLE) return
        if (view is ViewRootForTest) out += view
        if (view is ViewGroup) for (i in 0 until view.childCount) roots(view.getChildAt(i), out)
    }

    /** The top activity's window and the dialogs shown over it, the top one last. */
    private fun windows(activity: Activity = AppRunner.top): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

    private fun composeViews(): List<ViewRootForTest> = mutableListOf<ViewRootForTest>().also { out -> windows().forEach { roots(it, out) } }

    private fun nodes(): List<SemanticsNode> = composeViews().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun views(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }?.let(out::add)
        if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i), out)
    }

    /** The texts of the top activity and its dialogs: text views, then Compose nodes. */
    fun texts(): List<String> = mutableListOf<String>().also { out -> windows().forEach { views(it, out) } } +
        nodes().flatMap { it.texts() }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    /** The node showing [text] (whole text), scrolling the lists down until it shows. */
    private fun find(text: String): SemanticsNode? {
        nodes().lastOrNull { n -> n.texts().any { it == text } }?.let { return it }
        scroll(-100000f)
        repeat(15) {
            nodes().lastOrNull { n -> n.texts().any { it == text } }?.let { return it }
            if (!scroll(600f)) return null
        }
        return null
    }

    private fun scroll(by: Float): Boolean = nodes().filter { SemanticsActions.ScrollBy in it.config }
        .map { it.config[SemanticsActions.ScrollBy].action?.invoke(0f, by) == true }.any { it }
        .also { AppRunner.settle(300) }

    fun has(text: String): Boolean = texts().any { it.contains(text) }

    /** Runs the app until [text] shows (in a text view or a Compose node), or fails after [millis]. */
    fun waitFor(text: String, millis: Long = 15000) {
        val end = System.currentTimeMillis() + millis
        while (!has(text) && find(text) == null) {
            check(System.currentTimeMillis() < end) { "timed out waiting for '$text'; screen: ${texts()}" }
            // Robolectric draws no frames, in which Compose lays out what it composed anew (a
            // screen pushed by navigation): a layout pass does it
            composeViews().forEach { it.view.requestLayout() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            follow()
        }
    }

    /**
     * Clicks the node (or the text view) showing [text], then lets the app react and, unless
     * [follow] is false, creates the activities it started.
     */
    fun click(text: String, follow: Boolean = true) {
        waitFor(text)
        val node = nodes().filter { n -> n.texts().any { it == text } }.mapNotNull { clickable(it) }.lastOrNull()
        if (node != null) {
            node.config[SemanticsActions.OnClick].action!!.invoke()
        } else {
            val view = windows().reversed().firstNotNullOfOrNull { w ->
                findView(w) { (it as? TextView)?.text?.toString() == text }?.let { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable } }
            }
            checkNotNull(view) { "'$text' is not clickable" }.performClick()
        }
        if (follow) follow() else AppRunner.settle(500)
    }

    /** Creates the activities the app started; the one below a finished activity is resumed. */
    fun follow() {
        AppRunner.followStarted()
        val top = AppRunner.stack.last()
        if ((top.get() as ComponentActivity).lifecycle.currentState != Lifecycle.State.RESUMED) top.resume()
        AppRunner.settle(500)
    }

    private fun findView(view: View, predicate: (View) -> Boolean): View? {
        if (view.visibility != View.VISIBLE) return null
        if (predicate(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findView(view.getChildAt(i), predicate)?.let { return it }
        return null
    }

    private fun clickable(node: SemanticsNode?): SemanticsNode? =
        generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }

    /** The top activity's first view of type [T], shown or not (a web view hides while it loads). */
    inline fun <reified T : View> view(): T = AppRunner.findView(AppRunner.top.window.decorView, hidden = true) { it is T } as T

    /** Types [value] into the text field labelled [label]. */
    fun type(label: String, value: String) {
        val node = nodes().first { n -> SemanticsActions.SetText in n.config && n.texts().any { it.startsWith(label) } }
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        AppRunner.settle(300)
    }
}
