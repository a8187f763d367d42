/*
 * Binds an OrderListVM into a row whose inflated root must itself be an OrderStatusStack. The
 * click listener, which may be null, is set on the root once at creation and is handed to the
 * widget again on every bind.
 */
package de.taltenex.model.adapter.delegates

import android.view.View
import android.view.ViewGroup
import android.view.inflate

import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R
import de.taltenex.view.viewmodels.OrderListVM
import de.taltenex.view.viewmodels.ViewType
import de.taltenex.view.views.OrderStatusStack

class OrderStatusDelegate(var clickListener: View.OnClickListener?): ViewTypeDelegate {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.delegate_order_status,false)
        view.setOnClickListener(clickListener)
        return OrderStatusViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ViewType,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (holder is OrderStatusViewHolder && item is OrderListVM) {
            holder.widget.setData(item, clickListener)
        }
    }

    class OrderStatusViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast throws if the layout root is any other view type.
         */
        val widget: OrderStatusStack = view as OrderStatusStack
    }
}
