/*
 * Each call returns a Flow of Resource rather than a plain value, so callers collect it and react
 * to its states. Screen view calls yield string maps, while the resolve calls send a caller-built
 * body or payload.
 */
package de.taltenex.features.tracking.domain.repository

import de.taltenex.common.Resource
import de.taltenex.features.tracking.data.remote.dto.AddToCartDto
import de.taltenex.features.tracking.data.remote.dto.ClickEventDto
import de.taltenex.features.tracking.data.remote.dto.ProductTrackingDto
import de.taltenex.features.tracking.data.remote.dto.TrackingEventDto
import kotlinx.coroutines.flow.Flow

interface TrackingRepository {

    /**
     * Only optionId is required and the other context arguments default to null. The wrapped DTO
     * may itself be null.
     */
    fun getProductDetailViewData(
        optionId: String,
        categoryId: String? = null,
        pageCat1: String? = null,
        searchKeyword: String? = null,
        searchResultNumber: Int? = null,
        savedPath: String? = null
    ): Flow<Resource<ProductTrackingDto?>>

    fun resolveAddToCart(body: Map<String, String>): Flow<Resource<AddToCartDto>>

    fun getClickEventTracking(name: String, productVariantId: String? = null, quantity: Int? = null): Flow<Resource<ClickEventDto?>>

    fun getGameViewData(): Flow<Resource<HashMap<String, String>>>

    fun getStorefinderViewData(): Flow<Resource<HashMap<String, String>>>

    fun getStorefinderDetailViewData(streetName: String): Flow<Resource<HashMap<String, String>>>

    fun getOnboardingViewData(): Flow<Resource<HashMap<String, String>>>

    /**
     * This overload takes a name and a string payload and yields only Unit.
     */
    fun resolveEvent(eventName: String, payload: HashMap<String, String>): Flow<Resource<Unit>>

    /**
     * This overload takes a whole TrackingEventDto and may return a nullable map of results.
     */
    fun resolveEvent(body: TrackingEventDto): Flow<Resource<HashMap<String, Any>?>>
}
