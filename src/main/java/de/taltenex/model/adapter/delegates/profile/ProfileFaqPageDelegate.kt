/*
 * Binds a FaqPageVM into the profile list-entry layout as one RecyclerView row. onCreateViewHolder
 * inflates the row and attaches the shared click listener. onBindViewHolder then shows only the
 * title and an arrow that reflects whether the page is opened.
 */
package de.taltenex.model.adapter.delegates.profile

import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.view.visible
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.view.viewmodels.FaqPageVM
import de.taltenex.view.viewmodels.ViewType

class ProfileFaqPageDelegate(
        val clickListener: View.OnClickListener?
) : ViewTypeDelegate {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // All rows share this listener, which tells them apart by the item stored in the view tag
        // during binding.
        val view = parent.inflate(R.layout.delegate_profile_list_entry, false).apply {
            setOnClickListener(clickListener)
        }
        return FaqViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: MutableList<Any>) {
        // Holders or items of another type are skipped silently, and the row keeps whatever it
        // showed before.
        if (holder !is FaqViewHolder) {
            return
        }
        if (item !is FaqPageVM) {
            return
        }
        val context = holder.itemView.context
        holder.itemView.tag = item
        with(holder, {
            this.title.apply {
                this.text = item.name
                // A null or empty name hides the title.
                this.visible(item.name?.isNotEmpty() ?: false)
            }
            // Copy, icon and warning are hidden on every bind, so recycled rows never keep them.
            this.copy.visible(false)
            this.image.visible(false)
            this.warning.visible(false)
            // Up arrow when the page is opened, down arrow otherwise.
            if (item.isOpened)
                holder.arrow.setImageDrawable(context.getDrawable(R.drawable.ic_arrow_up_24dp))
            else holder.arrow.setImageDrawable(context.getDrawable(R.drawable.ic_arrow_down))
        })
    }

    class FaqViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.entryTitle)
        val copy: TextView = view.findViewById(R.id.entryCopy)
        val image: ImageView = view.findViewById(R.id.entryIcon)
        val warning: ImageView = view.findViewById(R.id.entryWarning)
        var arrow: ImageView = view.findViewById(R.id.entryArrow)
    }
}
