package de.taltenex.model.adapter

import android.view.View
import de.taltenex.model.adapter.delegates.error.ErrorStateFullscreenDelegate
import de.taltenex.model.adapter.delegates.productDetail.ProductDetailAccordionDelegate
import de.taltenex.model.adapter.delegates.productDetail.ProductDetailColorDelegate
import de.taltenex.model.adapter.delegates.productDetail.ProductDetailColorSliderDelegate
import de.taltenex.model.adapter.delegates.productDetail.ProductDetailConfigurationDelegate
import de.taltenex.model.adapter.delegates.productDetail.ProductDetailImageDelegate
import de.taltenex.model.adapter.delegates.productDetail.ProductDetailImageSliderDelegate
import de.taltenex.model.adapter.delegates.productDetail.ProductDetailMerchandiseDelegate
import de.taltenex.model.adapter.delegates.productDetail.ProductDetailWaveDelegate
import de.taltenex.model.adapter.delegates.productDetail.RecommendationDelegate
import de.taltenex.model.utils.listener.ImageLoadingListener
import de.taltenex.model.utils.listener.WishlistListener
import de.taltenex.view.viewmodels.ViewType

/**
 * All listeners are optional, and nulls are passed straight to the delegates. The one exception is
 * the recommendation row, which is gated on clickListener.
 */
class ProductDetailAdapter(items: ArrayList<ViewType>, clickListener: View.OnClickListener? = null, loadingListener: ImageLoadingListener? = null, wishlistListener: WishlistListener? = null) : BaseViewTypeAdapter<ViewType>(items) {

    init {
        getDelegateAdapters().put(151, ErrorStateFullscreenDelegate(clickListener))
        // Slider and single-image or colour variants each get the loading listener along with the
        // click listener.
        getDelegateAdapters().put(210, ProductDetailImageSliderDelegate(clickListener, loadingListener))
        getDelegateAdapters().put(225, ProductDetailColorSliderDelegate(clickListener, loadingListener))
        getDelegateAdapters().put(211, ProductDetailImageDelegate(clickListener, loadingListener))
        getDelegateAdapters().put(226, ProductDetailColorDelegate(clickListener, loadingListener))
        getDelegateAdapters().put(212, ProductDetailConfigurationDelegate(clickListener))
        getDelegateAdapters().put(215, ProductDetailWaveDelegate())
        getDelegateAdapters().put(216, ProductDetailAccordionDelegate())
        // The recommendation row (320) is registered only when a click listener exists. Without
        // one, this adapter has no delegate for type 320.
        clickListener?.let {
            getDelegateAdapters().put(320, RecommendationDelegate(clickListener, wishlistListener))
        }
        getDelegateAdapters().put(227, ProductDetailMerchandiseDelegate(clickListener))
    }

}
