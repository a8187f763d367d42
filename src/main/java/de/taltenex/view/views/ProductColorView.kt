/*
 * Draws one color swatch. The inner circle is tinted with the color's value after
 * Utils.fixColorValue, and a strike line is shown when the color is out of stock.
 */
package de.taltenex.view.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import de.taltenex.R
import de.taltenex.model.apimodel.ProductColor
import de.taltenex.model.utils.Utils
import timber.log.Timber

class ProductColorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val outline by lazy {
        findViewById<View>(R.id.outerCircle)
    }
    private val insideCircle by lazy {
        findViewById<View>(R.id.innerCircle)
    }
    private val strikeLine by lazy {
        findViewById<ImageView>(R.id.strikeLine)
    }

    init {
        inflate(context, R.layout.product_color_view, this)
    }

    fun setInfo(data: ProductColor) {
        if (data.outOfStock) {
            strikeLine.visibility = View.VISIBLE
        } else {
            strikeLine.visibility = View.GONE
        }
        val colorString = Utils.fixColorValue(data.value)

        try {
            // mutate() keeps the tint from leaking into other views that share the same drawable
            // state. If Color.parseColor rejects the value, the error is logged and the circle
            // keeps its previous tint.
            insideCircle.background.mutate().setTint(Color.parseColor(colorString))
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "error parsing color: %s", e.message)
        }
    }
}
