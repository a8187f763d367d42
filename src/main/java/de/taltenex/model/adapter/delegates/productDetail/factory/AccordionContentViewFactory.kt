/*
 * Picks the content view for an accordion entry by matching its type string and hands the entry's
 * product to the factory for that section.
 */
package de.taltenex.model.adapter.delegates.productDetail.factory

import android.content.Context
import android.view.View

import de.taltenex.view.viewmodels.AccordionVM

object AccordionContentViewFactory : AccordionViewFactory {

    override fun build(
        context: Context,
        item: AccordionVM,
    ): View? {
        val product = item.product
        // Type strings must match exactly. Any other type yields null, so the section gets no
        // content view. For example, "VIEW_MATERIAL" builds the material section.
        return when (item.type) {
            "VIEW_CARE_LABEL" -> CareLabelAccordionViewFactory.build(context, product)
            "VIEW_MATERIAL" -> MaterialAccordionViewFactory.build(context, product)
            "VIEW_DETAIL" -> DetailViewFactory.build(context, product)
            "VIEW_SHIPPING_COST" ->
                ShippingCostAccordionViewFactory.build(context, product)

            "VIEW_CERTIFICATE" -> CertificateAccordionViewFactory.build(context, product)
            else -> null
        }
    }
}
