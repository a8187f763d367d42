/*
 * Declares how order history, per-order tracking results and order-number checks are obtained.
 */
package de.taltenex.features.order_status.domain.repository

import de.taltenex.common.Resource
import de.taltenex.features.order_status.domain.model.OrderDetailEntry
import kotlinx.coroutines.flow.Flow

interface OrderRepository {
    fun getOrderHistory(orderSeenIds: List<String>): Flow<Resource<List<OrderDetailEntry>>>

    /**
     * Results arrive as a Flow of Resource states, which OrderViewModel collects.
     */
    fun getTrackingData(orderId: String): Flow<Resource<OrderTrackingResult>>

    suspend fun hasOrderNumber(orderId: String): Boolean
}
