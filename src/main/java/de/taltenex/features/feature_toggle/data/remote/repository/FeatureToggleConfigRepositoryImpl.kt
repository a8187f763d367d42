/*
 * Exposes the remote feature-toggle configuration as a cold flow: each collection emits Loading,
 * calls the API, then emits the mapped domain config.
 */
package de.taltenex.features.feature_toggle.data.remote.repository

import de.taltenex.common.Resource
import de.taltenex.data.remote.TaltenexApi
import de.taltenex.features.feature_toggle.data.remote.toFeatureToggleConfig
import de.taltenex.features.feature_toggle.domain.model.FeatureToggleConfig
import de.taltenex.features.feature_toggle.domain.repository.FeatureToggleConfigRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FeatureToggleConfigRepositoryImpl @Inject constructor(
    private val api: TaltenexApi,
): FeatureToggleConfigRepository {
    override fun getConfig(): Flow<Resource<FeatureToggleConfig>> = flow {
        emit(Resource.Loading())

        // Runs only when the flow is collected, and again on every new collection.
        val data = api.getFeatureToggleConfig()

        // A null response throws a NullPointerException to the collector after Loading has been
        // emitted.
        emit(Resource.Success(data!!.data.toFeatureToggleConfig()))
    }
}
