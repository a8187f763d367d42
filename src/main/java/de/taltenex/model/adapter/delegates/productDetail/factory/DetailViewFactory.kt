/*
 * Builds the product's detail section from its detail image and HTML text. It uses the product's
 * long name as alt text when the image has none.
 */
package de.taltenex.model.adapter.delegates.productDetail.factory

import android.content.Context
import android.view.View

import de.taltenex.features.product.domain.model.ProductDetail
import de.taltenex.view.views.ProductSectionDetailView

object DetailViewFactory : ProductDetailAccordionViewFactory {

    override fun build(
        context: Context,
        vm: ProductDetail,
    ): View = ProductSectionDetailView(context).apply {
        setData(vm.details.image.src, vm.details.image.altText ?: vm.longName, vm.details.htmlText)
    }
}
