/*
 * Shows a feed card listing up to three products of a CardVM. The holder is inflated once with the
 * shared click listener on its root. Each bind tags the root with the CardVM, calls setWave,
 * rebuilds the product entries from scratch and sets card behavior from the target type.
 */
package de.taltenex.model.adapter.delegates.cards

import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R
import de.taltenex.view.viewmodels.CardVM
import de.taltenex.view.viewmodels.ProductVM
import de.taltenex.view.viewmodels.ViewType
import de.taltenex.view.views.FeedProductListEntry

import kotlin.math.min

class CardProductListDelegate(clickListener: View.OnClickListener): CardWaveTopDelegate(null) {
     var clickListener: View.OnClickListener = clickListener

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.delegate_card_product_list)
        view.setOnClickListener(clickListener)
        return NewsViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: MutableList<Any>) {
        if (holder !is NewsViewHolder || item !is CardVM) {
            return
        }
        val context = holder.itemView.context
        // The click listener receives this root view, so the tag is how it reaches the bound
        // CardVM.
        holder.itemView.tag = item
        holder.itemView.setWave(item)

        //clear list of products
        holder.productInfo.removeAllViews()
        // min keeps the range inside the list: 5 products show indices 0 to 2, and 2 products show
        // 0 and 1. A null list leaves the cleared layout empty.
        val maxProductsToShow = 3
        item.products?.also{
            (0 until min(maxProductsToShow, it.size)).forEach{ index ->
                with(ProductVM(context, it[index])){
                    val productListEntry = FeedProductListEntry(context, this)
                    holder.productInfo.addView(productListEntry)
                }
            }
        }
        holder.itemView.setCardBehavior(item.item?.target?.targetType)
    }

    class NewsViewHolder (view: View) : RecyclerView.ViewHolder(view) {
        val productInfo: LinearLayout = view.findViewById(R.id.productInfo)
    }
}
