/*
 * Function object that hands a color-switched product detail to the fragment's handler.
 */
package de.taltenex.view.fragments

import de.taltenex.features.product.domain.model.ProductDetail

internal class ProductColorSwitchCallback(
  private val fragment: ProductDetailFragment
) : (ProductDetail) -> Unit {
  override fun invoke(detail: ProductDetail) {
    fragment.onSuccessFullColorSwitch(detail)
  }
}
