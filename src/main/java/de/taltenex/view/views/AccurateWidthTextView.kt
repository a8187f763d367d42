package de.taltenex.view.views

import android.text.Layout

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
