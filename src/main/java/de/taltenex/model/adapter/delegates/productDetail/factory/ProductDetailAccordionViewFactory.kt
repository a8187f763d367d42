/*
 * Contract for building an accordion section's content from a product; null means the section has
 * no view.
 */
package de.taltenex.model.adapter.delegates.productDetail.factory

import android.content.Context
import android.view.View

import de.taltenex.features.product.domain.model.ProductDetail

interface ProductDetailAccordionViewFactory {
    fun build(
        context: Context,
        vm: ProductDetail,
    ): View?
}
