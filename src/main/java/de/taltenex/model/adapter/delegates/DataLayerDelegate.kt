/*
 * Shows one DataLayerVM as a key/value pair of text views: onCreateViewHolder inflates the row
 * without attaching it to the parent, and onBindViewHolder copies item.key and item.value into it
 * when holder and item types match.
 */
package de.taltenex.model.adapter.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.taltenex.R
import de.taltenex.view.viewmodels.DataLayerVM
import de.taltenex.view.viewmodels.ViewType

 class DataLayerDelegate() : ViewTypeDelegate {
    override fun onCreateViewHolder(
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.delegate_datalayer_item, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ViewType,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        if (holder is ViewHolder && item is DataLayerVM) {

            holder.key?.text = item.key

            holder.value?.text = item.value

        }
    }

    /**
     * Both lookups are nullable, so a layout lacking either id yields null, and the safe calls in
     * onBindViewHolder skip that text instead of throwing.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val key: TextView? = view.findViewById(R.id.datalayer_key)
        val value: TextView? = view.findViewById(R.id.datalayer_value)
    }
}
