/*
 * Represents the voucher info cart row; empty carries no data, since a Kotlin data class needs a
 * constructor parameter.
 */
package de.taltenex.view.viewmodels

import de.taltenex.model.adapter.AdapterConstants

data class CartVoucherInfoVM(val empty: Int = 0) : CartBaseVM() {

    override val groupId: Int? get() {
        return 0
    }

    override val viewType: Int get() {
        return AdapterConstants.CART_VOUCHER_INFO
    }
}
