/*
 * Builds a vertical column of care-label rows, one row per label. Returns null when the product
 * has no labels.
 */
package de.taltenex.model.adapter.delegates.productDetail.factory

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import de.taltenex.features.product.domain.model.ProductDetail
import de.taltenex.view.views.CareLabelView

object CareLabelAccordionViewFactory : ProductDetailAccordionViewFactory {

    override fun build(
        context: Context,
        vm: ProductDetail,
    ): View? =
        if (vm.careLabels.isEmpty()) {
            null
        } else {
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                vm.careLabels.forEach {
                    // this.context is the context the layout was created with, so each row shares
                    // the caller's context.
                    val careLabelView = CareLabelView(this.context)
                    careLabelView.setData(it.image.src, it.label)
                    addView(careLabelView)
                }
                // Joins every label into one description, so labels "A" and "B" give "A, B".
                contentDescription = vm.careLabels.map { it.label }.joinToString(", ")
            }
        }
}
