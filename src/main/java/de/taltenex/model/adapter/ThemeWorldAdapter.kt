/*
 * Theme world adapter registering product, part-screen error, header, filler image, teaser layout,
 * footnote and teaser container delegates over the given items. Only the product and container
 * delegates take the wishlist listener. The header, filler, teaser and footnote delegates take no
 * listeners at all.
 */
package de.taltenex.model.adapter

import android.view.View
import de.taltenex.model.adapter.delegates.ProductDelegate
import de.taltenex.model.adapter.delegates.error.ErrorStatePartScreenDelegate
import de.taltenex.model.adapter.delegates.theme.FillerImageDelegate
import de.taltenex.model.adapter.delegates.theme.FootnoteDelegate
import de.taltenex.model.adapter.delegates.theme.Theme3x2TeaserDelegate
import de.taltenex.model.adapter.delegates.theme.ThemeHeaderDelegate
import de.taltenex.model.adapter.delegates.theme.ThemeTeaser1To1Delegate
import de.taltenex.model.adapter.delegates.theme.ThemeTeaser1To2Delegate
import de.taltenex.model.adapter.delegates.theme.ThemeTeaserContainerDelegate
import de.taltenex.model.adapter.delegates.theme.ThemeTeaserFullWidthDelegate
import de.taltenex.model.utils.listener.WishlistListener
import de.taltenex.view.viewmodels.ViewType

class ThemeWorldAdapter(items: ArrayList<ViewType>, clickListener: View.OnClickListener?, wishlistListener: WishlistListener?) :
    BaseViewTypeAdapter<ViewType>(items) {

    /**
     * Public and nullable. It is assigned once in init, and later changes do not reach the
     * delegates created there.
     */
    var clickListener : View.OnClickListener? = null

    init {
        // Must come before the puts below, which read this.clickListener; until this line runs,
        // the property still holds null.
        this.clickListener = clickListener
        getDelegateAdapters().put(104, ProductDelegate(this.clickListener, wishlistListener))
        getDelegateAdapters().put(151, ErrorStatePartScreenDelegate(this.clickListener))
        getDelegateAdapters().put(170, ThemeHeaderDelegate())
        getDelegateAdapters().put(171, FillerImageDelegate())
        getDelegateAdapters().put(172, ThemeTeaserFullWidthDelegate())
        getDelegateAdapters().put(176, Theme3x2TeaserDelegate())
        getDelegateAdapters().put(173, ThemeTeaser1To2Delegate())
        getDelegateAdapters().put(174, ThemeTeaser1To1Delegate())
        getDelegateAdapters().put(196, FootnoteDelegate())
        // The teaser container takes both the click listener and the wishlist listener.
        getDelegateAdapters().put(175, ThemeTeaserContainerDelegate(this.clickListener, wishlistListener))
    }

}
