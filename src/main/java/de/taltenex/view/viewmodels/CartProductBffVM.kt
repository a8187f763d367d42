/*
 * Holds the state of one cart item row: edit-mode and selection flags that the overridden
 * accessors read and write, plus the item itself.
 */
package de.taltenex.view.viewmodels

import de.taltenex.features.cart.domain.model.CartItem
import de.taltenex.model.adapter.AdapterConstants

/**
 * ViewParam for the BffCartItem Rows.
 */

data class CartProductBffVM(
    private var editMode: Boolean,
    private var selected: Boolean,
    var cartItem: CartItem?
) : CartBaseVM(editMode, selected) {

    override fun getEditMode(): Boolean {
        return this.editMode
    }

    override fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    override fun getSelected(): Boolean {
        return this.selected
    }

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    override fun getGroupId(): Int? {
        return 0
    }

    /**
     * Every instance has this same fixed view type, just as the group id is always 0.
     */
    override fun getViewType(): Int {
        return AdapterConstants.CART_PRODUCT_BFF

    }
}
