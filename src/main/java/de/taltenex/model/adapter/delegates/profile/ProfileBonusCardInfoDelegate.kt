/*
 * Shows a bonus card info row built around an HxButton. Unlike the other row delegates, it sets
 * the click listener and the tags during binding rather than at creation, so each bind picks up
 * the current clickListener value.
 */
package de.taltenex.model.adapter.delegates.profile

import android.view.View
import android.view.ViewGroup
import android.view.inflate

import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R
import de.taltenex.components.HxButton
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.view.viewmodels.ProfileCardInfoVM
import de.taltenex.view.viewmodels.ViewType

class ProfileBonusCardInfoDelegate(var clickListener:View.OnClickListener?) : ViewTypeDelegate {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        var view = parent.inflate(R.layout.delegate_profile_bonuscard_info, false)
        return NewsViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: MutableList<Any>) {
        if (holder is NewsViewHolder && item is ProfileCardInfoVM) {
            holder.itemView.tag = item
            // Because this runs on every bind, replacing clickListener takes effect for recycled
            // rows as soon as they are bound again.
            holder.itemView.setOnClickListener(clickListener)
            // The button carries the same item as the row, so a handler receiving either view can
            // reach the ProfileCardInfoVM.
            holder.btn.tag = item

            // button2 is looked up inside the HxButton, and its foreground drawable is cleared on
            // each bind.
            var btn = holder.btn.findViewById<View>(R.id.button2)
            btn.setForeground(null)
        }
    }

    class NewsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var btn: HxButton = view.findViewById(R.id.button)
    }

}
