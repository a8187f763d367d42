/*
 * Passes each cart update result from a flow to the view model's state update, with false as its
 * second argument. Success results first trigger add-to-cart tracking and Braze click tracking,
 * each only when its data is present and non-empty.
 */
package de.taltenex.features.cart.presentation

import de.taltenex.common.Resource
import de.taltenex.features.cart.domain.model.Cart
import de.taltenex.features.core.domain.data.model.DataWrapper
import de.taltenex.features.themeworld.domain.model.InfoTeaser
import kotlinx.coroutines.flow.FlowCollector

internal class CartViewModelUpdateCartCollector<T>(private val cartViewModel: CartViewModel) :
    FlowCollector<Resource<DataWrapper<Cart, InfoTeaser?>>> {
    override suspend fun emit(value: Resource<DataWrapper<Cart, InfoTeaser?>>) {
        // Non-success results skip all tracking.
        if (value !is Resource.Success) {
            cartViewModel.updateState(value, false)
            return
        }

        val data = value.data
        val trackingData = data?.trackingData

        // Null or empty tracking data sends no event.
        if (trackingData?.isNotEmpty() == true) {
            cartViewModel.trackingManager.sendAddToCartEvent(trackingData)
        }
        data?.brazeEvents
            ?.takeUnless { it.isEmpty() }
            ?.let { cartViewModel.brazeTrackingManager.trackClickEvent(it) }
        cartViewModel.updateState(value, false)
    }
}
