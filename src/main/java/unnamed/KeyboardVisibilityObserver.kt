/*
 * Tracks whether the soft keyboard is shown over root by watching its window insets, and calls
 * back only when that state flips; start installs the listener and requests insets, stop detaches
 * it.
 */
package unnamed

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class KeyboardVisibilityObserver(
    private val root: View,
    private val onVisibilityChanged: (Boolean, Int) -> Unit
) {  private var isVisible = false
    private val insetsListener = OnApplyWindowInsetsListener { _, insets ->
        val isVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

        // The stored state starts as hidden, so a keyboard already hidden at start reports
        // nothing.
        if (isVisible != this@KeyboardVisibilityObserver.isVisible) {
            this@KeyboardVisibilityObserver.isVisible = isVisible
            onVisibilityChanged(isVisible, imeBottom)
        }
        // Insets pass on unconsumed.
        insets
    }

    fun start() {
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener)
        ViewCompat.requestApplyInsets(root)
    }

    fun stop() {
        ViewCompat.setOnApplyWindowInsetsListener(root, null)
    }
}
