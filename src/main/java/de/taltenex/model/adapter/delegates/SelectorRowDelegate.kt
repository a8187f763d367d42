/*
 * Adapter delegate for selector rows whose look is fixed per delegate instance: the SelectorState
 * given at construction picks the layout for every holder it creates. On bind, each row's
 * ListRowSelectorVM is stored as the item view's tag, where the click listener can read which row
 * was tapped.
 */
package de.taltenex.model.adapter.delegates

import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R
import de.taltenex.view.shared.SelectorState
import de.taltenex.view.viewmodels.ListRowSelectorVM
import de.taltenex.view.viewmodels.ViewType

class SelectorRowDelegate(private val state: SelectorState, val clickListener: View.OnClickListener) : ViewTypeDelegate {

    class ViewHolder(view: View, clickListener: View.OnClickListener?) : RecyclerView.ViewHolder(view) {
        val title: TextView? = view.findViewById(R.id.title)

        init {
            view.setOnClickListener(clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Any state not listed here falls back to the default row layout.
        val view =
            when(state) {
                SelectorState.SELECTED -> parent.inflate(R.layout.delegate_selector_row_selected)
                SelectorState.DISABLED -> parent.inflate(R.layout.delegate_selector_row_disabled)
                SelectorState.UNAVAILABLE -> parent.inflate(R.layout.delegate_selector_row_unavailable)
                SelectorState.SELECTED_UNAVAILABLE -> parent.inflate(R.layout.delegate_selector_row_selected_unavailable)
                else -> parent.inflate(R.layout.delegate_selector_row)
            }

        // Disabled rows get a null listener, so tapping them runs no handler.
        return ViewHolder(view, if(state != SelectorState.DISABLED) clickListener else null)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: MutableList<Any>) {
        // Both casts assume the adapter only routes ListRowSelectorVM items and this delegate's
        // own holders here. Anything else throws ClassCastException.
        val rowVM = (item as ListRowSelectorVM)
        (holder as ViewHolder).let {
            it.itemView.tag = rowVM
            it.title?.text = rowVM.title
        }
    }
}
