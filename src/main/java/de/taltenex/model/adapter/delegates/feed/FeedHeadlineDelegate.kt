/*
 * Binds the headline row of a delegate-based RecyclerView list. onCreateViewHolder inflates the
 * headline layout into a holder that keeps a reference to the title TextView, and onBindViewHolder
 * writes the view model's title into it.
 */
package de.taltenex.model.adapter.delegates.feed

import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.view.viewmodels.FeedHeadlineVM
import de.taltenex.view.viewmodels.ViewType

class FeedHeadlineDelegate : ViewTypeDelegate {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.delegate_feed_headline, false)
        return ClassViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: List<Any>) {
        // A holder or item of another type is skipped silently, so nothing on the row changes.
        if (holder !is ClassViewHolder || item !is FeedHeadlineVM)
            return
        // The tag is replaced on every bind, so it always holds the view model currently shown in
        // the row.
        holder.itemView.tag = item
        holder.title.text = item.title
    }

    class ClassViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title:TextView = view.findViewById(R.id.feed_header_title)
    }
}
