/*
 * Binds a profile list entry with a title, body text, optional icon and warning marker. Each
 * part's visibility comes from whether its value is present, and the click listener is attached
 * once, at inflation.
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
import de.taltenex.view.viewmodels.ProfileEntryVM
import de.taltenex.view.viewmodels.ViewType

class ProfileEntryDelegate(val clickListener: View.OnClickListener?) : ViewTypeDelegate {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {

        var view = parent.inflate(R.layout.delegate_profile_list_entry, false)
        view.setOnClickListener(clickListener)

        return NewsViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: MutableList<Any>) {
        if (holder is NewsViewHolder && item is ProfileEntryVM) {
            // The tag is item.id, not the whole item, so the click listener receives only the id
            // from the view.
            holder.itemView.tag = item.id

            holder.title.text = item.title
            // Text is set first, and visibility then uses the same null-or-empty test, so "" and
            // null both hide the title.
            holder.title.visible(!item.title.isNullOrEmpty())

            holder.copy.text = item.copy
            holder.copy.visible(!item.copy.isNullOrEmpty())

            // A null iconRes leaves the previous drawable in the recycled view; the next line
            // hides it instead of clearing it.
            item.iconRes?.let { holder.image.setImageResource(it) }
            holder.image.visible(item.iconRes != null)


            // The warning icon has no data of its own and only follows the showWarning flag.
            holder.warning.visible(item.showWarning)
        }

    }

    class NewsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val title: TextView = view.findViewById(R.id.entryTitle)
        val copy: TextView = view.findViewById(R.id.entryCopy)
        val image: ImageView = view.findViewById(R.id.entryIcon)
        val warning: ImageView = view.findViewById(R.id.entryWarning)
    }

}
