/*
 * Reacts to feature-toggle state by asking the fragment to show an optional or a forced update
 * prompt, depending on the configured version check.
 */
package de.taltenex.view.fragments.feed

import de.taltenex.features.feature_toggle.domain.model.VersionCheck
import de.taltenex.features.feature_toggle.presentation.FeatureToggleViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateCheckCollector(private val fragment: NewsFragment) :
    FlowCollector<FeatureToggleViewModel.FeatureToggleState> {
    override suspend fun emit(state: FeatureToggleViewModel.FeatureToggleState) {
        // A null config or check, or any other value, shows nothing; the matching show call runs
        // again on every emission carrying that value.
        when (state.config?.versionCheck) {
            VersionCheck.UPDATE -> fragment.showUpdateAvailable()
            VersionCheck.FORCE_UPDATE -> fragment.showForceUpdate()
            else -> {}
        }
    }
}
