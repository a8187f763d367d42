/*
 * Product detail adapter that hands the items to BaseViewTypeAdapter. It registers delegates for
 * images, colors, configuration, wave and accordion tiles, merchandise, errors and
 * recommendations. The click, image loading and wishlist listeners are all optional and default to
 * null. They are forwarded unchanged, so a delegate gets null wherever the caller leaves a
 * listener out.
 */
package de.taltenex.model.adapter

import android.view.View
import de.taltenex.model.adapter.AdapterConstants.ACCORDION_TILE
import de.taltenex.model.adapter.AdapterConstants.FULLSCREEN_ERROR_STATE
import de.taltenex.model.adapter.AdapterConstants.PRODUCT_COLOR
import de.taltenex.model.adapter.AdapterConstants.PRODUCT_COLOR_SLIDER
import de.taltenex.model.adapter.AdapterConstants.PRODUCT_CONFIGURATION
import de.taltenex.model.adapter.AdapterConstants.PRODUCT_IMAGE
import de.taltenex.model.adapter.AdapterConstants.PRODUCT_IMAGE_SLIDER
import de.taltenex.model.adapter.AdapterConstants.RECOMMENDATION_COLLECTION
import de.taltenex.model.adapter.AdapterConstants.WAVE_TILE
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

class ProductDetailAdapter(items: ArrayList<ViewType>, clickListener: View.OnClickListener? = null, loadingListener: ImageLoadingListener? = null, wishlistListener: WishlistListener? = null) : BaseViewTypeAdapter<ViewType>(items) {

    init {
        getDelegateAdapters().put(FULLSCREEN_ERROR_STATE, ErrorStateFullscreenDelegate(clickListener))
        // Image and color delegates, with or without a slider, receive both the click listener and
        // the image loading listener.
        getDelegateAdapters().put(PRODUCT_IMAGE_SLIDER, ProductDetailImageSliderDelegate(clickListener, loadingListener))
        getDelegateAdapters().put(PRODUCT_COLOR_SLIDER, ProductDetailColorSliderDelegate(clickListener, loadingListener))
        getDelegateAdapters().put(PRODUCT_IMAGE, ProductDetailImageDelegate(clickListener, loadingListener))
        getDelegateAdapters().put(PRODUCT_COLOR, ProductDetailColorDelegate(clickListener, loadingListener))
        getDelegateAdapters().put(PRODUCT_CONFIGURATION, ProductDetailConfigurationDelegate(clickListener))
        // Wave and accordion tiles take no listeners.
        getDelegateAdapters().put(WAVE_TILE, ProductDetailWaveDelegate())
        getDelegateAdapters().put(ACCORDION_TILE, ProductDetailAccordionDelegate())
        // The recommendation delegate is registered only when a non-null click listener is given.
        // Built without one, this adapter has no delegate under RECOMMENDATION_COLLECTION, while
        // every other key here is registered regardless.
        clickListener?.let {
            // Inside let, the click listener is smart-cast to non-null, but the wishlist listener
            // may still be null.
            getDelegateAdapters().put(RECOMMENDATION_COLLECTION, RecommendationDelegate(clickListener, wishlistListener))
        }
        // Merchandise uses the literal key 227 and takes only the click listener.
        getDelegateAdapters().put(227, ProductDetailMerchandiseDelegate(clickListener))
    }

}
