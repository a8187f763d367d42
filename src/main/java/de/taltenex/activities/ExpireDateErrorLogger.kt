/*
 * Logs the throwable as an error through Timber and emits nothing to the given collector.
 */
package de.taltenex.activities

import de.taltenex.common.Resource
import de.taltenex.features.feature_toggle.domain.model.FeatureToggleConfig
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ExpireDateErrorLogger {

    suspend operator fun invoke(
        collector: FlowCollector<Resource<FeatureToggleConfig>>,
        e: Throwable
    ) {
        Timber.e(e)
    }
}
