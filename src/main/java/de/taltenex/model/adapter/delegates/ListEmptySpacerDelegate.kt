/*
 * Supplies a spacer row for ListEmptySpaceVM items; it inflates a fixed layout, and binding only
 * records the item in the row's tag.
 */
package de.taltenex.model.adapter.delegates

import android.view.View
import android.view.ViewGroup
import android.view.inflate
import androidx.recyclerview.widget.RecyclerView
import de.taltenex.R
import de.taltenex.view.viewmodels.ListEmptySpaceVM
import de.taltenex.view.viewmodels.ViewType

class ListEmptySpacerDelegate : ViewTypeDelegate {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.delegate_list_empty)
        return NewsViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ViewType,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        // A mismatched holder or item type leaves the row untouched, and position and payloads
        // play no part in binding.
        if (holder is NewsViewHolder && item is ListEmptySpaceVM) {
            holder.itemView.tag = item
        }
    }

    class NewsViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
