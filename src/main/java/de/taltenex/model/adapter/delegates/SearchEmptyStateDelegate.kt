/*
 * Adapter delegate for the empty-search row. It builds each holder from the half-screen
 * empty-state layout and attaches the shared click listener to the whole row. On bind it fills in
 * the no-result message with the search term and records a search bad event.
 */
package de.taltenex.model.adapter.delegates

import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import de.taltenex.R
import de.taltenex.model.singletons.BadEventManager
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.view.viewmodels.SearchEmptyStateVM
import de.taltenex.view.viewmodels.ViewType

class SearchEmptyStateDelegate(var clickListener: View.OnClickListener?) : ViewTypeDelegate {

    class ClassViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val trackingManager: TrackingManager by lazy { TrackingManager.getInstance(view.context) }
        val copy: TextView = view.findViewById(R.id.searchNoResultCopy)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.delegate_search_empty_state_halfscreen)
        view.setOnClickListener(clickListener)
        return ClassViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: MutableList<Any>) {
        if (holder is ClassViewHolder && item is SearchEmptyStateVM) {
            val layoutParams = holder.itemView.layoutParams
            // In a staggered grid the row spans all columns, and other layout managers are left
            // untouched.
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.isFullSpan = true
            }
            val context = holder.itemView.context
            val copy = context.getString(R.string.search_no_result_copy).replace("{searchTerm}", item.searchterm)
            holder.copy.text = copy
            // This runs on every bind, so a row that is rebound after scrolling logs the event
            // again.
            BadEventManager.getInstance().logBadEvent(BadEventManager.Events.SEARCH)
        }
    }
}
