/*
 * Paints a solid color band behind a RecyclerView's children while its item animator is running,
 * filling the gap that opens when children are shifted by translationY. onDraw scans the layout
 * manager's children, finds the last one shifted up and the first one shifted down, and takes the
 * band between their translated edges. It then draws the ColorDrawable there before the default
 * drawing, so children render on top of it.
 */
package de.taltenex.view.shared

import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.view.View

import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

class ColoredBackgroundItemDecoration(@ColorInt color: Int) : RecyclerView.ItemDecoration() {
    var background: ColorDrawable = ColorDrawable(color)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        var newTop = 0
        var newBottom = 0

        // When no animation is running, nothing is drawn.
        if (parent.itemAnimator?.isRunning == true) {

            val right = parent.width
            var topView: View? = null
            var bottomView: View? = null
            val lm = parent.layoutManager
            if (lm != null) {
                val childCount = lm.childCount
                if (childCount > 0) {
                    var firstLoweredView: View? = null
                    // Ends with bottomView as the last child shifted up and firstLoweredView as the
                    // first child shifted down.
                    for (i in 0 until childCount) {
                        val child = lm.getChildAt(i)
                        if (child != null) {
                            if (child.translationY < 0) {
                                bottomView = child
                            } else if (child.translationY > 0) {
                                if (firstLoweredView == null) {
                                    firstLoweredView = child
                                }
                            }
                        }
                    }
                    topView = firstLoweredView
                }
            }

            if (bottomView != null && topView != null) {
                // Example: bottomView.bottom 300 with translationY -100 gives newTop 200, and
                // topView.top 400 with translationY 50 gives newBottom 450, so the band covers 200
                // to 450.
                newTop = bottomView.bottom + bottomView.translationY.toInt()
                newBottom = topView.top + topView.translationY.toInt()
            } else if (bottomView != null) {
                newTop = bottomView.bottom + bottomView.translationY.toInt()
                newBottom = bottomView.bottom
            } else if (topView != null) {
                newTop = topView.top
                newBottom = topView.top + topView.translationY.toInt()
            }
            // If neither kind of view was found, the bounds stay 0 to 0 and nothing is visible.
            background.setBounds(0, newTop, right, newBottom)
            background.draw(c)

        }
        super.onDraw(c, parent, state)
    }
}
