/*
 * Applies each non-null product detail to the fragment. It stores the detail, chooses a variant
 * and reports both to the view model. It then sets the titles and buttons and tracks the product.
 */
package de.taltenex.view.fragments

import de.taltenex.features.product.domain.model.ProductDetail
import kotlinx.coroutines.flow.FlowCollector

internal class ProductDetailCollector(
  private val fragment: ProductDetailFragment
) : FlowCollector<ProductDetail?> {
  override suspend fun emit(detail: ProductDetail?) {
    if (detail != null) {
      fragment.currentProduct = detail
      // A requested size wins, and with no matching SKU the variant becomes null.
      if (fragment.skuSizeCode != null) {
        val sku = detail.skus.find { it.size == fragment.skuSizeCode }
        fragment.variantId = sku?.id
      } else if (fragment.variantId == null) {
        val sku = detail.skus.find { it.purchasable }
        fragment.variantId = sku?.id
      }
      fragment.productViewModel.onProductLoaded(detail, fragment.variantId)
      fragment.title = detail.name
      fragment.updateActionBarTitle(detail.name)
      fragment.showWishListButton()
      fragment.showShareProductButton()
      // This runs after showWishListButton, so it can hide the button again.
      fragment.hideWishlistButtonIfNotAvailable()
      fragment.trackPDS(detail)
    }
  }
}
