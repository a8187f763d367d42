/*
 * Turns one OrderData into a view model for an order's status. The init block copies the order id,
 * maps the status code to an OrderState and converts the update and placement dates through
 * Utils.getISODateTimeFormat. pickupInStore and pickUpDate keep their defaults here and change
 * only if a caller assigns them. equals and hashCode use the state, both dates, the id and the two
 * pickup fields, but not playAnimation.
 */
package de.taltenex.view.viewmodels

import de.taltenex.model.apimodel.OrderData
import de.taltenex.model.utils.Utils
import java.util.Date

open class OrderStatusVM(order: OrderData) : ViewType {
	/**
	 * Codes are matched exactly, so any difference in case or spacing falls through; null and any
	 * unlisted code return Transmitted. For example "SX" gives NotPickedUp while "sx" gives
	 * Transmitted.
	 */
	fun getOrderState(state: String?): OrderState {
		when (state) {
			"C" -> return OrderState.Processing
			"M" -> return OrderState.Processing
			"W" -> return OrderState.Processing
			"TE" -> return OrderState.Processing
			"TT" -> return OrderState.Processing
			"OTS" -> return OrderState.Processing
			"BW" -> return OrderState.Processing
			"FE" -> return OrderState.Processing
			"WC" -> return OrderState.Processing
			"WCC" -> return OrderState.Processing
			"WCP" -> return OrderState.Processing
			"WTE" -> return OrderState.Processing

			"NF" -> return OrderState.ShippingToShop
			"SE" -> return OrderState.ShippingToShop
			"FF" -> return OrderState.ShippingToShop
			"F30F" -> return OrderState.ShippingToShop
			"FF (F30F)" -> return OrderState.ShippingToShop
			"SEU" -> return OrderState.ShippingToShop

			"ER" -> return OrderState.ReadyForPickup
			"SF" -> return OrderState.ReadyForPickup
			"SFU" -> return OrderState.ReadyForPickup
			"FNA" -> return OrderState.ReadyForPickup

			"SA" -> return OrderState.PickedUp
			"SAU" -> return OrderState.PickedUp

			"SX" -> return OrderState.NotPickedUp

			"X" -> return OrderState.Cancelled
			"BX" -> return OrderState.Cancelled

			"RU" -> return OrderState.ReturnsPartial

			"RF" -> return OrderState.ReturnsCompleted

			"Y" -> return OrderState.SoldOut

			"PL" -> return OrderState.Lost

			"R" -> return OrderState.PreparedForShipping

			"SP" -> return OrderState.ShippingToHome
			"SPU" -> return OrderState.ShippingToHome
		}
		return OrderState.Transmitted
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is OrderStatusVM) return false

		if (state != other.state) return false
		if (lastUpdated != other.lastUpdated) return false
		if (orderDate != other.orderDate) return false
		if (orderId != other.orderId) return false
		if (pickupInStore != other.pickupInStore) return false
		if (pickUpDate != other.pickUpDate) return false

		return true
	}

	override fun hashCode(): Int {
		var result = state.hashCode()
		result = 31 * result + (lastUpdated?.hashCode() ?: 0)
		result = 31 * result + (orderDate?.hashCode() ?: 0)
		result = 31 * result + (orderId?.hashCode() ?: 0)
		result = 31 * result + (if (pickupInStore) 1 else 0)
		result = 31 * result + (pickUpDate?.hashCode() ?: 0)
		return result
	}

	/**
	 * Kotlin runs these initializers before the init block below because it executes them in
	 * textual order; moving the init block above them would let these defaults overwrite the
	 * values it sets.
	 */
	var playAnimation = false
	var state: OrderState = OrderState.Transmitted
	var lastUpdated: Date? = null
	var orderDate: Date? = null
	var orderId: String? = null
	var pickupInStore: Boolean = false
	var pickUpDate: String? = null


	init {
		orderId = order.orderId
		// Every new instance starts with playAnimation true; because equals ignores it, a rebuilt
		// instance with the same data still compares equal.
		playAnimation = true
		state = getOrderState(order.orderStatus)
		if (order.lastUpdateDate != null) {
			lastUpdated = Utils.getISODateTimeFormat(order.lastUpdateDate!!, "")
		}
		if (order.placedDate != null) {
			orderDate = Utils.getISODateTimeFormat(order.placedDate!!, "")
		}
	}

	override val viewType: Int get() {
		return 200
	}

	override val groupId: Int? get() {
		return -1
	}
}
