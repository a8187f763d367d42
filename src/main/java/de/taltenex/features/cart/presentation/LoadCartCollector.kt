/*
 * Collects cart-load results and hands each one to CartViewModel.updateState, logging its data
 * first under the CartFragment tag. The withProducts flag is fixed when the collector is built and
 * is passed as updateState's updateState argument, so one instance always uses the same setting.
 */
package de.taltenex.features.cart.presentation

import de.taltenex.common.Resource
import de.taltenex.features.cart.domain.model.Cart
import de.taltenex.features.core.domain.data.model.DataWrapper
import de.taltenex.features.themeworld.domain.model.InfoTeaser

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class LoadCartCollector(
    private val viewModel: CartViewModel,
    private val withProducts: Boolean
) : FlowCollector<Resource<DataWrapper<Cart, InfoTeaser?>>> {
    override suspend fun emit(resource: Resource<DataWrapper<Cart, InfoTeaser?>>) {
        // Logs "null" when the resource has no data.
        Timber.tag("CartFragment").d("items im model " + resource.data.toString())
        viewModel.updateState(resource, updateState = withProducts)
    }
}
