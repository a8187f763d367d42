/*
 * Adds a right-hand gap of the grid_12 dimension to the view at the adapter's last position, but
 * only when the adapter holds at least one ProductVM.
 */
package de.taltenex.view.shared

import android.content.res.Resources
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R
import de.taltenex.model.adapter.BaseViewTypeAdapter
import de.taltenex.view.viewmodels.ProductVM

class LastRecoItemDecoration(private val resources: Resources) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = resources.getDimensionPixelOffset(R.dimen.grid_12)
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter as BaseViewTypeAdapter<*>
        val lastIndex = adapter.items.lastIndex

        // The same value is set once per matching item, so the result depends only on whether any
        // ProductVM exists. Views at other positions keep outRect unchanged.
        for (item in adapter.items) {
            if (lastIndex == position && item is ProductVM) outRect.right = space
        }
    }
}
