package de.taltenex.view.views

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds the snackbars of a screen. Adding or removing a bar animates the change, so the bars
 * below move instead of jumping.
 */
class AnimatedContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        layoutTransition = LayoutTransition()
    }
}
