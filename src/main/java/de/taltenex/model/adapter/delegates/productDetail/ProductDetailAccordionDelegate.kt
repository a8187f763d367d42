/*
 * Binds an expandable accordion row. The holder looks up the AccordionView. onBindViewHolder hands
 * an AccordionVM to the view's setData and makes it visible, or hides the accordion when the item
 * is of another type.
 */
package de.taltenex.model.adapter.delegates.productDetail

import android.view.View
import android.view.ViewGroup
import android.view.inflate

import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.view.viewmodels.AccordionVM
import de.taltenex.view.viewmodels.ViewType
import de.taltenex.view.views.AccordionView

class ProductDetailAccordionDelegate() : ViewTypeDelegate {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val accordion = view.findViewById<AccordionView>(R.id.accordion)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.delegate_product_detail_accordion, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: List<Any>) {
        // The holder and item are shadowed by nullable casts instead of using an early return.
        // This lets a non-matching item still reach the hide step below.
        val holder = when (holder) {
            is ViewHolder -> holder
            else -> null
        }
        val item = when (item) {
            is AccordionVM -> item
            else -> null
        }

        item?.let {
            holder?.let { h ->
                h.accordion?.setData(it)
            }
            holder?.accordion?.visibility = View.VISIBLE
        }

        // For any item that is not an AccordionVM the accordion is set to GONE. If the holder
        // itself is of another type, nothing changes.
        if (item == null) {
           holder?.accordion?.visibility = View.GONE
        }

    }
}
