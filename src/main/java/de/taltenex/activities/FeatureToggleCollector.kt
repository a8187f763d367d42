package de.taltenex.activities

import de.taltenex.features.feature_toggle.presentation.FeatureToggleViewModel

import kotlinx.coroutines.flow.FlowCollector

/**
 * States that are not ready are dropped. Every ready state emitted calls onFeatureConfigReady with
 * its config.
 */
class FeatureToggleCollector(private val activity: LaunchActivity) : FlowCollector<FeatureToggleViewModel.FeatureToggleState> {
    override suspend fun emit(value: FeatureToggleViewModel.FeatureToggleState) {
        // wait for feature config to be ready
        if (value.isReady) {
            // apply feature config once when async loading of remote config is finished
            activity.onFeatureConfigReady(value.config)
        }
    }
}
