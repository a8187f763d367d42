package de.taltenex.model.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

/**
 * Helper class for RecyclerView scroll state persistence.
 *
 * This class handles saving and restoring the scroll position of a RecyclerView
 * that uses a [LinearLayoutManager].
 *
 * @see RecyclerView
 * @see LinearLayoutManager
 */
class RecyclerScroller {

    private var lastOffset: Int = 0
    private var lastPosition: Int = 0

    /**
     * Stores the current scroll position of the RecyclerView.
     *
     * Captures both the vertical offset (top) and adapter position of the first
     * child item.
     *
     * @param recycler The RecyclerView, its layout manager must be a LinearLayoutManager
     */
    fun storePosition(recycler: RecyclerView) {
        // The cast throws if the layout manager is null or is not a LinearLayoutManager.
        val layoutManager = recycler.layoutManager as LinearLayoutManager

        // With no attached children (an empty list or one not laid out yet), nothing is stored and
        // the previous values stay.
        layoutManager.getChildAt(FIRST_CHILD_INDEX)?.let { view ->
            lastOffset = view.top
            lastPosition = layoutManager.getPosition(view)
        }

        Timber.tag("RecyclerScroller").d("SET lastOffset: $lastOffset, lastPosition: $lastPosition")
    }

    /**
     * Restores the previously stored scroll position.
     *
     * Scrolls the RecyclerView to the saved position with the saved offset.
     *
     * Only restores the position if lastPosition > 0.
     *
     * @param recycler The RecyclerView, its layout manager must be a LinearLayoutManager
     */
    fun restorePosition(recycler: RecyclerView) {
        val layoutManager = recycler.layoutManager as LinearLayoutManager

        Timber.tag("RecyclerScroller").d("GET lastOffset: $lastOffset, lastPosition: $lastPosition")

        // Position 0 is never restored, so a list stored at its first item keeps its current
        // scroll, even with a nonzero offset.
        if (lastPosition > 0) {
            // lastOffset is the first child's top edge, which is negative when the item is partly
            // scrolled off. Passing it back lines the item up the same way.
            layoutManager.scrollToPositionWithOffset(lastPosition, lastOffset)
        }
    }

    companion object {
        /**
         * Index of the first child view in the RecyclerView.
         */
        const val FIRST_CHILD_INDEX = 0
    }
}
