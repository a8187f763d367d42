/*
 * Binds suggested-category rows. The constructor's listeners go onto each new row view, and
 * binding copies the ListSuggestCategoryVM's title and breadcrumb into the row.
 */
package de.taltenex.model.adapter.delegates

import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.taltenex.R
import de.taltenex.view.viewmodels.ListSuggestCategoryVM
import de.taltenex.view.viewmodels.ViewType

class ListSuggestionCategoryDelegate(var clickListener: View.OnClickListener?, private var touchlistener: View.OnTouchListener?) : ViewTypeDelegate {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View = parent.inflate(R.layout.delegate_list_suggest_category)
        // Attached once per created view, not per bind, so the same listeners serve every item the
        // holder later shows.
        view.setOnClickListener(clickListener)
        view.setOnTouchListener(touchlistener)
        return ClassViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: MutableList<Any>) {
        if (holder is ClassViewHolder && item is ListSuggestCategoryVM) {
            holder.itemView.tag = item
            holder.title.text = item.title
            // A null or empty breadcrumb hides its view entirely; otherwise it is made visible
            // again, since a recycled holder may have been hidden by an earlier item.
            item.breadcrumb.isNullOrEmpty().let {
                if (it) holder.breadcrumb.visibility = View.GONE
                else {
                    holder.breadcrumb.visibility = View.VISIBLE
                    holder.breadcrumb.text = item.breadcrumb
                }
            }
        }
    }

    class ClassViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.list_row_title)
        val breadcrumb: TextView = view.findViewById(R.id.list_row_breadcrumb)
    }

}
