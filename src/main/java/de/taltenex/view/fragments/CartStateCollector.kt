/*
 * Handles each cart state while the product screen collects it. After a clicked add-to-cart
 * finishes without error, it opens the add-to-cart layer and checks the app-rate overlay. Any
 * error shows a snackbar that depends on connectivity.
 */
package de.taltenex.view.fragments

import de.taltenex.R
import de.taltenex.features.cart.presentation.CartViewModel
import de.taltenex.model.singletons.AppRateManager
import de.taltenex.model.utils.Utils
import de.taltenex.view.views.SnackBar
import kotlinx.coroutines.flow.FlowCollector

internal class CartStateCollector(
  private val fragment: ProductDetailFragment
) : FlowCollector<CartViewModel.CartState> {
  override suspend fun emit(state: CartViewModel.CartState) {
    if (!state.isLoading && !state.hasError && fragment.hasAddToCartClicked) {
      // Clearing the flag first stops later states from reopening the layer for the same click. An
      // error state leaves the flag set.
      fragment.hasAddToCartClicked = false
      fragment.openAdd2CartLayer()
      AppRateManager.getInstance().checkForAppRateOverlay()
    }
    if (state.hasError) {
      val messageRes = if (Utils.checkConnection(fragment.requireContext())) {
        R.string.shoppingcart_add_error
      } else {
        R.string.shoppingcart_add_error_offline
      }
      fragment.showSnackBar(SnackBar.TYPE_ERROR, messageRes, false, null, null, fragment.snackbarMarginTop)
    }
  }
}
