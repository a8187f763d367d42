/*
 * Enumerates order stages; each value equals the constant's declaration position, from 0 to 12.
 */
package de.taltenex.view.viewmodels

enum class OrderState(val value: Int) {
	Transmitted(0),
	Processing(1),
	PreparedForShipping(2),
	ShippingToShop(3),
	ReadyForPickup(4),
	ShippingToHome(5),
	PickedUp(6),
	NotPickedUp(7),
	Cancelled(8),
	ReturnsPartial(9),
	ReturnsCompleted(10),
	SoldOut(11),
	Lost(12)
}
