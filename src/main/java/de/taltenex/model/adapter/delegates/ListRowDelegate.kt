/*
 * Binds plain text rows. The click and touch listeners are attached once when a row view is
 * created. Each bind puts the ListRowVM's title into the view and, when present, applies its text
 * style.
 */
package de.taltenex.model.adapter.delegates

import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import de.taltenex.R
import de.taltenex.view.viewmodels.ListRowVM
import de.taltenex.view.viewmodels.ViewType

class ListRowDelegate(var clickListener: View.OnClickListener?, private var touchListener: View.OnTouchListener? = null) : ViewTypeDelegate {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View = parent.inflate(R.layout.delegate_list_row)
        view.setOnClickListener(clickListener)
        view.setOnTouchListener(touchListener)
        return NewsViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: MutableList<Any>) {
        if (holder is NewsViewHolder && item is ListRowVM) {
            // onClick receives only the view, so the tag is how the shared listener can reach the
            // bound item.
            holder.itemView.tag = item
            holder.title.text = item.title
            // A null style leaves whatever appearance the view already has, including one applied
            // for an earlier item.
            item.style?.also {
                TextViewCompat.setTextAppearance(holder.title, it)
            }
        }
    }

    class NewsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.list_row_title)
    }

}
