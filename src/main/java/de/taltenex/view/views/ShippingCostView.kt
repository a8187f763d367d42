/*
 * Renders shipping options as a vertical list of rows: setData drops any existing rows, then
 * inflates one shipping_cost_row per ShipModeVM and fills in its description and price text.
 */
package de.taltenex.view.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import de.taltenex.R
import de.taltenex.view.viewmodels.ShipModeVM

class ShippingCostView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    fun setData(shippingModes: ArrayList<ShipModeVM>) {
        // Clearing first makes each call replace the list instead of appending to it.
        removeAllViews()
        shippingModes.forEach { vm ->
            val row = LayoutInflater.from(context).inflate(R.layout.shipping_cost_row, this, false)

            row.findViewById<TextView>(R.id.shippingDesc)?.let {
                it.text = context.getString(vm.desc)
            }

            row.findViewById<TextView>(R.id.shippingPrice)?.let {
                // A price of exactly 0f shows the no-cost label; any other value, such as 4.95f,
                // is passed as the format argument of pds_shipping_label_price.
                it.text = if (vm.price == 0f) context.getString(R.string.pds_shipping_label_no_cost) else context.getString(R.string.pds_shipping_label_price, vm.price)
            }

            addView(row)
        }
    }
}
