/*
 * Extension helpers that show at most one info overlay in a FragmentActivity. showInfoOverlay
 * first asks infoOverlay whether one is already attached. If none is, it finds the anchor view's
 * window rectangle and builds an InfoCommunicationView centred there, coloured by tab.
 */
package androidx.fragment.app

import android.content.screenHeight
import android.content.screenWidth
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import de.taltenex.R
import de.taltenex.view.views.InfoCommunicationView

inline fun FragmentActivity.showInfoOverlay(view: View, @StringRes headline: Int, @StringRes copy: Int, @ColorRes color: Int) {
    // A call made while an overlay is still attached does nothing.
    if (null != infoOverlay()) {
        return
    }

    val location = IntArray(2)
    val bottomBarHeight = view.context.resources.getDimension(R.dimen.bottombar_height)
    view.getLocationInWindow(location)
    val rect = Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    // Anchors at or past a screen edge are skipped, and so are anchors at or below the bottom bar.
    // For example, with a 1920 px screen and a 168 px bar, a top of 1760 is rejected.
    if (rect.left <= 0 || rect.left >= view.context.screenWidth() || rect.top <= 0 || rect.top >= view.context.screenHeight() - bottomBarHeight) return

    InfoCommunicationView.create(this) {
        headline { getString(headline) }
        copy { getString(copy) }
        center { rect }

        color {
            ContextCompat.getColor(
                this@showInfoOverlay, when (color) {
                    // Each tab's primary colour maps to its circle colour; any other colour id
                    // falls back to the new-tab circle colour.
                    R.color.taltenex_green, R.color.shopping_primary -> R.color.circle_color_tab_shopping
                    R.color.taltenex_blue, R.color.search_primary -> R.color.circle_color_tab_search
                    R.color.taltenex_pink, R.color.wishlist_primary -> R.color.circle_color_tab_wishlist
                    R.color.profile_primary, R.color.taltenex_yellow -> R.color.circle_color_tab_profile
                    else -> R.color.circle_color_tab_new
                }
            )
        }
    }.also {
        it.show()
    }
}

fun FragmentActivity.infoOverlay(): InfoCommunicationView? {
    // Only direct children of the content view are searched, so a more deeply nested overlay is
    // not found.
    return findViewById<ViewGroup>(android.R.id.content)
        ?.children
        ?.filterIsInstance<InfoCommunicationView>()
        ?.toList()
        ?.firstOrNull()
}
