/*
 * Wraps the shipping modes shown together as one cart row, reported to the adapter as
 * CART_SHIPPING_COSTS.
 */
package de.taltenex.view.viewmodels

import de.taltenex.model.adapter.AdapterConstants

data class CartShippingCostsVM(
    val values: ArrayList<ShipModeVM>
) : CartBaseVM() {

    override val groupId: Int? get() {
        return 0
    }

    override val viewType: Int get() {
        return AdapterConstants.CART_SHIPPING_COSTS
    }
}
