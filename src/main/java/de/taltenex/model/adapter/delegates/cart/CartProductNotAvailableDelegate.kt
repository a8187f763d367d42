/*
 * Renders the cart row for a product that is not available, showing a headline, a subline and an
 * optional action text taken from the item. The listener held by the delegate is handed to each
 * new holder, which attaches it only to the action view.
 */
package de.taltenex.model.adapter.delegates.cart

import android.view.inflate
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.view.viewmodels.CartProductNotAvailableVM
import de.taltenex.view.viewmodels.ViewType

class CartProductNotAvailableDelegate(
  var clickListener: View.OnClickListener? = null
) : ViewTypeDelegate {

  /**
   * The listener is read when each holder is created, so reassigning clickListener later affects
   * only holders created after that.
   */
  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    return ViewHolder(
      view = parent.inflate(R.layout.delegate_cart_product_not_available, false),
      clickListener = clickListener
    )
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    item: ViewType,
    position: Int,
    payloads: List<Any>?
  ) {
    if (holder !is ViewHolder || item !is CartProductNotAvailableVM) return
    // Only the three texts are bound, and the listener stays as it was set at creation.
    holder.headline.text = item.headline
    holder.subline.text = item.subline
    // The layout may have no action view, and then the item's action text is not shown.
    holder.action?.text = item.action
  }

  class ViewHolder(
    view: View,
    clickListener: View.OnClickListener?
  ) : RecyclerView.ViewHolder(view) {

    val headline: TextView = view.findViewById(R.id.headline)
    val subline: TextView = view.findViewById(R.id.subline)
    val action: TextView? = view.findViewById<TextView>(R.id.action)?.apply { setOnClickListener(clickListener) }
  }
}
