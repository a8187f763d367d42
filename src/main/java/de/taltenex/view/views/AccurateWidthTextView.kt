package de.taltenex.view.views

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil

/**
 * A TextView whose width ends at its widest line: a wrapped text no longer keeps the unused space
 * at the line ends, so the view (and its touch area) is only as wide as the text. Right and centre
 * aligned lines are shifted to stay aligned within the narrower width.
 */
class AccurateWidthTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A single line already measures to its text width.
        val layout = layout ?: return
        if (layout.lineCount < 2) return
        val unusedWidth = layout.width - ceil(layout.maxLineWidth()).toInt()
        setMeasuredDimension(measuredWidth - unusedWidth, measuredHeight)
    }

    override fun onDraw(canvas: Canvas) {
        val layout = layout
        if (layout == null || layout.lineCount < 2) {
            super.onDraw(canvas)
            return
        }
        // The layout keeps its full width, so lines aligned right or centre are moved back by the
        // width the view gave up.
        val unusedWidth = (layout.width - ceil(layout.maxLineWidth()).toInt()).toFloat()
        val shift = when (layout.getExplicitAlignment()) {
            ExplicitLayoutAlignment.RIGHT -> unusedWidth
            ExplicitLayoutAlignment.CENTER -> unusedWidth / 2
            else -> 0f
        }
        canvas.save()
        canvas.translate(-shift, 0f)
        super.onDraw(canvas)
        canvas.restore()
    }

    private fun Layout.maxLineWidth(): Float = (0 until lineCount).maxOf { getLineWidth(it) }
}

/**
 * An empty layout counts as LEFT. Lines without an alignment are skipped. If nothing remains the
 * result is LEFT, and two or more distinct alignments give MIXED.
 */
internal fun Layout.getExplicitAlignment(): ExplicitLayoutAlignment {
    if (lineCount == 0) {
        return ExplicitLayoutAlignment.LEFT
    }

    val explicitLineAlignments =
        (0 until lineCount).mapNotNull { getLineExplicitAlignment(it) }.distinct()
    return if (explicitLineAlignments.size > 1) ExplicitLayoutAlignment.MIXED else explicitLineAlignments.firstOrNull()
        ?: ExplicitLayoutAlignment.LEFT
}

private fun Layout.getLineExplicitAlignment(line: Int): ExplicitLayoutAlignment? {
    if (line < 0 || line >= lineCount) return null

    val dir = getParagraphDirection(line)
    val isLtr = dir == Layout.DIR_LEFT_TO_RIGHT
    val paragraphAlignment = getParagraphAlignment(line)

    // Normal/opposite alignments depend on the paragraph direction
    return when {
        // These are matched by name because the public SDK doesn't expose ALIGN_LEFT or
        // ALIGN_RIGHT as constants.
        paragraphAlignment.name == "ALIGN_RIGHT" -> ExplicitLayoutAlignment.RIGHT
        paragraphAlignment.name == "ALIGN_LEFT" -> ExplicitLayoutAlignment.LEFT
        paragraphAlignment == Layout.Alignment.ALIGN_CENTER -> ExplicitLayoutAlignment.CENTER
        isLtr && paragraphAlignment == Layout.Alignment.ALIGN_NORMAL -> ExplicitLayoutAlignment.LEFT
        isLtr && paragraphAlignment == Layout.Alignment.ALIGN_OPPOSITE -> ExplicitLayoutAlignment.RIGHT
        // This is reached only for right-to-left paragraphs. There, normal means right, and
        // opposite falls through to LEFT.
        paragraphAlignment == Layout.Alignment.ALIGN_NORMAL -> ExplicitLayoutAlignment.RIGHT
        else -> ExplicitLayoutAlignment.LEFT
    }
}
