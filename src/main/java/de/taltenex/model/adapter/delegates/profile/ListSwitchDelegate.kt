/*
 * Fills list rows that pair a title and copy text with a material switch. The row itself gets no
 * click listener; only the switch does. Both the row and the switch carry the entry id as their
 * tag, so the shared listener can tell which entry was toggled from the view it receives.
 */
package de.taltenex.model.adapter.delegates.profile

import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.switchmaterial.SwitchMaterial

import de.taltenex.R
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.view.viewmodels.ListSwitchEntryVM
import de.taltenex.view.viewmodels.ViewType

/**
 * clickListener is read at bind time here, so a new value reaches a row the next time that row is
 * bound.
 */
class ListSwitchDelegate(var clickListener: View.OnClickListener?) : ViewTypeDelegate {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.delegate_list_switch_entry, false)
        return NewsViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: List<Any>) {
        if (holder is NewsViewHolder && item is ListSwitchEntryVM){
            holder.itemView.tag = item.id
            holder.switch.tag = item.id

            if(!item.title.isNullOrEmpty()) {
                holder.title.text = item.title
                holder.title.visibility = View.VISIBLE
            } else {
                holder.title.visibility = View.GONE
            }
            if(!item.copy.isNullOrEmpty()) {
                holder.copy.text = item.copy
                holder.copy.visibility = View.VISIBLE
            } else {
                holder.copy.visibility = View.GONE
            }
            // Setting isChecked in code does not fire an OnClickListener, so binding never reports
            // a toggle.
            holder.switch.isChecked = item.selected
            // A null enabled value leaves the switch usable; only an explicit false disables it.
            holder.switch.isEnabled = item.enabled ?: true

            holder.switch.setOnClickListener(clickListener)
        }
    }

    class NewsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.entryTitle)
        val copy: TextView = view.findViewById(R.id.entryCopy)
        val switch: SwitchMaterial = view.findViewById(R.id.entrySwitch)
    }
}
