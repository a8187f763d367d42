/*
 * Shows the shipping costs row of a cart by passing the item's values to a ShippingCostView found
 * under the content id. Binding only forwards the values, and ShippingCostView decides how they
 * are drawn.
 */
package de.taltenex.model.adapter.delegates.cart

import android.view.inflate
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.view.viewmodels.CartShippingCostsVM
import de.taltenex.view.viewmodels.ViewType
import de.taltenex.view.views.ShippingCostView

class CartShippingCostsDelegate : ViewTypeDelegate {

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    return ViewHolder(
      view = parent.inflate(R.layout.delegate_cart_shipping_costs, false)
    )
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    item: ViewType,
    position: Int,
    payloads: List<Any>?
  ) {
    // Returns without binding when the holder or item has another type.
    if (holder !is ViewHolder || item !is CartShippingCostsVM) return
    holder.shipCostView.setData(item.values)
  }

  class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Declared non-null, so a layout without a content view makes holder creation throw a
     * NullPointerException.
     */
    val shipCostView: ShippingCostView = view.findViewById(R.id.content)
  }
}
