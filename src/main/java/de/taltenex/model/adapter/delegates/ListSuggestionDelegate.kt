/*
 * Binds search suggestion rows using the same delegate_list_row layout as plain list rows. Each
 * bind sets the ListSuggestVM title and, in a staggered grid, stretches the row across all spans.
 */
package de.taltenex.model.adapter.delegates

import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import de.taltenex.R
import de.taltenex.view.viewmodels.ListSuggestVM
import de.taltenex.view.viewmodels.ViewType

class ListSuggestionDelegate(var clickListener: View.OnClickListener?, private var touchListener: View.OnTouchListener? = null) : ViewTypeDelegate {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View = parent.inflate(R.layout.delegate_list_row)
        // The constructor's listeners are shared by every row; a null touch listener leaves the
        // view without touch handling.
        view.setOnClickListener(clickListener)
        view.setOnTouchListener(touchListener)
        return NewsViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: MutableList<Any>) {
        if (holder is NewsViewHolder && item is ListSuggestVM) {
            // Only StaggeredGridLayoutManager params have isFullSpan; under any other layout
            // manager the params are left unchanged.
            if (holder.itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                val layoutParams: StaggeredGridLayoutManager.LayoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                layoutParams.isFullSpan = true
            }
            // Stored so listeners, which receive only the view, can read the bound suggestion.
            holder.itemView.tag = item
            holder.title.text = item.title
        }
    }

    class NewsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.list_row_title)
    }

}
