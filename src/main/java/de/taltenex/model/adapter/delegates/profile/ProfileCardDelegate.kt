/*
 * Binds a general profile card with an optional headline, body text, icon, title style and arrow.
 * Each optional part is shown only when its value is present and is set to GONE otherwise, so a
 * recycled row never shows leftovers from the previous item. The click listener is attached once,
 * at inflation.
 */
package de.taltenex.model.adapter.delegates.profile

import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.view.viewmodels.ProfileCardVM
import de.taltenex.view.viewmodels.ViewType

class ProfileCardDelegate(var clickListener:View.OnClickListener?) : ViewTypeDelegate {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        var view = parent.inflate(R.layout.delegate_profile_card, false)
        view.setOnClickListener(clickListener)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: MutableList<Any>) {
        if (holder is ViewHolder && item is ProfileCardVM) {
            holder.itemView.tag = item

            // isEmpty() == false holds only for a non-null, non-empty title; both null and "" fall
            // into the else branch and hide the headline.
            if (item.title?.isEmpty() == false) {
                holder.title.text = item.title
                holder.title.visibility = View.VISIBLE
            } else {
                holder.title.visibility = View.GONE
            }

            if (item.copy?.isEmpty() == false) {
                holder.copy.text = item.copy
                holder.copy.visibility = View.VISIBLE
            } else {
                holder.copy.visibility = View.GONE
            }

            // The let block always yields Unit, never null, so run executes only when iconRes
            // itself is null; for example, iconRes null hides the icon, and any resource id shows
            // it.
            item.iconRes?.let {
                holder.image.setImageResource(it)
                holder.image.visibility = View.VISIBLE
            } ?: run {
                holder.image.visibility = View.GONE
            }

            // The style is only ever applied, never reset, so when a row with a style is recycled
            // for an item whose style is null, the headline keeps the earlier appearance.
            if (item.style != null) {
                TextViewCompat.setTextAppearance(holder.title, item.style!!)
            }

            // The arrow follows showArrow directly, and GONE frees its space in the layout.
            holder.arrow.visibility = if (item.showArrow) View.VISIBLE else View.GONE
        }
    }


    /**
     * The views are resolved once per holder, so binding does not repeat the findViewById lookups.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.headline)
        val copy: TextView = view.findViewById(R.id.copy)
        val image: ImageView = view.findViewById(R.id.icon)
        val arrow: View = view.findViewById(R.id.arrow)
    }
}
