package de.taltenex.catalog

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

/** Works the top activity's Compose nodes as a user would: by their texts. */
object Screen {
    private fun roots(view: View, out: MutableList<ViewRootForTest>) {
        if (view.visibility != View.VISIBLE || !view.isShown) return
        if (view is ViewRootForTest) out += view
        if (view is ViewGroup) for (i in 0 until view.childCount) roots(view.getChildAt(i), out)
    }

    fun nodes(): List<SemanticsNode> = mutableListOf<ViewRootForTest>()
        .also { roots(AppRunner.top.window.decorView, it) }
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    val texts: List<String> get() = AppRunner.texts(AppRunner.top)

    /** The [index]th node showing [text], scrolling the lists down until it shows. */
    fun find(text: String, index: Int = 0): SemanticsNode? {
        repeat(10) {
            nodes().filter { n -> n.texts().any { it == text } }.getOrNull(index)?.let { return it }
            val scrolled = nodes().filter { SemanticsActions.ScrollBy in it.config }
                .any { it.config[SemanticsActions.ScrollBy].action?.invoke(0f, 700f) == true }
            AppRunner.settle(300)
            if (!scrolled) return null
        }
        return null
    }

    /** Clicks the node showing [text] (or its clickable parent), then follows what it starts. */
    fun click(text: String, index: Int = 0) {
        var node = find(text, index) ?: error("no '$text' on screen: $texts")
        while (SemanticsActions.OnClick !in node.config) node = node.parent ?: error("'$text' is not clickable")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        AppRunner.followStarted()
    }

    private fun field() = nodes().first { SemanticsActions.SetText in it.config }

    /** Focuses the first text field, types [value] into it, or submits it. */
    fun focusField() = field().config[SemanticsActions.RequestFocus].action!!.invoke().also { AppRunner.settle(300) }
    fun type(value: String) = field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value)).also { AppRunner.settle(300) }
    fun submit() = field().config[SemanticsActions.OnImeAction].action!!.invoke().also { AppRunner.followStarted() }

    fun waitFor(text: String, millis: Long = 15000) =
        AppRunner.waitFor(millis, "'$text'") { texts.any { it.contains(text) } }

    fun dump(label: String) = println("== $label [${AppRunner.top.javaClass.simpleName}]: $texts")
}
