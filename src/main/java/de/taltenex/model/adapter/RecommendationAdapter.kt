/*
 * Adapter for recommendation products of any ViewType subtype T. One ProductDelegate, under key
 * 104, inflates delegate_recommendation_product and gets the click listener and the optional
 * wishlist listener.
 */
package de.taltenex.model.adapter

import android.view.View
import de.taltenex.R
import de.taltenex.model.adapter.delegates.ProductDelegate
import de.taltenex.model.utils.configuration.ElementWidthCalculator
import de.taltenex.model.utils.listener.WishlistListener
import de.taltenex.view.viewmodels.ViewType

class RecommendationAdapter<T : ViewType>(items: ArrayList<T>, clickListener: View.OnClickListener, wishlistListener: WishlistListener? = null) :
    BaseViewTypeAdapter<T>(items) {

    companion object {
        /**
         * Width value handed to ElementWidthCalculator together with the
         * recommendation_product_wrapper id for every product row built by the delegate.
         */
        const val RECOMMENDATION_PRODUCT_PERCENTAGE_WIDTH = 40f
    }

    init {
        delegateAdapters.put(
            104,
            ProductDelegate(
                clickListener,
                wishlistListener,
                R.layout.delegate_recommendation_product,
                ElementWidthCalculator(
                    RECOMMENDATION_PRODUCT_PERCENTAGE_WIDTH,
                    R.id.recommendation_product_wrapper
                )
            )
        )
    }

}
