package de.taltenex.system

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import de.taltenex.AppRunner

/** Finds and works the Compose nodes of the top activity as a user would: by their texts. */
object Ui {
    private fun roots(view: View, out: MutableList<ViewRootForTest>) {
        if (view.visibility != View.VISIBLE) return
        if (view is ViewRootForTest) out += view
        if (view is ViewGroup) for (i in 0 until view.childCount) roots(view.getChildAt(i), out)
    }

    private fun nodes(activity: Activity = AppRunner.top): List<SemanticsNode> =
        mutableListOf<ViewRootForTest>().also { roots(activity.window.decorView, it) }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    /** The node showing [text] (whole text), scrolling the lists down until it shows. */
    fun find(text: String): SemanticsNode? {
        repeat(12) {
            nodes().lastOrNull { n -> n.texts().any { it == text } }?.let { return it }
            val scrolled = nodes().filter { SemanticsActions.ScrollBy in it.config }
                .any { it.config[SemanticsActions.ScrollBy].action?.invoke(0f, 600f) == true }
            AppRunner.settle(300)
            if (!scrolled) return null
        }
        return null
    }

    fun has(text: String): Boolean = nodes().any { n -> n.texts().any { it.contains(text) } }

    /** Clicks the node showing [text], then lets the app react and follows what it starts. */
    fun click(text: String) {
        var node: SemanticsNode? = find(text) ?: error("no '$text' on screen: ${AppRunner.texts(AppRunner.top)}")
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        checkNotNull(node) { "'$text' is not clickable" }.config[SemanticsActions.OnClick].action!!.invoke()
        AppRunner.followStarted()
    }

    /** Types [value] into the text field labelled [label]. */
    fun type(label: String, value: String) {
        val node = nodes().first { n -> SemanticsActions.SetText in n.config && n.texts().any { it.startsWith(label) } }
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        AppRunner.settle(300)
    }

    fun back() {
        AppRunner.top.onBackPressed()
        AppRunner.followStarted()
    }

    fun dump(label: String) = println("== $label [${AppRunner.top.javaClass.simpleName}]: ${AppRunner.texts(AppRunner.top)}")
}
