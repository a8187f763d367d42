/*
 * Fetches deeplink data for a URL from the backend as a cold Flow of Resource values. The URL is
 * Base64-encoded before the API call, and the result is mapped to a domain Deeplink.
 */
package de.taltenex.features.deeplink.data.remote.repository

import de.taltenex.common.Resource
import de.taltenex.data.remote.TaltenexApi
import de.taltenex.features.core.data.local.TrackingUserIdManager
import de.taltenex.features.deeplink.data.remote.toDeeplink
import de.taltenex.features.deeplink.domain.model.Deeplink
import de.taltenex.features.deeplink.domain.repository.DeeplinkRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.Base64

class DeeplinkRepositoryImpl(
    val api: TaltenexApi,
    private val trackingUserIdManager: TrackingUserIdManager,
) : DeeplinkRepository {

    override fun getDeeplinkData(url: String): Flow<Resource<Deeplink>> = flow {
        // Loading is emitted first, before any network work, each time the flow is collected.
        emit(Resource.Loading())

        // Kotlin's toByteArray() uses UTF-8, and the standard Base64 encoder adds padding.
        val base64Deeplink = Base64.getEncoder().encodeToString(url.toByteArray())

        // A blank tracking id is sent as null instead of an empty value.
        val dto = api.getDeeplinkData(
            url = base64Deeplink,
            euk = trackingUserIdManager.getOrCreate().takeIf { it.isNotBlank() }
        )
        // A null response throws here and ends the flow without Success. DeeplinkFinder's catch
        // turns such throws into Resource.Error.
        val deepLink = dto!!.toDeeplink()

        emit(Resource.Success(deepLink))
    }
}
