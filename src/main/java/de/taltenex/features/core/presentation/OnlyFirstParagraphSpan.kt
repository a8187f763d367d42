/*
 * Gives the first line of a paragraph one leading margin and every following line another. Before
 * any drawing, getLeadingMargin serves width measuring: only its first call with first=true
 * returns startMargin, and all later calls return nextLineMargin. Once drawLeadingMargin has run,
 * measuring mode ends for good, and getLeadingMargin returns whatever margin the latest draw call
 * chose.
 */
package de.taltenex.features.core.presentation

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class OnlyFirstParagraphSpan(val startMargin: Int, val nextLineMargin: Int) : LeadingMarginSpan {
    /**
     * Top of the line drawn first; a later draw at this same top is treated as the first line
     * again.
     */
    private var firstTop: Int? = null
    private var margin: Int = startMargin
    private var firstLine: Boolean = true

    /**
     * Stays true until the first drawLeadingMargin call and never becomes true again.
     */
    private var isWidthCalulation: Boolean = true
    private var isWidthCalulationFirst: Boolean = true

    override fun drawLeadingMargin(canvas: Canvas?, paint: Paint?, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int, text: CharSequence?, start: Int, end: Int, first: Boolean, layout: Layout?) {
        isWidthCalulation = false
        firstTop.let {
            // Redrawing starts again at the recorded top, so the first line gets startMargin again
            // instead of nextLineMargin.
            if (it != null && top == it) {
                firstLine = true
            }
        }
        if (firstLine) {
            margin = startMargin
            firstTop = top
            firstLine = false
        } else {
            margin = nextLineMargin
        }
    }

    override fun getLeadingMargin(first: Boolean): Int {
        return if (isWidthCalulation) {
            if (first && isWidthCalulationFirst) {
                isWidthCalulationFirst = false
                startMargin
            } else {
                nextLineMargin
            }
        } else {
            margin
        }
    }
}
