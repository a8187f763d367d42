/*
 * Opens a product detail screen from a recommendation: it finds the ChildStackFragment registered
 * under fragmentTag, fills a Bundle with product, color and referrer arguments plus recommendation
 * tracking keys when available, and pushes a ProductDetailFragment onto that stack.
 */
package de.taltenex.data.delegate

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import de.taltenex.features.product.domain.model.Product
import de.taltenex.features.product.domain.model.ProductDetail
import de.taltenex.features.tracking.domain.model.RecommendationTracking
import de.taltenex.view.fragments.ChildStackFragment
import de.taltenex.view.fragments.ProductDetailFragment
import de.taltenex.view.shared.PageReferrer

class RecommendationOpenerImpl : RecommendationOpener {
    override fun showDetailScreenViaReco(
        product: Product,
        pdsProduct: ProductDetail?,
        fragmentTag: String,
        color: Int,
        hintColor: Int,
        activity: FragmentActivity?,
        currentFragment: Fragment
    ) {
        // With a null activity nothing happens.
        if (activity != null) {
            // fragmentTag must name a ChildStackFragment in the activity's support fragment
            // manager, otherwise this cast throws.
            val masterFragment = activity.supportFragmentManager.findFragmentByTag(fragmentTag) as ChildStackFragment
            val arguments = Bundle()
            arguments.putString("ARG_FRAGMENT_TAG", fragmentTag)
            arguments.putString("ARG_PRODUCT_ID", product.partNumber)
            // The product needs at least one image, since first() throws on an empty list.
            arguments.putString("ARG_PRODUCT_IMAGE", product.images.first().src)
            arguments.putInt("ARG_THEME_COLOR", color)
            arguments.putInt("ARG_COLOR_ID", hintColor)
            arguments.putString("ARG_REFERRER", PageReferrer.RECO_SLIDER.toString())

            // The emcs keys and the path are added only when the tracking is a
            // RecommendationTracking; a missing detail product sends "na" as its id, and the
            // single category path is wrapped in a one-element list.
            val recommendationTracking = product.tracking as? RecommendationTracking
            if (recommendationTracking != null) {
                val widgetId = recommendationTracking.widgetId
                val ecms1 = recommendationTracking.ecms1
                val pdsProductId = pdsProduct?.id ?: "na"
                val productId = product.partNumber
                arguments.putInt("emcs0", widgetId)
                arguments.putString("emcs1", ecms1)
                arguments.putString("emcs2", pdsProductId)
                arguments.putString("emcs3", productId)
                arguments.putStringArrayList("ARG_PATH", arrayListOf(recommendationTracking.categoryPath))
            }

            arguments.putBoolean("ARG_IS_PAGE_CAT1", true)
            // The detail screen goes onto the back stack with animation under the fixed tag
            // "DetailFragment".
            masterFragment.addChildFragment(
                ProductDetailFragment.newInstance(arguments),
                "DetailFragment",
                addToBackStack = true,
                animated = true,
                currentFragment = currentFragment
            )
        }
    }
}
