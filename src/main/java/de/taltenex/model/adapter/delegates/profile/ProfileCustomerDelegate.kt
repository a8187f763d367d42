/*
 * Binds a customer row showing the name and a formatted customer number. It inflates with
 * LayoutInflater directly and takes no click listener. Binding uses safe casts, so a holder or
 * item of the wrong type results in null values rather than a skipped bind.
 */
package de.taltenex.model.adapter.delegates.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.view.viewmodels.ProfileCustomerVM
import de.taltenex.view.viewmodels.ViewType

class ProfileCustomerDelegate() : ViewTypeDelegate {


    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.delegate_profile_customer, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: MutableList<Any>) {

        // Unlike the type checks in the sibling delegates, a mismatched item does not stop binding
        // here: the tag and name are set to null.
        val newsListViewHolder = holder as? ViewHolder
        val profileCustomerItem = item as? ProfileCustomerVM

        newsListViewHolder?.itemView?.tag = profileCustomerItem
        newsListViewHolder?.name?.text = profileCustomerItem?.name
        // customerNo is inserted into the profile_customer_number format string; if the item cast
        // failed, null is passed as the format argument.
        newsListViewHolder?.number?.text = newsListViewHolder?.number?.context?.getString(R.string.profile_customer_number,  profileCustomerItem?.customerNo)
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * findViewById without an explicit property type gives platform-typed views, so the safe
         * calls above also cover missing ids.
         */
        val name = view.findViewById<TextView>(R.id.customerName)
        val number = view.findViewById<TextView>(R.id.customerNumber)
    }
}
