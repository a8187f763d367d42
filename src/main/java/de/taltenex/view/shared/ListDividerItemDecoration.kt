/*
 * Draws a divider drawable below RecyclerView children in onDrawOver, so it lies on top of the
 * item content. A line goes under a child only when both that child and the next one have a
 * non-null view tag. Children tagged with a ProfileCustomerVM get no visible line. The line
 * follows each child's translation and alpha, so it moves and fades with item animations.
 */
package de.taltenex.view.shared

import android.content.res.Resources
import android.graphics.Canvas
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import de.taltenex.R
import de.taltenex.model.utils.Constants
import de.taltenex.view.viewmodels.ProfileCustomerVM

class ListDividerItemDecoration(
    resources: Resources,
    private val end: Int = 1,
    private val left: Int = resources.getDimensionPixelSize(R.dimen.grid_16)
) : RecyclerView.ItemDecoration() {

    private val divider = ResourcesCompat.getDrawable(resources, R.drawable.list_divider, null)

    private fun canDrawBottomLine(child: View, nextChild: View?): Boolean {

        return nextChild?.tag != null && child.tag != null
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount

        // The last end children are skipped; with the default end of 1, no line follows the final
        // visible child.
        for (i in 0 until childCount - end) {

            val child = parent.getChildAt(i)

            val nextChild = if (i < childCount - end) parent.getChildAt(i + 1) else null

            val params = child.layoutParams as RecyclerView.LayoutParams

            if (child.tag is ProfileCustomerVM) {

                // Drawing at zero alpha leaves this child without a visible line.
                divider?.alpha = 0
                divider?.draw(c)

            } else if (canDrawBottomLine(child, nextChild)) {

                // The line starts below the bottom margin and shifts with translationY. For
                // example, bottom 200, translation 10 and margin 4 give 214.
                val dividerTop = child.bottom + child.translationY.toInt() + params.bottomMargin

                val dividerBottom = dividerTop + (divider?.intrinsicHeight ?: 0)

                // Child alpha from 0 to 1 is scaled to the drawable's range, so 0.5 gives half of
                // MAX_ALPHA_VALUE.
                divider?.alpha = (child.alpha * Constants.MAX_ALPHA_VALUE).toInt()
                divider?.setBounds(left, dividerTop, right, dividerBottom)

                divider?.draw(c)
            }
        }
    }
}
