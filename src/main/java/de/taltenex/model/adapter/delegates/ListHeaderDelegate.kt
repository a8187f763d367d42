/*
 * Renders a ListHeaderVM as a title row that also accepts click and optional touch listeners.
 * onCreateViewHolder wires both listeners onto the inflated row. onBindViewHolder makes the row
 * span every column of a staggered grid, tags it with the item and sets the title.
 */
package de.taltenex.model.adapter.delegates

import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import de.taltenex.R
import de.taltenex.view.viewmodels.ListHeaderVM
import de.taltenex.view.viewmodels.ViewType

class ListHeaderDelegate(
    var clickListener: View.OnClickListener?,
    private var touchListener: View.OnTouchListener? = null
) : ViewTypeDelegate {
    /**
     * Listeners are attached only at creation, so changing clickListener afterwards reaches only
     * newly inflated rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.delegate_list_header).apply {
            setOnClickListener(clickListener)
            setOnTouchListener(touchListener)
        }
        return ClassViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ViewType,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        if (holder is ClassViewHolder && item is ListHeaderVM) {
            // The type check lets the header work under other layout managers, where no full-span
            // setting applies.
            if (holder.itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
            }
            holder.itemView.tag = item
            holder.title.text = item.title
        }
    }

    class ClassViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.list_row_header_title)
    }
}
