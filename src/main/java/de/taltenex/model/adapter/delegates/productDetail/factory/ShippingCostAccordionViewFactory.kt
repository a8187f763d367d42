/*
 * Builds the shipping-cost section by passing the product's shipping modes to a ShippingCostView,
 * which is always returned and never null.
 */
package de.taltenex.model.adapter.delegates.productDetail.factory

import android.content.Context
import android.view.View

import de.taltenex.features.product.domain.model.ProductDetail
import de.taltenex.view.views.ShippingCostView

object ShippingCostAccordionViewFactory : ProductDetailAccordionViewFactory {

    override fun build(
        context: Context,
        vm: ProductDetail,
    ): View = ShippingCostView(context).apply {
        setData(vm.shipModes)
    }
}
