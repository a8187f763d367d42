/*
 * Checkout row model: price text plus edit and selection flags, which it also hands to the base
 * constructor.
 */
package de.taltenex.view.viewmodels

import de.taltenex.model.adapter.AdapterConstants

data class CartCheckoutVM(
  val price: String?,
  override var editMode: Boolean,
  override var selected: Boolean
) : CartBaseVM(editMode, selected) {

  override val groupId: Int?
    get() = 0
  override val viewType: Int
    get() = AdapterConstants.CART_CHECKOUT
}
