/*
 * Display data for one cart card row in the cart list.
 */
package de.taltenex.view.viewmodels

import de.taltenex.model.adapter.AdapterConstants

class CartCardVM(
  var id: String,
  var iconRes: Int?,
  var title: String?,
  var copy: String?,
  var style: Int? = null,
  var showArrow: Boolean= true
) : CartBaseVM() {

  /**
   * Null, so this card joins no group, unlike the checkout row.
   */
  override val groupId: Int?
    get() = null

  override val viewType: Int
    get() = AdapterConstants.CART_CARD
}
