/*
 * Shows either one current price or a new price beside an old one, switching between three
 * PriceView children from its layout that all share one text size from the priceSize attribute.
 */
package de.taltenex.view.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import de.taltenex.R

class PriceLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val priceView by lazy { findViewById<PriceView>(R.id.priceViewCurrent) }
    private val priceViewNew by lazy { findViewById<PriceView>(R.id.priceViewNew) }
    private val priceViewOld by lazy { findViewById<PriceView>(R.id.priceViewOld) }

    init {
        inflate(context, R.layout.view_priceview_layout, this)

        // Set Attributes
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.PriceLayout, defStyleAttr, 0
        )
        // Falls back to -1 when priceSize is absent. PriceView.setTextSize ignores negative sizes,
        // so each child then keeps its own size. The children have already finished inflating
        // here, so a size given here overrides theirs.
        val textSize = try {
            a.getDimension(R.styleable.PriceLayout_priceSize, -1.0f)
        } finally {
            a.recycle()
        }

        priceView.setTextSize(textSize)
        priceViewNew.setTextSize(textSize)
        priceViewOld.setTextSize(textSize)
    }

    fun setPrice(newPrice: String?, oldPrice: String? = null) {
        // A null old price selects the single view; otherwise the new/old pair is shown and the
        // single view is hidden.
        if (oldPrice == null) {
            priceView.visibility = View.VISIBLE
            priceViewNew.visibility = View.GONE
            priceViewOld.visibility = View.GONE
            priceView.setPrice(newPrice)
        } else {
            priceView.visibility = View.GONE
            priceViewNew.visibility = View.VISIBLE
            priceViewOld.visibility = View.VISIBLE

            priceViewNew.setPrice(newPrice)
            priceViewOld.setPrice(oldPrice)
        }
    }
}
