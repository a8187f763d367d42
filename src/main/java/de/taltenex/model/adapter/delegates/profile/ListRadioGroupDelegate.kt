/*
 * Shows a two-option radio row for choosing between two store ids and asks for confirmation before
 * any switch. Binding reads the stored STORE_ID preference to decide which button is checked. It
 * also wires each radio container to open a confirmation dialog, and the dialog listener given to
 * the constructor is handed to that dialog. Tapping a container does not itself change the checked
 * state or the preference.
 */
package de.taltenex.model.adapter.delegates.profile

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.model.utils.communication.DialogManager
import de.taltenex.view.viewmodels.ListRadioGroupEntryVM
import de.taltenex.view.viewmodels.ViewType

class ListRadioGroupDelegate(var clickListener: View.OnClickListener?,
                             private var dialogListener: DialogManager.DialogListener? = null) : ViewTypeDelegate {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.delegate_list_radio_entry, false)
        view.setOnClickListener(clickListener)
        return NewsViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: List<Any>) {
        if (holder is NewsViewHolder && item is ListRadioGroupEntryVM){
            // Only the entry id is stored as the tag, not the model, so the shared row listener
            // sees the id.
            holder.itemView.tag = item.id
            val context = holder.itemView.context
            // The stored store id decides which radio button is checked
            if (SharedPrefManager.getStringFromPreferencesById(context, "STORE_ID", "10151") == "10152") {
                holder.radio1.isChecked = false
                holder.radio2.isChecked = true
            } else {
                holder.radio1.isChecked = true
                holder.radio2.isChecked = false
            }

            // Both container listeners are replaced on every bind, and each captures the context
            // of this row's view.
            holder.radioContainer1.setOnClickListener{
                switchShop(context, "10151")
            }
            holder.radioContainer2.setOnClickListener{
                switchShop(context, "10152")
            }
        }
    }

    class NewsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val radio1: RadioButton = view.findViewById(R.id.radio1)
        val radio2: RadioButton = view.findViewById(R.id.radio2)
        val radioContainer1: View = view.findViewById(R.id.radioContainer1)
        val radioContainer2: View = view.findViewById(R.id.radioContainer2)
    }

    private fun switchShop(context: Context, storeId: String) {
        DialogManager.create(context) {
            headline { R.string.profile_settings_storeswitch_confirm_headline }
            copy { R.string.profile_settings_storeswitch_confirm_copy }
            positiveButton { R.string.profile_settings_storeswitch_confirm_confirm }
            negativeButton { R.string.profile_settings_storeswitch_confirm_cancel }
            // The store id is passed as the dialog id, the only value that differs between the two
            // calls, which lets the listener tell which option was confirmed.
            dialogListener { dialogListener }
            dialogId { storeId }
        }
    }
}
