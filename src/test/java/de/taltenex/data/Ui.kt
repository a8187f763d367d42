package de.taltenex.data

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

/** Works the top activity's Compose nodes as a user would: by their texts and descriptions. */
object Ui {
    private fun roots(view: View, out: MutableList<ViewRootForTest>) {
        if (!view.isShown) return
        if (view is ViewRootForTest) out += view
        if (view is ViewGroup) for (i in 0 until view.childCount) roots(view.getChildAt(i), out)
    }

    private fun nodes(): List<SemanticsNode> = mutableListOf<ViewRootForTest>()
        .also { roots(AppRunner.top.window.decorView, it) }
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }

    private fun SemanticsNode.labels(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    val texts: List<String> get() = AppRunner.texts(AppRunner.top)

    /** Waits for the first node whose text or description starts with [label] and clicks it (or its clickable parent). */
    fun click(label: String) {
        var shown: SemanticsNode? = null
        AppRunner.waitFor(what = "'$label' on screen") { AppRunner.relayout(); shown = nodes().firstOrNull { n -> n.labels().any { it.startsWith(label) } }; shown != null }
        var node = shown!!
        while (SemanticsActions.OnClick !in node.config) node = node.parent ?: error("'$label' is not clickable")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        AppRunner.followStarted()
    }

    /** Scrolls the first scrollable list down by a screen. */
    fun scrollDown() {
        nodes().first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 2000f)
        AppRunner.settle(500)
    }

    /** Types [value] into the first text field. */
    fun type(value: String) {
        field().config[SemanticsActions.RequestFocus].action!!.invoke()
        AppRunner.settle(300)
        field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        AppRunner.settle(300)
    }

    /** Types [value] into the first text field and submits it with the keyboard's action. */
    fun search(value: String) {
        type(value)
        field().config[SemanticsActions.OnImeAction].action!!.invoke()
        AppRunner.followStarted()
    }

    private fun field() = nodes().first { SemanticsActions.SetText in it.config }

    fun waitFor(text: String) = AppRunner.waitFor(what = "'$text'") { AppRunner.relayout(); texts.any { it.contains(text) } }
}
