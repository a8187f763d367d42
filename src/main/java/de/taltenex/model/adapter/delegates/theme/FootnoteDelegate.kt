/*
 * Binds a footnote row. The holder looks up the note TextView once. Each bind stretches the item
 * across all columns of a staggered grid, stores the item as the view's tag and sets its text.
 * Footnotes shown in the feed get horizontal padding from a dimension resource, and all others get
 * none.
 */
package de.taltenex.model.adapter.delegates.theme

import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import de.taltenex.R
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.view.viewmodels.FootnoteVM
import de.taltenex.view.viewmodels.ViewType

class FootnoteDelegate : ViewTypeDelegate {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.delegate_footnote, false)
        return TileViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ViewType,
        position: Int,
        payloads: List<Any>
    ) {
        if (holder is TileViewHolder && item is FootnoteVM) {
            // Full span is applied only under a StaggeredGridLayoutManager; with other layout
            // managers the params are left alone.
            if (holder.itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                val layoutParams =
                    holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                layoutParams.isFullSpan = true
            }
            holder.itemView.tag = item
            holder.note?.text = item.text

            // Both branches set padding because holders are reused; without the else branch, a
            // non-feed footnote could keep feed padding.
            if (item.isInFeed) {
                val paddingPx: Int =
                    holder.itemView.context.resources.getDimensionPixelSize(R.dimen.feed_footnote_padding)
                holder.note?.setPadding(paddingPx, 0, paddingPx, 0)
            } else {
                holder.note?.setPadding(0, 0, 0, 0)
            }
        }
    }

    class TileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * This is null if the layout has no note_text view; every use is a safe call, so binding
         * then skips the text and padding.
         */
        val note: TextView? = view.findViewById(R.id.note_text)
    }
}
