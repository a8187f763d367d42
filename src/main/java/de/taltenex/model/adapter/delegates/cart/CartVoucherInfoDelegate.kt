/*
 * Shows a fixed voucher info row. Creating a holder only inflates the layout, and binding ignores
 * the item, the position and the payloads, so every instance of the row looks the same.
 */
package de.taltenex.model.adapter.delegates.cart

import android.view.inflate
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.view.viewmodels.ViewType

class CartVoucherInfoDelegate : ViewTypeDelegate {

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    return ViewHolder(
      view = parent.inflate(R.layout.delegate_cart_voucher_info, false)
    )
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    item: ViewType,
    position: Int,
    payloads: List<Any>?
  ) {
    // nothing to do
  }

  /**
   * No fields are looked up because nothing in the row changes after inflation.
   */
  class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
