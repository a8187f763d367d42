package de.taltenex.catalog

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import de.taltenex.AppRunner
import de.taltenex.activities.LaunchActivity

/**
 * A shopper's hands for the catalog tests: starts the app, reads the app's windows (activities,
 * dialogs, sheets; the newest first) and works their Compose nodes and views by their texts.
 */
internal object Screen {
    /** The app's windows, the newest first. */
    private fun windows(): List<View> = AppRunner.windows().reversed()

    val launch: LaunchActivity get() = AppRunner.stack.map { it.get() }.filterIsInstance<LaunchActivity>().last()

    /** A fresh shop and a new process of a returning user's app, started from the launcher or with [uri]. */
    fun start(uri: String? = null) {
        AppRunner.fresh()
        AppRunner.launch(uri)
        AppRunner.waitFor(what = "guest session") { launch.sessionManager.isReady }
        AppRunner.settle(1000)
    }

    fun texts(): List<String> = AppRunner.texts()

    fun shows(text: String) = texts().any { it.contains(text) }

    /** Runs the app until [text] shows, or fails after [millis] with the screen's texts and the backend calls. */
    fun waitFor(text: String, millis: Long = 20000) {
        val end = System.currentTimeMillis() + millis
        while (!shows(text)) {
            check(System.currentTimeMillis() < end) { "no '$text' on screen: ${texts()}; calls: ${AppRunner.backend.recorded("/").map { it["path"] }}" }
            // Robolectric draws no frames, in which Compose lays out what it composed anew: a layout pass does it
            AppRunner.relayout()
            AppRunner.settle(100)
        }
    }

    /** The first node labelled [text] (or, not [exact], containing it) in the newest window that has one, scrolling its lists down to it. */
    fun find(text: String, exact: Boolean = true): SemanticsNode? {
        repeat(12) {
            shown(text, exact)?.let { return it }
            val scrolled = windows().firstOrNull()?.let(AppRunner::nodes).orEmpty().filter { SemanticsActions.ScrollBy in it.config }
                .any { it.config[SemanticsActions.ScrollBy].action?.invoke(0f, 700f) == true }
            AppRunner.settle(300)
            if (!scrolled) return null
        }
        return null
    }

    /** The first node labelled [text] (or, not [exact], containing it) shown in the newest window that has one. */
    private fun shown(text: String, exact: Boolean) =
        windows().firstNotNullOfOrNull { w -> AppRunner.nodes(w).firstOrNull { n -> AppRunner.labels(n).any { if (exact) it == text else it.contains(text) } } }

    /**
     * Waits for the node labelled [text] to show (a screen still loading, a sheet still opening), else looks further down
     * the lists; taps it (or its clickable parent), then creates the activities it started.
     */
    fun click(text: String, exact: Boolean = true) {
        val end = System.currentTimeMillis() + 15000
        while (shown(text, exact) == null && System.currentTimeMillis() < end) {
            AppRunner.relayout()
            AppRunner.settle(100)
        }
        var node = find(text, exact) ?: error("no '$text' on screen: ${texts()}")
        while (SemanticsActions.OnClick !in node.config) node = node.parent ?: error("'$text' is not clickable")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        AppRunner.followStarted()
        AppRunner.settle(500)
    }

    private fun field() = checkNotNull(windows().firstNotNullOfOrNull { w -> AppRunner.nodes(w).firstOrNull { SemanticsActions.SetText in it.config } }) { "no text field" }

    /** Focuses the search field, as a tap on it does. */
    fun focusField() {
        field().config[SemanticsActions.RequestFocus].action!!.invoke()
        AppRunner.settle(1000)
    }

    fun type(value: String) {
        field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        AppRunner.settle(1000)
    }

    /** The keyboard's search key. */
    fun submit() {
        field().config[SemanticsActions.OnImeAction].action!!.invoke()
        AppRunner.followStarted()
        AppRunner.settle(1000)
    }

    fun <T : Fragment> fragment(cls: Class<T>, fm: FragmentManager = (AppRunner.top as FragmentActivity).supportFragmentManager): T? {
        fm.fragments.forEach { f ->
            if (cls.isInstance(f) && f.isAdded) return cls.cast(f)
            if (f.isAdded) fragment(cls, f.childFragmentManager)?.let { return it }
        }
        return null
    }

    /** The first view of the newest windows that matches [test]. */
    fun view(test: (View) -> Boolean): View? = windows().firstNotNullOfOrNull { AppRunner.findView(it, hidden = true, predicate = test) }

    /** Taps the toolbar action [id] of the screen shown (its action view, where it has one). */
    fun toolbarAction(id: Int) {
        val toolbar = view { it is Toolbar && it.menu.findItem(id)?.isVisible == true } as Toolbar
        toolbar.menu.findItem(id).actionView?.performClick() ?: toolbar.menu.performIdentifierAction(id, 0)
        AppRunner.followStarted()
        AppRunner.settle(1000)
    }
}
