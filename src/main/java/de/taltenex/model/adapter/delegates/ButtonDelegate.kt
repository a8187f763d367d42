/*
 * Renders a ButtonVM as a clickable row in a RecyclerView. onCreateViewHolder inflates the row and
 * attaches the click listener once, and onBindViewHolder styles the HxButton from the item and
 * stores the item's id, not the item itself, in the row's tag.
 */
package de.taltenex.model.adapter.delegates

import android.view.View
import android.view.ViewGroup
import android.view.inflate
import androidx.recyclerview.widget.RecyclerView
import de.taltenex.R
import de.taltenex.components.HxButton
import de.taltenex.view.viewmodels.ButtonVM
import de.taltenex.view.viewmodels.ViewType

class ButtonDelegate(
    var clickListener: View.OnClickListener?
) : ViewTypeDelegate {
    /**
     * The listener is read only when a holder is created, so reassigning clickListener later
     * affects only rows inflated afterwards.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.delegate_button).apply {
            setOnClickListener(clickListener)
        }
        return NewsViewHolder(
            view
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ViewType,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        if (holder is NewsViewHolder && item is ButtonVM) {
            holder.itemView.tag = item.id
            holder.button.style(holder.itemView.context, item.viewModel)
        }
    }

    class NewsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val button: HxButton = view.findViewById(R.id.button)
    }
}
