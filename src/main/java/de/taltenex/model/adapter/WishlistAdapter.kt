package de.taltenex.model.adapter

import android.view.View
import de.taltenex.model.adapter.delegates.ListHeaderDelegate
import de.taltenex.model.adapter.delegates.MerchandiseProductDelegate
import de.taltenex.model.adapter.delegates.WishlistProductDelegate
import de.taltenex.model.adapter.delegates.error.ErrorStateFullscreenDelegate
import de.taltenex.model.adapter.delegates.error.ErrorStateHalfscreenWithContentDelegate
import de.taltenex.model.adapter.delegates.productDetail.RecommendationDelegate
import de.taltenex.model.utils.listener.WishlistListener
import de.taltenex.view.viewmodels.ViewType

/**
 * This adapter accepts any List and a non-null click listener. Long press and wishlist callbacks
 * are optional.
 */
class WishlistAdapter(items: List<ViewType>, clickListener: View.OnClickListener, longPressListener: View.OnLongClickListener?, wishlistListener: WishlistListener? = null)  : BaseViewTypeAdapter<ViewType>(items) {

    init {
        getDelegateAdapters().put(150, WishlistProductDelegate(clickListener, longPressListener))
        getDelegateAdapters().put(153, MerchandiseProductDelegate(clickListener))
        getDelegateAdapters().put(151, ErrorStateFullscreenDelegate(clickListener))
        getDelegateAdapters().put(120, ListHeaderDelegate(clickListener))
        getDelegateAdapters().put(154, ErrorStateHalfscreenWithContentDelegate(clickListener))
        // Because clickListener is non-null here, the recommendation row is always registered,
        // unlike in ProductDetailAdapter. The wishlist listener may still be null.
        getDelegateAdapters().put(320, RecommendationDelegate(clickListener, wishlistListener))
    }

}
