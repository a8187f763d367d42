/*
 * Summarises one past order; daysSinceLastUpdate and orderState are its only required values.
 */
package de.taltenex.features.order_status.domain.model

data class OrderHistoryEntry (
    val orderId: String? = null,
    val daysSinceLastUpdate: Int,
    val orderTimestamp: Long? = null,
    val orderState: OrderState,
)
