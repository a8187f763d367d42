package de.taltenex.model.utils

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Helper class which ensures correct snapping of the photo slider.
 */
class PhotoSnapHelper: LinearSnapHelper() {

    /**
     * The super result is used only to detect NO_POSITION. The actual target is always one item
     * away from the current snap view.
     */
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager?, velocityX: Int, velocityY: Int): Int {
        val snapPos = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        if (snapPos == RecyclerView.NO_POSITION) return snapPos

        val itemCount = layoutManager?.itemCount ?: 0
        // A missing snap view or a null layoutManager aborts the snap with NO_POSITION.
        val currentSnapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        layoutManager ?: return RecyclerView.NO_POSITION
        val currentSnapPos = layoutManager.getPosition(currentSnapView)

        // A negative velocityX steps back, clamped at 0. Zero or positive steps forward, capped at
        // itemCount - 1.
        return if (velocityX < 0) (currentSnapPos - 1).coerceAtLeast(0)
        else (currentSnapPos + 1).coerceAtMost(itemCount - 1)
    }
}
