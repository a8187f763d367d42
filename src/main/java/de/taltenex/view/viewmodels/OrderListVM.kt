/*
 * Groups OrderStatusVM entries into one list item with an expanded flag, reporting the same view
 * type 200 and group -1 as a single order.
 */
package de.taltenex.view.viewmodels

class OrderListVM(val orders: List<OrderStatusVM>) : ViewType {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is OrderListVM) return false

		if (orders != other.orders) return false
		if (expanded != other.expanded) return false

		return true
	}

	override fun hashCode(): Int {
		var result = orders.hashCode()
		result = 31 * result + expanded.hashCode()
		return result
	}

	var expanded: Boolean = false

	override val viewType: Int get() {
		return 200
	}

	override val groupId: Int? get() {
		return -1
	}
}
