/*
 * Rebuilds the view model whenever a Recommendations value is emitted, without reading that value.
 */
package de.taltenex.features.product.presentation

import kotlinx.coroutines.flow.FlowCollector

internal class RebuildOnRecommendationsCollector(private val viewModel: ProductViewModel) :
    FlowCollector<Recommendations> {
    override suspend fun emit(value: Recommendations) {
        viewModel.rebuild()
    }
}
