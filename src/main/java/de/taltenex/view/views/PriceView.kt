/*
 * Displays one price text in a style chosen by the priceStyle attribute, with a strike-line image
 * shown only for old prices. The constructor only reads priceStyle, priceText and priceSize into
 * fields. onFinishInflate applies them once the child views exist, so they take effect only when
 * this view is inflated from XML. Built in code, it keeps the layout defaults until setPrice or
 * setTextSize is called.
 */
package de.taltenex.view.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.htmlText
import android.widget.ImageView
import android.widget.TextView
import android.widget.TextViewStyleApplier

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.paris.ExtendableStyleBuilder

import de.taltenex.R

class PriceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val price: TextView? by lazy { findViewById<TextView?>(R.id.price) }
    private val priceLine: ImageView? by lazy { findViewById<ImageView?>(R.id.price_line) }

    /**
     * These hold the attribute values until onFinishInflate; a textSize of -1 means no size was
     * given.
     */
    private var text: String? = null
    private var textSize: Float = 0f
    private var priceStyle: Int = 0

    init {
        inflate(context, R.layout.price_view, this)

        // Set Attributes
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.PriceView, defStyleAttr, 0
        )
        try {
            priceStyle = a.getInt(R.styleable.PriceView_priceStyle, 0)
            text = a.getString(R.styleable.PriceView_priceText)
            textSize = a.getDimension(R.styleable.PriceView_priceSize, -1.0f)
        } finally {
            a.recycle()
        }
    }


    override fun onFinishInflate() {
        super.onFinishInflate()

        // Hidden first so that only the old-price branch ends up showing it.
        priceLine?.visibility = View.GONE

        // 1: old price, 2: new price, any other value: regular price
        when (priceStyle) {
            2 -> {
                // Styles are applied through Paris only at runtime; the layout editor preview
                // keeps the XML styling.
                if (!isInEditMode) {
                    price?.let {
                        TextViewStyleApplier(it).apply(
                            ExtendableStyleBuilder<TextView>().apply {
                                add(R.style.Product_Price_New)
                            }.build()
                        )
                    }
                }
            }
            1 -> {
                if (!isInEditMode) {
                    price?.let {
                        TextViewStyleApplier(it).apply(
                            ExtendableStyleBuilder<TextView>().apply {
                                add(R.style.Product_Price_Old)
                            }.build()
                        )
                    }
                }
                priceLine?.visibility = View.VISIBLE
            }
            else -> {
                if (!isInEditMode) {
                    price?.let {
                        TextViewStyleApplier(it).apply(
                            ExtendableStyleBuilder<TextView>().apply {
                                add(R.style.Product_Price)
                            }.build()
                        )
                    }
                }
            }
        }
        // Applied after the style so that an explicit priceSize overrides any text size the style
        // sets.
        setTextSize(textSize)
        setPrice(text)
    }

    fun setPrice(value: String?) {
        price?.htmlText(value)
    }

    /**
     * Negative sizes mean unset and are ignored. The size is set in pixels because getDimension
     * already returns pixels.
     */
    fun setTextSize(textSize: Float) {
        if (textSize >= 0) {
            price?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    }
}
