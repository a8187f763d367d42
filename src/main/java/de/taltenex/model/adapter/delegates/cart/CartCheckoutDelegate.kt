/*
 * Builds and binds the checkout row of a cart list. The holder finds the price text, an optional
 * checkout button and an optional info text, and attaches the one click listener to both the
 * button and the info text. Each bind copies the price from the item and then switches the button
 * between a dimmed, disabled look in edit mode and a full, enabled look otherwise.
 */
package de.taltenex.model.adapter.delegates.cart

import android.view.inflate
import android.view.underline
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R
import de.taltenex.components.HxButton
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.view.viewmodels.CartCheckoutVM
import de.taltenex.view.viewmodels.ViewType

class CartCheckoutDelegate(
  val clickListener: View.OnClickListener?
) : ViewTypeDelegate {

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    return ViewHolder(
      view = parent.inflate(R.layout.delegate_cart_checkout, false),
      clickListener = clickListener
    )
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    item: ViewType,
    position: Int,
    payloads: List<Any>?
  ) {
    // A holder or item of another type leaves the row untouched instead of failing on a cast.
    if (holder !is ViewHolder || item !is CartCheckoutVM) return
    holder.price.text = item.price

    // Both branches are needed on every bind because holders are recycled: a holder bound in edit
    // mode would otherwise keep a disabled button when reused for a normal item.
    if (item.editMode) holder.setEditMode()
    else holder.setNormal()
  }

  class ViewHolder(
    view: View,
    clickListener: View.OnClickListener?
  ) : RecyclerView.ViewHolder(view) {

    val price: TextView = view.findViewById(R.id.price)
    /**
     * When the layout has no checkout_button the field is null, so no listener is attached and the
     * edit-mode switches do nothing.
     */
    val button: HxButton? = view.findViewById<HxButton>(R.id.checkout_button)?.apply { setOnClickListener(clickListener) }
    val info: TextView? = view.findViewById<TextView>(R.id.info)?.apply { underline(); setOnClickListener(clickListener) }

    fun setEditMode() {
      // Edit mode shows the button at 30 percent opacity and blocks taps, and setNormal restores
      // both.
      button?.apply {
        alpha = 0.3f
        isEnabled = false
      }
    }

    fun setNormal() {
      button?.apply {
        alpha = 1f
        isEnabled = true
      }
    }
  }
}
