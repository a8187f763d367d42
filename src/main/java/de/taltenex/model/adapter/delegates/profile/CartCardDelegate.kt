/*
 * Builds and fills the card rows of a RecyclerView list from CartCardVM items. onCreateViewHolder
 * inflates the card layout and attaches the shared click listener to the whole row.
 * onBindViewHolder copies the model onto the holder's views, showing or hiding each optional part
 * depending on whether the model supplies it. It then applies edit mode through the holder, which
 * dims the card frame and disables its click view. Binding does nothing when the holder or the
 * item is of another type.
 */
package de.taltenex.model.adapter.delegates.profile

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
 * clickListener is read only when a holder is created, so assigning a new value later affects only
 * rows inflated afterwards.
 */
class CartCardDelegate(var clickListener: View.OnClickListener?) : ViewTypeDelegate {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.delegate_cart_card, false)
        view.setOnClickListener(clickListener)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: List<Any>) {
        if (holder is ViewHolder && item is CartCardVM){
            // The whole model is stored as the tag, so the shared listener, which receives only
            // the clicked view, can read the bound item from it.
            holder.itemView.tag = item
            // Each optional view is explicitly set to visible or gone because a recycled holder
            // may still show a previous item's state. For example, a null or empty title hides the
            // headline rather than leaving old text.
            if(!item.title.isNullOrEmpty()) {
                holder.title.text = item.title
                holder.title.visibility = View.VISIBLE
            } else {
                holder.title.visibility = View.GONE
            }
            if(!item.copy.isNullOrEmpty()) {
                holder.copy.text = item.copy
                holder.copy.visibility = View.VISIBLE
            } else {
                holder.copy.visibility = View.GONE
            }


            // A null iconRes hides the icon entirely instead of clearing the image, so any
            // drawable left from an earlier bind stays set but is not shown.
            if (item.iconRes != null) {
                holder.image.setImageResource(item.iconRes!!)
                holder.image.visibility = View.VISIBLE
            } else {
                holder.image.visibility = View.GONE
            }

            // When style is null, the title keeps whatever text appearance it already had.
            item.style?.let { TextViewCompat.setTextAppearance(holder.title, it) }

            if (item.showArrow) {
                holder.arrow.visibility = View.VISIBLE
            } else {
                holder.arrow.visibility = View.GONE
            }
            // Edit mode is applied last, after all content is set, and it runs on every bind so a
            // recycled card never keeps another item's dimming.
            holder.setCurrentMode(item.editMode)



        }
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.headline)
        val copy: TextView = view.findViewById(R.id.copy)
        val image: ImageView = view.findViewById(R.id.icon)
        val arrow: View = view.findViewById(R.id.arrow)
        val clickView: RelativeLayout = view.findViewById(R.id.card_clickview)
        val cardFrame: FrameLayout = view.findViewById(R.id.card_frame)

        // In edit mode the card is dimmed and not clickable
        fun setCurrentMode(editMode: Boolean) {
            val alpha = if(editMode) ALPHA_EDIT_MODE else ALPHA_NO_EDIT_MODE
            cardFrame.alpha = alpha
            clickView.isEnabled = !editMode
        }
    }
}
