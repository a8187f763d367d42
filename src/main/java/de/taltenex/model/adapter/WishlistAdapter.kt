/*
 * Wishlist adapter registering product, merchandise, fullscreen error, header, half-screen error
 * and recommendation delegates. It accepts any List rather than an ArrayList. The required click
 * listener is given to all six delegates, while the optional long press and wishlist listeners
 * each reach only one.
 */
package de.taltenex.model.adapter

import android.view.View
import de.taltenex.model.adapter.AdapterConstants.FULLSCREEN_ERROR_STATE
import de.taltenex.model.adapter.AdapterConstants.HALF_SCREEN_WITH_ADDITIONAL_CONTENT
import de.taltenex.model.adapter.AdapterConstants.LIST_HEADER
import de.taltenex.model.adapter.AdapterConstants.RECOMMENDATION_COLLECTION
import de.taltenex.model.adapter.AdapterConstants.WISHLIST_PRODUCT
import de.taltenex.model.adapter.delegates.ListHeaderDelegate
import de.taltenex.model.adapter.delegates.MerchandiseProductDelegate
import de.taltenex.model.adapter.delegates.WishlistProductDelegate
import de.taltenex.model.adapter.delegates.error.ErrorStateFullscreenDelegate
import de.taltenex.model.adapter.delegates.error.ErrorStateHalfscreenWithContentDelegate
import de.taltenex.model.adapter.delegates.productDetail.RecommendationDelegate
import de.taltenex.model.utils.listener.WishlistListener
import de.taltenex.view.viewmodels.ViewType

class WishlistAdapter(items: List<ViewType>, clickListener: View.OnClickListener, longPressListener: View.OnLongClickListener?, wishlistListener: WishlistListener? = null)  : BaseViewTypeAdapter<ViewType>(items) {

    init {
        // Long presses are wired only for wishlist products, and longPressListener may be null.
        getDelegateAdapters().put(WISHLIST_PRODUCT, WishlistProductDelegate(clickListener, longPressListener))
        getDelegateAdapters().put(153, MerchandiseProductDelegate(clickListener))
        getDelegateAdapters().put(FULLSCREEN_ERROR_STATE, ErrorStateFullscreenDelegate(clickListener))
        getDelegateAdapters().put(LIST_HEADER, ListHeaderDelegate(clickListener))
        getDelegateAdapters().put(HALF_SCREEN_WITH_ADDITIONAL_CONTENT, ErrorStateHalfscreenWithContentDelegate(clickListener))
        // Unlike in ProductDetailAdapter, the recommendation delegate is always registered here,
        // since clickListener is non-null. wishlistListener defaults to null.
        getDelegateAdapters().put(RECOMMENDATION_COLLECTION, RecommendationDelegate(clickListener, wishlistListener))
    }

}
