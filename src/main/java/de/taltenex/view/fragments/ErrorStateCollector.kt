/*
 * Hides the wishlist and share buttons when an error is reported. A false value changes nothing.
 */
package de.taltenex.view.fragments

import kotlinx.coroutines.flow.FlowCollector

internal class ErrorStateCollector(
  private val fragment: ProductDetailFragment
) : FlowCollector<Boolean> {
  override suspend fun emit(hasError: Boolean) {
    if (hasError) {
      fragment.hideWishListButton()
      fragment.hideShareProductButton()
    }
  }
}
