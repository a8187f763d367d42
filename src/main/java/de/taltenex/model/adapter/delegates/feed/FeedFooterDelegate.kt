/*
 * Binds the footer row of a delegate-based RecyclerView list. onCreateViewHolder inflates the
 * footer layout into a holder that keeps a reference to the footer container, and onBindViewHolder
 * pads that container's bottom by the view model's window inset.
 */
package de.taltenex.model.adapter.delegates.feed

import android.view.View
import android.view.ViewGroup
import android.view.inflate

import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.view.viewmodels.FeedFooterVM
import de.taltenex.view.viewmodels.ViewType

class FeedFooterDelegate : ViewTypeDelegate {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.delegate_feed_footer, false)
        return ClassViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: List<Any>) {
        // A holder or item of another type is skipped silently, leaving the recycled row as it
        // was.
        if (holder !is ClassViewHolder || item !is FeedFooterVM)
            return
        holder.itemView.tag = item
        // Left, top and right padding are reset to 0 on every bind, overriding any padding set in
        // the layout.
        holder.container.setPadding(0, 0, 0, item.windowInset)
    }

    class ClassViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container:View = view.findViewById(R.id.footer_container)
    }
}
