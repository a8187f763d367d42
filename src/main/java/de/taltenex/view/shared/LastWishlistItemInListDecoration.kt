/*
 * Draws list_divider over the RecyclerView below a wishlist item whose next attached child is a
 * recommendation collection. onDrawOver walks the children except the last numberOfItemsAtEnd and
 * compares each child's tag with the next child's tag. The divider is placed at the child's
 * translated bottom plus its bottom margin and fades with the child's alpha.
 */
package de.taltenex.view.shared

import android.content.res.Resources
import android.graphics.Canvas
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R
import de.taltenex.model.utils.Constants
import de.taltenex.view.viewmodels.RecommendationCollectionVM
import de.taltenex.view.viewmodels.WishlistItemVM

class LastWishlistItemInListDecoration(resources: Resources, private val numberOfItemsAtEnd: Int = 1) : RecyclerView.ItemDecoration() {

    private val divider = ResourcesCompat.getDrawable(resources, R.drawable.list_divider, null)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount

        for (i in 0 until childCount - numberOfItemsAtEnd) {
            val child: View = parent.getChildAt(i)
            // With numberOfItemsAtEnd of at least 1, index i+1 is always an attached child.
            val nextChild: View? = if (i < childCount - numberOfItemsAtEnd) {
                parent.getChildAt(i+1)
            } else {
                null
            }

            val params: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams

            when {
                nextChild != null && child.tag is WishlistItemVM && nextChild.tag is RecommendationCollectionVM -> {

                    // Example: bottom 500, translationY -20 and bottomMargin 8 give a divider
                    // starting at 488, as tall as the drawable's intrinsic height, or 0 when the
                    // drawable is missing.
                    val top: Int = child.bottom + child.translationY.toInt() + params.bottomMargin
                    val bottom = top + (divider?.intrinsicHeight ?: 0)
                    // Maps the child's 0-to-1 alpha onto the drawable's alpha range via
                    // Constants.MAX_ALPHA_VALUE.
                    divider?.alpha = (child.alpha * Constants.MAX_ALPHA_VALUE).toInt()
                    // Starts at x 0, while the right edge respects the parent's padding.
                    divider?.setBounds(0, top, right, bottom)
                    divider?.draw(c)

                }
            }
        }

    }
}
