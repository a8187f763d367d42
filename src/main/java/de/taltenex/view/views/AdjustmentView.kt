/*
 * Lists price adjustment rows above a final price. setData rebuilds the rows and records each
 * row's price view in prices. showPrices then hides or reveals all of them together with the end
 * price. showPrices acts only on rows from the most recent setData.
 */
package de.taltenex.view.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import de.taltenex.R

import kotlin.Pair

class AdjustmentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val endPrice: TextView by lazy { findViewById(R.id.endPrice) }
    private val content: LinearLayout by lazy { findViewById(R.id.content) }

    /**
     * Holds only the price TextViews of the current rows, and is cleared on every setData.
     */
    private val prices = ArrayList<android.view.View>()

    init {
        inflate(context, R.layout.view_adjustment, this)
    }

    fun setData(adjustments: List<Pair<String?, String?>>, price: String?) {
        prices.clear()

        endPrice.setText(price)
        content.removeAllViews()

        for (a in adjustments) {
            // A row is skipped when its label or its price is null or empty.
            if (a.first?.isNotEmpty() == true && a.second?.isNotEmpty() == true) {
                // Inflated against this for layout params without attaching, then added to
                // content.
                val layout = LayoutInflater.from(context).inflate(
                    R.layout.view_adjustment_item, this, false
                )

                layout.findViewById<TextView>(R.id.adjustmentText).setText(a.first)
                val price = layout.findViewById<TextView>(R.id.adjustmentPrice)
                price.setText(a.second)

                prices.add(price)

                content.addView(layout)
            }
        }
    }

    fun showPrices(show: Boolean) {
        // INVISIBLE keeps the views' space, so hiding prices does not shift the layout.
        endPrice.setVisibility(if (show) VISIBLE else INVISIBLE)

        for (p in prices) {
            p.setVisibility(if (show) VISIBLE else INVISIBLE)
        }
    }
}
