/*
 * Builds a row of color swatches for a product. It keeps only the colors the specification marks
 * as visible for sale and adds one ProductColorView per color up to a limit. A "+n" text at the
 * end counts the rest. Each setColors call clears the row first, so it can be called again when
 * the data changes.
 */
package de.taltenex.view.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.paris.utils.setPaddingStart
import de.taltenex.R
import de.taltenex.model.apimodel.ProductColor
import de.taltenex.model.utils.specification.ProductColorSpecification
import java.util.ArrayList
import kotlin.math.min

class ProductColorLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val productColorSpecification = ProductColorSpecification()

    init {
        inflate(context, R.layout.view_product_colors_layout, this)
        gravity = Gravity.CENTER
    }

    fun setColors(productColors: ArrayList<ProductColor>?) {
        // Because the row is cleared first, a null list or one with at most MIN_COLORS visible
        // colors leaves it empty.
        removeAllViews()
        if (productColors != null) {
            val colorList = productColors.filter {
                productColorSpecification.isVisibleForSale(it)
            }
            if (colorList.size <= MIN_COLORS) {
                return
            }

            val maxWithoutTextView = min(MAX_COLORS, colorList.size)
            // Above MAX_COLORS, one slot goes to the "+n" text. With 7 colors, 4 swatches are
            // drawn and "+3" follows. With exactly 5, all 5 are drawn and no text is added.
            val loopUntil = if (colorList.size > MAX_COLORS) maxWithoutTextView - 1 else maxWithoutTextView

            for (i in 0 until loopUntil) {
                ProductColorView(context).apply {
                    setInfo(colorList[i])
                }.also { addView(it) }
            }

            // Mehr Farben an Stelle 5
            if (colorList.size > loopUntil) {
                TextView(context).apply {
                    setTextAppearance(R.style.ProductColors)
                    text = "+" + (colorList.size - loopUntil)
                }.also {
                    it.setPaddingStart(resources.getDimensionPixelSize(R.dimen.grid_2))
                }.also { addView(it) }
            }
        }
    }

    companion object {
        const val MIN_COLORS = 1
        const val MAX_COLORS = 5
    }
}
