/*
 * Calls rebuild on the view model for each Boolean collected, true or false.
 */
package de.taltenex.features.product.presentation

import kotlinx.coroutines.flow.FlowCollector

internal class RebuildOnFlagCollector3(private val viewModel: ProductViewModel) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.rebuild()
    }
}
