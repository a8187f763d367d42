/*
 * Declares one operation that opens a product detail screen from a recommendation, given the
 * product, optional detail data, target stack tag, colors and host.
 */
package de.taltenex.data.delegate

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import de.taltenex.features.product.domain.model.Product
import de.taltenex.features.product.domain.model.ProductDetail

interface RecommendationOpener {

    fun showDetailScreenViaReco(
        product: Product,
        pdsProduct: ProductDetail?,
        fragmentTag: String,
        color: Int,
        hintColor: Int,
        activity: FragmentActivity?,
        currentFragment: Fragment
    )
}
