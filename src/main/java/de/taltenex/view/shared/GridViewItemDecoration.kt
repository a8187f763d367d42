/*
 * Sets spacing around RecyclerView cells from the view model in each view's tag and from the type
 * of the adapter's first item. Header views get no offset. When the list starts with a teaser,
 * every other cell gets only a top gap. Otherwise cells get equal gaps on the left and right, and
 * the first two positions also get a top gap.
 */
package de.taltenex.view.shared

import android.content.res.Resources
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R
import de.taltenex.model.adapter.BaseViewTypeAdapter
import de.taltenex.view.viewmodels.ThemeHeaderVM
import de.taltenex.view.viewmodels.ThemeTeaserVM

class GridViewItemDecoration(private val resources: Resources) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val gridDistance = resources.getDimensionPixelOffset(R.dimen.product_margin)
        val gridSpaceHorizontal = resources.getDimensionPixelOffset(R.dimen.grid_distance)

        val adapter = parent.adapter as BaseViewTypeAdapter<*>
        // This is read for every view, so an empty item list throws here, and the cast above
        // requires a BaseViewTypeAdapter.
        val firstViewType = adapter.items[0]

        when {
            view.tag is ThemeHeaderVM -> {
                outRect.apply {
                    top = 0
                    left = 0
                    right = 0
                    bottom = 0
                }
            }
            firstViewType is ThemeTeaserVM -> {
                outRect.apply {
                    top = gridDistance
                    left = 0
                    right = 0
                    bottom = 0
                }
            }
            else -> {
                outRect.apply {
                    // In this branch the first item is never a teaser, so this reduces to a top
                    // gap for positions 0 and 1 only.
                    top = if(firstViewType !is ThemeTeaserVM && (position == 0 || position == 1)) gridDistance else 0
                    left = gridSpaceHorizontal
                    right = gridSpaceHorizontal
                    bottom = 0
                }
            }

        }

    }
}
