/*
 * On not-found, clears the fragment title and hides the share and wishlist buttons. A false value
 * does nothing.
 */
package de.taltenex.view.fragments

import kotlinx.coroutines.flow.FlowCollector

internal class NotFoundStateCollector(
  private val fragment: ProductDetailFragment
) : FlowCollector<Boolean> {
  override suspend fun emit(notFound: Boolean) {
    if (notFound) {
      fragment.title = ""
      fragment.hideShareProductButton()
      fragment.hideWishListButton()
    }
  }
}
