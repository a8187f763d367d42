package de.taltenex.account

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import de.taltenex.AppRunner
import org.robolectric.shadows.ShadowDialog

/** Finds and works the Compose nodes of the top activity as a user would: by their texts. */
object Ui {
    private fun roots(view: View, out: MutableList<ViewRootForTest>) {
        if (view.visibility != View.VISIBLE) return
        if (view is ViewRootForTest) out += view
        if (view is ViewGroup) for (i in 0 until view.childCount) roots(view.getChildAt(i), out)
    }

    /** The top activity's window and the dialogs shown over it, the top one last. */
    private fun windows(activity: Activity = AppRunner.top): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

    private fun nodes(): List<SemanticsNode> =
        mutableListOf<ViewRootForTest>().also { out -> windows().forEach { roots(it, out) } }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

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
    fun find(text: String): SemanticsNode? {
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

    fun has(text: String): Boolean = nodes().any { n -> n.texts().any { it.contains(text) } }

    /** Clicks the node showing [text], then lets the app react and follows what it starts. */
    fun click(text: String) {
        find(text) ?: error("no '$text' on screen: ${texts()}")
        val node = nodes().filter { n -> n.texts().any { it == text } }.mapNotNull { clickable(it) }.lastOrNull()
        checkNotNull(node) { "'$text' is not clickable" }.config[SemanticsActions.OnClick].action!!.invoke()
        AppRunner.followStarted()
    }

    private fun clickable(node: SemanticsNode?): SemanticsNode? =
        generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }

    /** Types [value] into the text field labelled [label]. */
    fun type(label: String, value: String) {
        val node = nodes().first { n -> SemanticsActions.SetText in n.config && n.texts().any { it.startsWith(label) } }
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        AppRunner.settle(300)
    }

    fun debug() {
        fun v(view: View, d: Int) {
            println("  ".repeat(d) + view.javaClass.simpleName + " vis=" + view.visibility + " " + view.width + "x" + view.height)
            if (view is ViewRootForTest) {
                fun n(node: SemanticsNode, dd: Int) {
                    println("  ".repeat(dd) + "# " + node.config.toString().take(200) + " " + node.boundsInRoot)
                    node.children.forEach { n(it, dd + 1) }
                }
                n(view.semanticsOwner.unmergedRootSemanticsNode, d + 1)
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) v(view.getChildAt(i), d + 1)
        }
        windows().forEach { v(it, 0) }
    }

    fun back() {
        AppRunner.top.onBackPressed()
        AppRunner.followStarted()
    }

    fun dump(label: String) = println("== $label [${AppRunner.top.javaClass.simpleName} ${windows().size}w ${mutableListOf<ViewRootForTest>().also { out -> windows().forEach { roots(it, out) } }.size}r]: ${texts()}")
}
