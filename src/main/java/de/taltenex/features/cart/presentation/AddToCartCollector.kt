/*
 * Receives add-to-cart results and passes each one to CartViewModel.updateState with false as the
 * second argument. Only a Success result first sends the add-to-cart tracking data through
 * trackingManager and any click events through brazeTrackingManager. Loading and error results
 * skip tracking.
 */
package de.taltenex.features.cart.presentation

import de.taltenex.common.Resource
import de.taltenex.features.cart.domain.model.Cart
import de.taltenex.features.core.domain.data.model.DataWrapper
import de.taltenex.features.themeworld.domain.model.InfoTeaser

import kotlinx.coroutines.flow.FlowCollector

internal class AddToCartCollector(
    private val viewModel: CartViewModel
) : FlowCollector<Resource<DataWrapper<Cart, InfoTeaser?>>> {
    override suspend fun emit(resource: Resource<DataWrapper<Cart, InfoTeaser?>>) {
        if (resource !is Resource.Success) {
            viewModel.updateState(resource, false)
            return
        }

        resource.data?.trackingData?.let { viewModel.trackingManager.sendAddToCartEvent(it) }
        // An empty event list is not sent. A Success with null data still reaches updateState but
        // sends no tracking at all.
        resource.data?.brazeEvents?.takeIf { it.isNotEmpty() }
            ?.let { viewModel.brazeTrackingManager.trackClickEvent(it) }

        viewModel.updateState(resource, false)
    }
}
