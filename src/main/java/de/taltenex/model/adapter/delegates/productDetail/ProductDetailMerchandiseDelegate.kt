/*
 * Shows a product's merchandise as a vertical inner list inside one product detail row. The holder
 * owns a single mutable product list that its WishlistAdapter reads by reference. Bind refills
 * that list in place and notifies the adapter, so the adapter is never swapped. If the item is not
 * a MerchandiseWrapperVM, the inner list is hidden instead.
 */
package de.taltenex.model.adapter.delegates.productDetail

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inflate
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.taltenex.R
import de.taltenex.model.adapter.WishlistAdapter
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.view.shared.ListDividerItemDecoration
import de.taltenex.view.viewmodels.MerchandiseWrapperVM
import de.taltenex.view.viewmodels.ViewType

class ProductDetailMerchandiseDelegate(private val clickListener: View.OnClickListener?) : ViewTypeDelegate {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.delegate_product_detail_merchandise, false)
        return ViewHolder(view, clickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                                  item: ViewType,
                                  position: Int,
                                  payloads: MutableList<Any>) {
        // Safe casts: a foreign holder makes every call below a no-op, and a foreign item takes
        // the hide branch.
        val h = holder as? ViewHolder
        val merch = item as? MerchandiseWrapperVM

        // Hide the list when no merchandise is present
        if(merch == null){
            h?.recycler?.visibility = View.GONE
        }else{
            h?.bind(merch)
            h?.recycler?.visibility = View.VISIBLE
        }

    }

    class ViewHolder(view: View,
                     private val clickListener: View.OnClickListener?) : RecyclerView.ViewHolder(view) {

        val context: Context = view.context
        val recycler = view.findViewById<RecyclerView?>(R.id.merchandiseRecycler)
        /**
         * This is shared with the adapter by reference, so it must be cleared and refilled, never
         * reassigned.
         */
        val products = ArrayList<ViewType>()

        init {

            // Apply divider to recycler for separation
            recycler?.addItemDecoration(ListDividerItemDecoration(context.resources))

            // Setup recycler view
            setupItem()

        }

        private fun setupItem() {
            recycler?.layoutManager = LinearLayoutManager(context)
            // Without a click listener no adapter is set, so bind's notifyDataSetChanged does
            // nothing and no rows appear.
            clickListener?.let { recycler?.adapter = WishlistAdapter(products, it, null) }

        }

        fun bind(item: MerchandiseWrapperVM) {
            // Clearing first drops the previous product's entries from a recycled holder. A null
            // products list leaves the list empty.
            products.clear()
            item.products?.let { products.addAll(it) }
            recycler?.adapter?.notifyDataSetChanged()
        }
    }

}
