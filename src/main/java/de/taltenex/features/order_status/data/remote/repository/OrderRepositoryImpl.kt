/*
 * Serves order history, tracking data and an ownership check from the API; both flows emit
 * Loading, then one Success, even when the response is absent.
 */
package de.taltenex.features.order_status.data.remote.repository

import de.taltenex.common.Resource
import de.taltenex.data.remote.TaltenexApi
import de.taltenex.features.order_status.common.Constants
import de.taltenex.features.order_status.data.remote.toOrderDetailEntry
import de.taltenex.features.order_status.domain.model.OrderDetailEntry
import de.taltenex.features.order_status.domain.repository.OrderRepository
import de.taltenex.features.order_status.domain.repository.OrderTrackingResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OrderRepositoryImpl(
    val api : TaltenexApi
): OrderRepository {

    override fun getOrderHistory(orderSeenIds: List<String>): Flow<Resource<List<OrderDetailEntry>>> = flow {
        emit(Resource.Loading())
        // Seen ids are dropped before the MAX_ORDER_ITEMS cap, so seen orders don't use up the
        // limit; a null response gives an empty list.
        val orders = api.getOrders()?.data
            ?.filter { orderSeenIds.contains(it.id) == false }
            ?.take(Constants.MAX_ORDER_ITEMS)
            ?: listOf()

        emit(Resource.Success(orders.map { it.toOrderDetailEntry() }))
    }

    override fun getTrackingData(orderId: String): Flow<Resource<OrderTrackingResult>> = flow {
        emit(Resource.Loading())
        val tracking = api.getOrderTracking(orderId)
        emit(Resource.Success(
                OrderTrackingResult(tracking?.data, tracking?.meta?.braze)
            )
        )
    }

    /**
     * A null response counts as false, the same as a failed one.
     */
    override suspend fun hasOrderNumber(orderId: String) = api.getOrderIsOwn(orderId)?.isSuccessful == true
}
