package de.taltenex.view.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import de.taltenex.databinding.GameLoadingViewBinding

/**
 * The loading view of the game (layout game_loading_view), shown while Flutter starts.
 */
class GameLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        GameLoadingViewBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
