package de.taltenex.shell

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.taltenex.AppRunner
import de.taltenex.activities.LaunchActivity
import de.taltenex.activities.StartActivity
import de.taltenex.view.fragments.ChildStackFragment
import org.robolectric.Robolectric

/**
 * Android's part of a start, on top of [AppRunner]: hands the launcher (or a VIEW deeplink) intent
 * to StartActivity and creates what it starts in the order it started it (startActivities puts the
 * last on top); an intent for a singleTask activity that is already there clears the activities
 * above it and reaches its onNewIntent, and the activity below a finished one is resumed. Every
 * started intent, also those for other apps, is kept in [started].
 */
object Shell {
    val started get() = AppRunner.started

    val launch: LaunchActivity get() = AppRunner.stack.first { it.get() is LaunchActivity }.get() as LaunchActivity

    /**
     * A touch device whose frames follow the clock (an endless animation can't hold the looper),
     * empty preferences, the shop reset, and for a [returning] user an onboarding finished with
     * the current consent.
     */
    fun fresh(returning: Boolean) {
        AppRunner.fresh(returning)
    }

    fun start(uri: String? = null) {
        val intent = if (uri == null) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        }.setClass(AppRunner.app, StartActivity::class.java)
        Robolectric.buildActivity(StartActivity::class.java, intent).setup()
        follow()
    }

    fun follow(settleMillis: Long = 800) = AppRunner.follow(settleMillis)

    /** Follows the started activities until [condition] holds, or fails after [millis]. */
    fun waitFor(what: String, millis: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; screen: ${AppRunner.texts(AppRunner.top)}" }
            follow(200)
        }
    }

    fun startedClasses(): List<String> = started.mapNotNull { it.component?.shortClassName?.substringAfterLast('.') }

    /** The shown tab of the shell and the screen on top of its stack, e.g. "ChildStackFragmentSearch/ProductDetailFragment". */
    fun screen(): String {
        val tab = launch.supportFragmentManager.fragments.filterIsInstance<ChildStackFragment>().single { !it.isHidden }
        return tab.tag + "/" + tab.childFragmentManager.fragments.last().javaClass.simpleName
    }

    /** The Compose texts under [view]. */
    fun texts(view: View): List<String> = AppRunner.nodes(view).flatMap { texts(it) }

    private fun texts(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Waits for the Compose node that shows [text] and taps it (or the clickable node around it). */
    fun click(text: String, activity: Activity = AppRunner.top) {
        var shown: SemanticsNode? = null
        waitFor("'$text' on screen") { AppRunner.relayout(); shown = AppRunner.nodes(activity.window.decorView).firstOrNull { text in texts(it) }; shown != null }
        var node = shown!!
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent ?: error("'$text' is not clickable")
        node.config[SemanticsActions.OnClick].action?.invoke()
        follow()
    }
}
