/*
 * Shows a bonus card row whose card code is drawn as a barcode. onCreateViewHolder inflates the
 * row and attaches the click listener once, and onBindViewHolder tags the row with its
 * ProfileCardBonusCardVM and passes the code to the BarcodeView.
 */
package de.taltenex.model.adapter.delegates.profile

import android.view.View
import android.view.ViewGroup
import android.view.inflate

import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.view.viewmodels.ProfileCardBonusCardVM
import de.taltenex.view.viewmodels.ViewType
import de.taltenex.view.views.BarcodeView

class ProfileBonusCardDelegate(var clickListener:View.OnClickListener?) : ViewTypeDelegate {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        var view = parent.inflate(R.layout.delegate_profile_bonuscard, false)
        // The listener value is read once, when the view is inflated, so assigning a new
        // clickListener later only reaches rows created after that.
        view.setOnClickListener(clickListener)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: MutableList<Any>) {
        if (holder is ViewHolder && item is ProfileCardBonusCardVM) {
            // The row's tag holds the bound item, which is the only link from the clicked view
            // back to its data.
            holder.itemView.tag = item

            holder.bonuscardCode?.setBarcode(item.code)
        }
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The lookup result is nullable, so a layout without bonuscardCode leaves the barcode step
         * silently skipped.
         */
        val bonuscardCode: BarcodeView? = view.findViewById(R.id.bonuscardCode)
    }
}
