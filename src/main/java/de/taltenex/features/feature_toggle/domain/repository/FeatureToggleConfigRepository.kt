/*
 * Defines the source of the feature toggle config, delivered as a flow of Resource results.
 */
package de.taltenex.features.feature_toggle.domain.repository

import de.taltenex.common.Resource
import de.taltenex.features.feature_toggle.domain.model.FeatureToggleConfig
import kotlinx.coroutines.flow.Flow

interface FeatureToggleConfigRepository {
    fun getConfig(): Flow<Resource<FeatureToggleConfig>>
}
