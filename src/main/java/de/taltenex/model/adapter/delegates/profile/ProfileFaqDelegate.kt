/*
 * Shows FAQ category rows by reusing the general list entry layout. Only the title is shown,
 * filled from FaqVM.name, and the copy, icon and warning parts of the shared layout are hidden on
 * each bind.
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
import de.taltenex.view.viewmodels.FaqVM
import de.taltenex.view.viewmodels.ViewType

class ProfileFaqDelegate(val clickListener: View.OnClickListener?) : ViewTypeDelegate {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        var view = parent.inflate(R.layout.delegate_profile_list_entry, false)
        view.setOnClickListener(clickListener)
        return FaqViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: MutableList<Any>) {
        if (holder is FaqViewHolder && item is FaqVM) {
            // The whole FaqVM is stored as the tag, unlike ProfileEntryDelegate, which stores only
            // an id.
            holder.itemView.tag = item

            holder.title.text = item.name
            holder.title.visible(!item.name.isNullOrEmpty())
            // The layout is shared with ProfileEntryDelegate, so parts that FAQ rows do not use
            // are hidden explicitly rather than relying on the layout's defaults.
            holder.copy.visible(false)
            holder.image.visible(false)
            holder.warning.visible(false)
        }

    }

    /**
     * Holds the same ids as ProfileEntryDelegate's holder because both inflate
     * delegate_profile_list_entry.
     */
    class FaqViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val title: TextView = view.findViewById(R.id.entryTitle)
        val copy: TextView = view.findViewById(R.id.entryCopy)
        val image: ImageView = view.findViewById(R.id.entryIcon)
        val warning: ImageView = view.findViewById(R.id.entryWarning)
    }

}
