/*
 * Carries one order's fields as read remotely; date, store and pickup fields may be null.
 */
package de.taltenex.features.order_status.data.remote.dto

data class OrderDto(
    val state: String,
    val id: String,
    val orderedDate: String?,
    val deliveryInStore: Boolean,
    val storeId: String?,
    val pickupUntilDate: String?,
    val url: String
)
