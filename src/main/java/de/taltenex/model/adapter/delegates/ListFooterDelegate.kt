/*
 * Shows a ListFooterVM as a single text row: onCreateViewHolder inflates the layout, and
 * onBindViewHolder tags the row with the item and writes its title.
 */
package de.taltenex.model.adapter.delegates

import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.taltenex.R
import de.taltenex.view.viewmodels.ListFooterVM
import de.taltenex.view.viewmodels.ViewType

class ListFooterDelegate : ViewTypeDelegate {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.delegate_list_footer)
        return NewsViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ViewType,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        if (holder is NewsViewHolder && item is ListFooterVM) {
            // The placeholder match in the title below ignores case, so "{VERSION}" is replaced as
            // well, and a null title yields null text, which leaves the footer empty.
            holder.itemView.tag = item
            // The footer title may contain a "{version}" placeholder for the app version
            holder.footerText.text = item.title?.replace("{version}", "5.5.2.1 (370)", true)
        }
    }

    class NewsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var footerText: TextView = view.findViewById(R.id.footer_text)
    }

}
