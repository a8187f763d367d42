/*
 * Turns a remote order DTO into the domain OrderDetailEntry. The raw state string is first mapped
 * to one OrderState. The other extension functions then derive from that enum value the status
 * text resource, the progress fraction, the raw icon resource and the lost flag. The store id and
 * the pickup date are carried over only in the cases noted below.
 */
package de.taltenex.features.order_status.data.remote

import androidx.annotation.RawRes
import de.taltenex.R
import de.taltenex.features.order_status.data.remote.dto.OrderDto
import de.taltenex.features.order_status.domain.model.OrderDetailEntry
import de.taltenex.features.order_status.domain.model.OrderState
import de.taltenex.features.order_status.domain.model.OrderStoreDetailId
import de.taltenex.model.utils.Utils

fun OrderDto.toOrderDetailEntry(): OrderDetailEntry {
    // Any state code that is not listed becomes Transmitted, so a new or unknown code never makes
    // this mapping fail.
    val orderState = this.state.toOrderStatus()
    // The ready-for-pickup text depends only on whether a pickup-until date is present, not on
    // whether that date could be formatted below.
    val orderStatus = orderState.toOrderStatusText(this.pickupUntilDate != null)
    // Uses the store steps when deliveryInStore is true, otherwise the home-delivery fractions.
    val currentProcess = orderState.toCurrentProcess(pickupInStore = deliveryInStore == true)
    val orderedDate = this.orderedDate
    // Builds "<day>.<month>." from the Utils day and month helpers. The value is null when there
    // is no pickup date or when Utils.getPickUpDateFormat returns null.
    val date = pickupUntilDate?.let { it ->
        Utils.getPickUpDateFormat(it, "")?.let {
            "${Utils.getGermanDay(it)}.${Utils.getGermanMonth(it)}."
        }
    }
    val orderId = id
    val pickupInStore = deliveryInStore
    // The store id is kept only while the order is ReadyForPickup. In any other state, or when
    // there is no store id, the entry gets no store reference.
    val orderStoreDetailId = storeId?.let {
        if (orderState == OrderState.ReadyForPickup)
            OrderStoreDetailId(it)
        else
            null
    }
    val iconRes = orderState.toIconFilename()
    val isLost = orderState.isOrderLost()

    // pickUpInStore keeps the nullable deliveryInStore unchanged, while the progress above treats
    // null as false.
    return OrderDetailEntry(
        formattedOrderDate = orderedDate,
        formattedPickupDate = date,
        orderState = orderState,
        orderId = orderId,
        pickUpInStore = pickupInStore,
        physicalStoreExternalId = orderStoreDetailId,
        orderStateResId = orderStatus,
        currentProcess = currentProcess,
        iconFilenameResId = iconRes,
        orderLost = isLost,
        detailWebUrl = url
    )
}

/**
 * Cancelled, sold-out, lost and not-picked-up orders count as lost. Pick-ups and returns do not.
 */
fun OrderState.isOrderLost() = when (this) {
    OrderState.SoldOut, OrderState.Lost, OrderState.Cancelled, OrderState.NotPickedUp -> true
    else -> false
}

/**
 * Maps each state to a progress fraction between 0 and 1. The when has no else branch, so a new
 * OrderState value must be added here. For example, Processing gives 0.2 for store pickup and 0.33
 * for home delivery.
 */
fun OrderState.toCurrentProcess(pickupInStore: Boolean): Float = when (this) {
    OrderState.Transmitted -> 0.05f
    OrderState.Processing -> if (pickupInStore) .2f else .33f
    OrderState.PreparedForShipping -> if (pickupInStore) .4f else .66f
    // Both shipping states ignore pickupInStore and give 0.6.
    OrderState.ShippingToShop, OrderState.ShippingToHome -> .6f
    OrderState.ReadyForPickup -> .8f
    // Every terminal state, including cancelled and lost orders, shows full progress of 1.0.
    OrderState.PickedUp, OrderState.ReturnsPartial, OrderState.ReturnsCompleted
        , OrderState.NotPickedUp
        , OrderState.Cancelled, OrderState.SoldOut
        , OrderState.Lost -> 1.0f
}

/**
 * Matching is exact and case-sensitive. Codes arrive as short forms, longer variants and camelCase
 * names, and several codes map to the same state. A string with different casing, such as
 * "Processing", is not matched and falls to Transmitted.
 */
fun String.toOrderStatus() =
    when (this) {
        "C" -> OrderState.Processing
        "M" -> OrderState.Processing
        "R" -> OrderState.PreparedForShipping
        "W" -> OrderState.Processing
        "X" -> OrderState.Cancelled
        "BW" -> OrderState.Processing
        "BX" -> OrderState.Cancelled
        "ER" -> OrderState.ReadyForPickup
        "FE" -> OrderState.Processing
        "FF" -> OrderState.ShippingToShop
        "NF" -> OrderState.ShippingToShop
        "PL" -> OrderState.Lost
        "RF" -> OrderState.ReturnsCompleted
        "RU" -> OrderState.ReturnsPartial
        "SA" -> OrderState.PickedUp
        "SE" -> OrderState.ShippingToShop
        "SF" -> OrderState.ReadyForPickup
        "SP" -> OrderState.ShippingToHome
        "SX" -> OrderState.NotPickedUp
        "TE" -> OrderState.Processing
        "TT" -> OrderState.Processing
        "WC" -> OrderState.Processing

        "FNA" -> OrderState.ReadyForPickup
        "OTS" -> OrderState.Processing
        "SAU" -> OrderState.PickedUp
        "SEU" -> OrderState.ShippingToShop
        "SFU" -> OrderState.ReadyForPickup
        "SPU" -> OrderState.ShippingToHome
        "WCC" -> OrderState.Processing
        "WCP" -> OrderState.Processing
        "WTE" -> OrderState.Processing
        "F30F" -> OrderState.ShippingToShop

        "processing" -> OrderState.Processing
        "cancelled" -> OrderState.Cancelled
        "shippingShop" -> OrderState.ShippingToShop
        "shippingPost" -> OrderState.ShippingToHome
        "returnedCompletely" -> OrderState.ReturnsCompleted
        "returnedPartly" -> OrderState.ReturnsPartial
        "preparedForShipping" -> OrderState.PreparedForShipping
        "readyForPickup" -> OrderState.ReadyForPickup
        "pickedUp" -> OrderState.PickedUp
        "notPickedUp" -> OrderState.NotPickedUp
        "lostInShipping" -> OrderState.Lost
        "soldOut", "Y" -> OrderState.SoldOut
        "FF (F30F)" -> OrderState.ShippingToShop
        else -> OrderState.Transmitted
    }

/**
 * Returns a string resource id. Only ReadyForPickup has two texts, and pickUpDateAvailable chooses
 * between them.
 */
fun OrderState.toOrderStatusText(pickUpDateAvailable: Boolean) =
    when (this) {
        OrderState.Transmitted -> R.string.order_state_transmitted
        OrderState.Processing -> R.string.order_state_processing
        OrderState.PreparedForShipping -> R.string.order_state_prepared_for_shipping
        OrderState.ShippingToShop -> R.string.order_state_shipping_to_shop
        OrderState.ReadyForPickup -> {
            if (pickUpDateAvailable)
                R.string.order_state_ready_for_pickup
            else
                R.string.order_state_ready_for_pickup_nodate
        }

        OrderState.PickedUp -> R.string.order_state_picked_up
        OrderState.ShippingToHome -> R.string.order_state_shipping_to_home
        OrderState.Cancelled -> R.string.order_state_cancelled
        OrderState.NotPickedUp -> R.string.order_state_not_picked_up
        OrderState.ReturnsPartial -> R.string.order_state_returned_partly
        OrderState.ReturnsCompleted -> R.string.order_state_returned_completely
        OrderState.SoldOut -> R.string.order_state_sold_out
        OrderState.Lost -> R.string.order_state_lost
    }

/**
 * Returns a raw resource id. Several states share an icon: the four states that isOrderLost treats
 * as lost use attention, both shipping states use car, and pick-ups and returns use checkmark.
 */
@RawRes
fun OrderState.toIconFilename() =
    when (this) {
        OrderState.Transmitted -> R.raw.plane
        OrderState.Processing -> R.raw.tshirt
        OrderState.PreparedForShipping -> R.raw.packet
        OrderState.ShippingToShop -> R.raw.car
        OrderState.ShippingToHome -> R.raw.car
        OrderState.ReadyForPickup -> R.raw.pointer
        OrderState.PickedUp -> R.raw.checkmark
        OrderState.Cancelled -> R.raw.attention
        OrderState.NotPickedUp -> R.raw.attention
        OrderState.ReturnsPartial -> R.raw.checkmark
        OrderState.ReturnsCompleted -> R.raw.checkmark
        OrderState.SoldOut -> R.raw.attention
        OrderState.Lost -> R.raw.attention
    }
