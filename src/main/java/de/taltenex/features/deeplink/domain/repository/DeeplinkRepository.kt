/*
 * Contract that turns a URL into a Flow of Resource-wrapped Deeplink results.
 */
package de.taltenex.features.deeplink.domain.repository

import de.taltenex.common.Resource
import de.taltenex.features.deeplink.domain.model.Deeplink
import kotlinx.coroutines.flow.Flow

interface DeeplinkRepository {
    fun getDeeplinkData(url: String): Flow<Resource<Deeplink>>
}
