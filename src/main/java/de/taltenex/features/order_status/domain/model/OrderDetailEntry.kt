/*
 * Holds one order's detail data: preformatted order and pickup date strings, the order state with
 * its resource ids, pickup-in-store and lost flags, and an optional store id and web link.
 */
package de.taltenex.features.order_status.domain.model

/**
 * Only orderState, orderStateResId, currentProcess and iconFilenameResId lack defaults, so every
 * caller must supply them.
 */
data class OrderDetailEntry (
    val formattedOrderDate: String? = null,
    val formattedPickupDate: String? = null,

    val orderState: OrderState,
    val orderId: String? = null,
    val pickUpInStore: Boolean = false,

    val physicalStoreExternalId: OrderStoreDetailId? = null,
    val orderStateResId: Int,

    val currentProcess: Float,
    val iconFilenameResId: Int,
    val orderLost: Boolean = false,

    val detailWebUrl: String? = null,
)
