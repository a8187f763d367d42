/*
 * Row model for a cart product that is not available, holding headline, subline and action texts.
 */
package de.taltenex.view.viewmodels

import de.taltenex.model.adapter.AdapterConstants

data class CartProductNotAvailableVM(
  val headline: String?,
  val subline: String?,
  val action: String?
) : CartBaseVM() {

  override val groupId: Int?
    get() = 0
  override val viewType: Int
    get() = AdapterConstants.CART_PRODUCT_NOT_AVAILABLE
}
