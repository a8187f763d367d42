/*
 * Binds CartCardVM items to an inflated cart card layout. The constructor's listener is attached
 * to each root view once, at creation. Each bind then sets the headline, copy, icon, arrow and
 * title style and applies edit mode. Optional parts are hidden with GONE when absent, so they take
 * no space.
 */
package de.taltenex.model.adapter.delegates.cart

import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import de.taltenex.R
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.model.utils.Constants.ALPHA_EDIT_MODE
import de.taltenex.model.utils.Constants.ALPHA_NO_EDIT_MODE
import de.taltenex.view.viewmodels.CartCardVM
import de.taltenex.view.viewmodels.ViewType

/**
 * clickListener is read only in onCreateViewHolder, so reassigning it affects only holders created
 * afterwards.
 */
class CartCardDelegate(var clickListener: View.OnClickListener?) : ViewTypeDelegate {

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val view = parent.inflate(R.layout.delegate_cart_card)
    view.setOnClickListener(clickListener)
    return ViewHolder(view)
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    item: ViewType,
    position: Int,
    payloads: List<Any>,
  ) {
    if (holder is ViewHolder && item is CartCardVM) {
      holder.itemView.tag = item

      val title = item.title
      // Both branches set visibility because holders are recycled. A null or empty title hides the
      // headline.
      if (title.isNullOrEmpty()) {
        holder.title.visibility = View.GONE
      } else {
        holder.title.text = item.title
        holder.title.visibility = View.VISIBLE
      }

      val copy = item.copy
      if (copy.isNullOrEmpty()) {
        holder.copy.visibility = View.GONE
      } else {
        holder.copy.text = item.copy
        holder.copy.visibility = View.VISIBLE
      }

      val iconRes = item.iconRes
      // A null iconRes hides the icon instead of clearing its drawable.
      if (iconRes != null) {
        holder.image.setImageResource(iconRes)
        holder.image.visibility = View.VISIBLE
      } else {
        holder.image.visibility = View.GONE
      }

      val style = item.style
      // The appearance is applied only when style is non-null. A null style leaves the title's
      // current appearance as it is.
      if (style != null) {
        TextViewCompat.setTextAppearance(holder.title, style)
      }

      holder.arrow.visibility = if (item.showArrow) View.VISIBLE else View.GONE

      holder.setCurrentMode(item.editMode)
    }
  }

  class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.headline)
    val copy: TextView = view.findViewById(R.id.copy)
    val image: ImageView = view.findViewById(R.id.icon)
    val arrow: View = view.findViewById(R.id.arrow)
    val clickView: RelativeLayout = view.findViewById(R.id.card_clickview)
    val cardFrame: FrameLayout = view.findViewById(R.id.card_frame)

    /**
     * In edit mode, takeIf yields null and the frame falls to 0.2 alpha with clickView disabled.
     * Otherwise alpha is 1 and clickView is enabled.
     */
    fun setCurrentMode(editMode: Boolean) {
      cardFrame.alpha = ALPHA_NO_EDIT_MODE.takeIf { editMode.not() } ?: ALPHA_EDIT_MODE
      clickView.isEnabled = !editMode
    }
  }
}
