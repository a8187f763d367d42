package de.taltenex.bonuscard

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import de.taltenex.AppRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * What a user does on the screen: finds Compose nodes by their text in the app's windows (top
 * window first, dialogs included) and runs their click or text actions, as a tap or typing does.
 */
internal object Ui {
    fun s(id: Int, vararg args: Any): String = AppRunner.app.getString(id, *args)

    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return views.filter { it.isAttachedToWindow }.reversed()
    }

    private fun composeRoots(view: View, out: MutableList<ViewRootForTest>) {
        if (view.visibility != View.VISIBLE) return
        if (view is ViewRootForTest) out += view
        if (view is ViewGroup) for (i in 0 until view.childCount) composeRoots(view.getChildAt(i), out)
    }

    private fun SemanticsNode.all(): Sequence<SemanticsNode> = sequenceOf(this) + children.asSequence().flatMap { it.all() }

    private fun SemanticsNode.says(text: String) =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            config.getOrNull(SemanticsProperties.ContentDescription)?.any { it.startsWith(text) } == true

    /** The last node showing [text] (any, if null) that has [action], in the topmost window that has one. */
    fun node(text: String?, action: (SemanticsNode) -> Boolean): SemanticsNode? = windows().firstNotNullOfOrNull { window ->
        mutableListOf<ViewRootForTest>().also { composeRoots(window, it) }
            .flatMap { it.semanticsOwner.rootSemanticsNode.all().toList() }
            .lastOrNull { (text == null || it.says(text)) && action(it) }
    }

    fun shows(text: String) = node(text) { true } != null

    /** Waits for a clickable node showing [text] and clicks it. */
    fun click(text: String) {
        var node: SemanticsNode? = null
        AppRunner.waitFor(what = "'$text' to click") { AppRunner.relayout(); node = node(text) { SemanticsActions.OnClick in it.config }; node != null }
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        AppRunner.settle(600)
    }

    /** Types [value] into the field labelled [label], or into the screen's one unlabelled field (a search bar). */
    fun type(label: String?, value: String) {
        val node = checkNotNull(node(label) { SemanticsActions.SetText in it.config }) { "no field '$label'; screen: ${AppRunner.texts(AppRunner.top)}" }
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        AppRunner.settle(200)
    }

    fun waitFor(text: String, millis: Long = 15000) = AppRunner.waitFor(millis, "'$text'") { AppRunner.relayout(); shows(text) }

    fun <T : Fragment> fragment(cls: Class<T>, fm: FragmentManager = (AppRunner.top as FragmentActivity).supportFragmentManager): T? {
        fm.fragments.forEach { f ->
            if (cls.isInstance(f) && f.isAdded) return cls.cast(f)
            if (f.isAdded) fragment(cls, f.childFragmentManager)?.let { return it }
        }
        return null
    }

    /** Android's part once the top activity has finished: it goes, and the one below resumes. */
    fun returnFromTop() {
        val finished = AppRunner.top
        AppRunner.waitFor(what = "${finished.javaClass.simpleName} to finish") { finished.isFinishing }
        AppRunner.followStarted()
        AppRunner.stack.last().resume()
        AppRunner.settle()
    }

    /**
     * Android's part for the activities the app started: each is created on top, except a running
     * singleTask one, which gets the intent through onNewIntent, the activities above it closed.
     */
    fun follow() {
        while (true) {
            AppRunner.settle()
            val next = AppRunner.stack.asReversed().firstNotNullOfOrNull { shadowOf(it.get()).nextStartedActivity }
                ?: shadowOf(AppRunner.app).nextStartedActivity
            AppRunner.stack.removeAll { it.get().isFinishing.also { f -> if (f) it.pause().stop().destroy() } }
            val component = (next ?: return).component ?: continue
            val running = AppRunner.stack.indexOfLast { it.get().javaClass.name == component.className }
            if (running >= 0 && AppRunner.app.packageManager.getActivityInfo(component, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                while (AppRunner.stack.size > running + 1) AppRunner.stack.removeAt(AppRunner.stack.size - 1).pause().stop().destroy()
                AppRunner.stack[running].newIntent(next).resume()
            } else {
                AppRunner.stack.lastOrNull()?.pause()
                @Suppress("UNCHECKED_CAST")
                AppRunner.stack += Robolectric.buildActivity(Class.forName(component.className) as Class<Activity>, next).setup()
            }
        }
    }
}
