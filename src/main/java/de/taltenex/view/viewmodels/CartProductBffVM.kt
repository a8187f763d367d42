/*
 * Holds the state of one cart item row: edit-mode and selection flags that override the base
 * class's properties, plus the item itself.
 */
package de.taltenex.view.viewmodels

import de.taltenex.features.cart.domain.model.CartItem
import de.taltenex.model.adapter.AdapterConstants

/**
 * ViewParam for the BffCartItem Rows.
 */

data class CartProductBffVM(
    override var editMode: Boolean,
    override var selected: Boolean,
    var cartItem: CartItem?
) : CartBaseVM(editMode, selected) {

    override val groupId: Int? get() {
        return 0
    }

    /**
     * Every instance has this same fixed view type, just as the group id is always 0.
     */
    override val viewType: Int get() {
        return AdapterConstants.CART_PRODUCT_BFF

    }
}
