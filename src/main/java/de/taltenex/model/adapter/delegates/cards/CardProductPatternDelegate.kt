/*
 * Shows a feed card that spreads up to ten products of the inner item over three rows. Creation
 * and binding follow the product list card: shared click listener on the root, CardVM in the tag,
 * and setWave. Then every row is cleared and refilled before the card behavior is set from the
 * target type.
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
import de.taltenex.view.views.FeedProductPatternEntry

import kotlin.math.min

class CardProductPatternDelegate(clickListener: View.OnClickListener): CardWaveTopDelegate(null) {
     var clickListener: View.OnClickListener = clickListener

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.delegate_card_product_pattern)
        view.setOnClickListener(clickListener)
        return NewsViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: MutableList<Any>) {
        if (holder !is NewsViewHolder || item !is CardVM) {
            return
        }
        val context = holder.itemView.context
        holder.itemView.tag = item
        holder.itemView.setWave(item)

        //clear rows of products
        holder.row1?.removeAllViews();
        holder.row2?.removeAllViews();
        holder.row3?.removeAllViews();
        val maxProductsToShow = 10
        // Products come from item.item, not from CardVM.products as in the list card. A null at
        // either level leaves all rows empty.
        item.item?.products?.also{
            (0 until min(maxProductsToShow, it.size)).forEach{ index ->
             val productListEntry = FeedProductPatternEntry(context, ProductVM(context, it[index]))
                // Indices 0 to 2 fill row1, 3 to 6 fill row2, and 7 to 9 fill row3. With 5
                // products, row1 gets three, row2 gets two and row3 gets none.
                if(index < 3)
                    holder.row1?.addView(productListEntry)
                else
                    if(index < 7)
                        holder.row2?.addView(productListEntry)
                    else
                        holder.row3?.addView(productListEntry)
            }
        }
        holder.itemView.setCardBehavior(item.item?.target?.targetType)
    }

    class NewsViewHolder (view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Rows are nullable, so a layout without one of these ids just drops the entries meant for
         * that row.
         */
        var row1: LinearLayout? = view.findViewById(R.id.row1)
        var row2: LinearLayout? = view.findViewById(R.id.row2)
        var row3: LinearLayout? = view.findViewById(R.id.row3)
    }
}
