/*
 * Builds a vertical column of certificate rows, with two certificates per row. An empty
 * certificate list still returns an empty container, not null.
 */
package de.taltenex.model.adapter.delegates.productDetail.factory

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import de.taltenex.features.product.domain.model.ProductCertificate
import de.taltenex.features.product.domain.model.ProductDetail
import de.taltenex.view.views.ProductCertificateView

object CertificateAccordionViewFactory : ProductDetailAccordionViewFactory {

    /**
     * Alt text falls back to the certificate name when the image has none; a missing certificate
     * gives null.
     */
    private fun ProductCertificate?.getImageAltText() = this?.image?.altText ?: this?.name
    private fun ProductCertificate?.getImageUrlOrNull() = this?.image?.src

    override fun build(
        context: Context,
        vm: ProductDetail,
    ): View =
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL

            // Only the container itself is left out of accessibility; each row view is still
            // reported.
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

            if (vm.certificates.isNotEmpty()) {
                // Three certificates give the rows [c0, c1] and [c2]. In the last row,
                // getOrNull(1) is null, so that slot's URL and alt text are null.
                vm.certificates.chunked(2).forEach {
                    addView(
                        ProductCertificateView(context).apply {
                            setData(
                                it.getOrNull(0).getImageUrlOrNull()?.toString(),
                                it.getOrNull(0).getImageAltText(),
                                it.getOrNull(1).getImageUrlOrNull(),
                                it.getOrNull(1).getImageAltText(),
                            )
                        },
                    )
                }
            }
        }
}
