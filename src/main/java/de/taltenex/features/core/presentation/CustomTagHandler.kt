/*
 * Converts the custom tags met while Android's Html parser builds its output into spans on the
 * growing Editable. Opening a tag leaves a zero-length SPAN_MARK_MARK placeholder at the current
 * end via start. Closing it looks up the newest placeholder of the same span class via getLast,
 * removes it, and lays the real span over the text added since. Indent tags also measure their
 * collected text when they close, so the margins depend on the first visible character. The
 * ef-p-end tag acts only when it opens, inserting shrunken blank lines.
 */
package de.taltenex.features.core.presentation

import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.TextAppearanceSpan
import de.taltenex.R
import org.xml.sax.XMLReader
import timber.log.Timber

/**
 * fontId selects the bold style in processB; fontScaling widens only the wrapped-line indent.
 */
class CustomTagHandler(
    val context: Context,
    val fontId: Int,
    val fontScaling: Float
) : Html.TagHandler {

    /**
     * Maps the indent type to fixed base values and scales only the continuation lines. For
     * example, DIGIT at fontScaling 1.5 gives otherLinesMargin (45 + 94 * 1.5).toInt() = 186,
     * while the first line stays at 45 unscaled.
     */
    private fun calculateIndentMargin(output: String): IndentData {
        // Options for indentation determined by the first character of the paragraph
        val indentType: IndentType = defineIndentType(output)
        Timber.tag("HtmlTextWidget").d("processIndent -> indentType: $indentType")

        // Base values for the indentation
        val firstLineLeading: Int
        val nextLineLeading: Int

        // Determine the actual paddings for the indented text
        when (indentType) {
            IndentType.POINT -> {
                firstLineLeading = 10
                nextLineLeading = 50
            }

            IndentType.DIGIT -> {
                firstLineLeading = 45
                nextLineLeading = 94
            }

            IndentType.LETTER -> {
                firstLineLeading = 35
                nextLineLeading = 70
            }

            IndentType.NONE -> {
                firstLineLeading = 0
                nextLineLeading = 0
            }
        }

        // Calculate the actual values for the indentation based on the font scaling
        val otherLinesLeadingScaled = (firstLineLeading + (nextLineLeading * fontScaling)).toInt()

        return IndentData(
            firstLineMargin = firstLineLeading,
            otherLinesMargin = otherLinesLeadingScaled
        )
    }

    /**
     * Determine the indentation type based on the first character of the paragraph content
     * Skip nbps and spaces
     */
    private fun defineIndentType(output: String): IndentType {
        // Both the literal entity text and the real no-break space are stripped before leading
        // whitespace is trimmed. If nothing remains, firstOrNull() is null and toString() yields
        // "null". That string is four characters, so it fails the single-letter regex and the
        // digit test and ends up as POINT.
        val firstChar = output
            .replace("&nbsp;", "")
            .replace("\u00A0", "")
            .trimStart().firstOrNull().toString()

        return when {
            // Any Unicode letter
            firstChar.matches(Regex("\\p{L}", RegexOption.IGNORE_CASE)) -> IndentType.LETTER

            // firstChar is a one-character string here, so this checks just that character.
            TextUtils.isDigitsOnly(firstChar) -> IndentType.DIGIT

            else -> IndentType.POINT
        }
    }

    override fun handleTag(
        opening: Boolean,
        tag: String,
        output: Editable,
        xmlReader: XMLReader
    ) {
        // Tags not listed fall through with no effect. Any tag whose name begins with "indent" is
        // treated as an indent.
        when {
            tag == "efh1" -> processH(opening, output, R.style.EFH1)
            tag == "efh2" -> processH(opening, output, R.style.EFH2)
            tag == "efh3" -> processH(opening, output, R.style.EFH3)
            tag == "mono" -> processMono(opening, output)
            tag == "ef-p-end" -> processP(opening, output)
            tag.startsWith("indent") -> processIndent(opening, output)
            tag == "ef-b" -> processB(opening, output, fontId)

            tag == "ef-u" -> processU(opening, output)
        }
    }

    /**
     * These offsets only go into the placeholder mark. The margins actually applied are computed
     * from the content when the tag closes.
     */
    private fun processIndent(opening: Boolean, output: Editable) {
        val indentOffsetFirstLine = 35
        val indentOffsetNextLine = 65

        if (opening) {
            // make sure the paragraph starts on a new line
            // warning: must not trim spaces or nbsp
            var onlyWhitespace = true
            // A zero-width joiner is skipped like whitespace. At the first visible character, a
            // newline is added if the output does not already end with one, so the indented block
            // starts on its own line.
            for (i in 0 until output.length) {
                val char = output[i]
                when {
                    char == '\u200D' -> continue
                    char.isWhitespace() -> continue
                    else -> {
                        if (output.last() != '\n') output.append("\n")
                        onlyWhitespace = false
                        break
                    }
                }
            }
            // reset output if it holds only whitespace
            if (onlyWhitespace && output.length > 0) output.delete(0, output.length)

            start(output, OnlyFirstParagraphSpan(indentOffsetFirstLine, indentOffsetNextLine))
        } else {
            // A trailing newline is ensured so the paragraph span covers the whole final line
            // including its break.
            if (output.isEmpty() || output.last() != '\n')
                output.append("\n")

            // The start is taken from the newest open indent mark; the text from there to the end
            // decides the indent type.
            val start: Int = getStartOf(output, OnlyFirstParagraphSpan::class.java)
            Timber.tag("HtmlTextWidget").d("start $start")

            val end = output.length
            Timber.tag("HtmlTextWidget").d("end $end")

            val currentTagContent = output.subSequence(start, end).toString()
            Timber.tag("HtmlTextWidget").d("currentTagContent $currentTagContent")

            val indentData = calculateIndentMargin(currentTagContent)
            Timber.tag("HtmlTextWidget").d("indentData $indentData")

            end(
                output,
                OnlyFirstParagraphSpan::class.java,
                OnlyFirstParagraphSpan(indentData.firstLineMargin, indentData.otherLinesMargin)
            )
        }
    }

    /**
     * Mono, heading and bold spans all share the TextAppearanceSpan class for mark lookup. A
     * closing tag of any of them therefore pairs with the innermost still-open mark among them, so
     * these tags must nest properly.
     */
    private fun processMono(opening: Boolean, output: Editable) {
        if (opening)
            start(output, TextAppearanceSpan(context, R.style.MONO))
        else {
            end(output, TextAppearanceSpan::class.java, TextAppearanceSpan(context, R.style.MONO))
        }
    }

    private fun processH(opening: Boolean, output: Editable, appearance: Int) {
        if (opening)
            start(output, TextAppearanceSpan(context, appearance))
        else {
            end(output, TextAppearanceSpan::class.java, TextAppearanceSpan(context, appearance))
        }
    }

    /**
     * Closing ef-p-end does nothing. For example, output "abc" gets "\n\n" and a 0.6 size span
     * over both added characters, while "abc\n" gets one "\n" with the span over that one
     * character.
     */
    private fun processP(opening: Boolean, output: Editable) {
        if (opening) {
            val indexOfPara = output.length
            var beforeParaBreaks = 1
            // Adding some height to the empty line and a newline if not already present
            val heightFactor = 0.6f

            if (output.isEmpty() || output.last() != '\n') {
                output.append("\n\n")
                beforeParaBreaks += 1
            } else
                output.append("\n")
            output.setSpan(
                RelativeSizeSpan(heightFactor),
                indexOfPara, indexOfPara + beforeParaBreaks,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * The span is built on both calls; the one made on opening serves only as the mark, and a
     * fresh one is applied on closing.
     */
    private fun processB(opening: Boolean, output: Editable, fontId: Int) {
        val boldId = when (fontId) {
            R.font.interstate_regular -> R.style.BOLD_BOLD
            R.font.interstate_light -> R.style.BOLD_REGULAR
            else -> R.style.BOLD
        }
        val boldSpan = TextAppearanceSpan(context, boldId)
        if (opening)
            start(output, boldSpan)
        else
            end(output, TextAppearanceSpan::class.java, boldSpan)
    }

    private fun processU(opening: Boolean, output: Editable) {
        if (opening)
            start(output, CustomUnderlineSpan())
        else
            end(output, CustomUnderlineSpan::class.java, CustomUnderlineSpan())
    }

    /**
     * A zero-length SPAN_MARK_MARK span keeps its position while text is appended after it, so its
     * start records where the tag opened.
     */
    private fun start(text: Editable, mark: Any) {
        val len = text.length
        text.setSpan(mark, len, len, Spanned.SPAN_MARK_MARK)
    }

    /**
     * The mark is always removed. The replacement is only set when text was added since the tag
     * opened; an empty tag leaves no span.
     */
    private fun <T> end(text: Editable, kind: Class<T>, repl: Any) {
        val len = text.length
        val obj = getLast(text, kind)
        val where = text.getSpanStart(obj)

        text.removeSpan(obj)

        if (where != len)
            text.setSpan(repl, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Only spans whose flags are exactly SPAN_MARK_MARK count. Finished spans of the same class,
     * set EXCLUSIVE_EXCLUSIVE, are skipped, and scanning from the back picks the most recent open
     * mark.
     */
    private fun getLast(text: Editable, kind: Class<*>): Any? {
        val objs = text.getSpans(0, text.length, kind)
        if (objs.isEmpty())
            return null

        for (i in objs.indices.reversed()) {
            if (text.getSpanFlags(objs[i]) == Spanned.SPAN_MARK_MARK) {
                return objs[i]
            }
        }
        return null
    }

    private fun <T> getStartOf(text: Editable, kind: Class<T>): Int {
        val obj = getLast(text, kind)
        return text.getSpanStart(obj)
    }

    /**
     * Returns the index just past the first '\n' at or after end, or the text length if none. For
     * example, "ab\ncd" with end 0 gives 3.
     */
    fun findParagraphEnd(output: CharSequence, end: Int): Int {
        var paragraphEnd = end
        val length = output.length

        while (paragraphEnd < length) {
            if (output[paragraphEnd] == '\n') {
                // Move end by one index to include the newline character
                paragraphEnd++
                break
            }
            paragraphEnd++
        }

        // If paragraphEnd reaches the end of output, set it to length
        if (paragraphEnd >= length) {
            paragraphEnd = length
        }

        return paragraphEnd
    }
}
