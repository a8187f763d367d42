/*
 * Shows a barcode image above its text in a vertical layout, with both child views created lazily
 * and added once during construction. The bar height comes from the first styled attribute, or
 * from a dimension resource if that attribute is not set. Every measure pass rebuilds the bitmap
 * from the stored barcode string at the current measured width, so the image follows the view's
 * width.
 */
package de.taltenex.view.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import de.taltenex.R
import de.taltenex.view.shared.BarcodeHelper

@StabilityInferred(parameters = 0)
class BarcodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TEXT_LETTER_SPACING = 0.08f
    }

    private val imageView: ImageView by lazy { ImageView(context) }
    val barcodeText: TextView by lazy { TextView(context) }

    private var barcode = ""
    private var barcodeHeight = 0

    /**
     * Must run only once, because it adds both lazy children and adding a view that already has a
     * parent throws.
     */
    private fun init(attrs: AttributeSet?, defStyleAttr: Int) {
        orientation = VERTICAL

        val height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.AT_MOST)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, height)
        params.gravity = Gravity.CENTER

        imageView.layoutParams = params
        addView(imageView)

        barcodeText.layoutParams = params
        barcodeText.gravity = Gravity.CENTER
        barcodeText.setTextColor(ContextCompat.getColor(context, R.color.taltenex_black))
        barcodeText.letterSpacing = TEXT_LETTER_SPACING
        TextViewCompat.setTextAppearance(barcodeText, R.style.LightXxs)
        addView(barcodeText)

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.BarcodeView, defStyleAttr, 0)
        // First attribute of the BarcodeView styleable holds the barcode height
        barcodeHeight = typedArray.getDimensionPixelSize(
            0,
            resources.getDimensionPixelSize(R.dimen.barcode_height)
        )
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Rebuilds the image now that the width is known, reusing the string stored by the last
        // setBarcode call.
        setBarcode(barcode)
    }

    fun setBarcode(barcode: String) {
        this.barcode = barcode
        // Uses the last measured width, so a call before the first measure passes 0; the next
        // onMeasure then redraws at the real width.
        imageView.setImageBitmap(BarcodeHelper.createBarcode(barcode, measuredWidth, barcodeHeight))
        barcodeText.text = barcode
    }

    /**
     * Sits after the property initializers so that the barcodeHeight it sets is not reset to 0 by
     * that field's declaration.
     */
    init {
        init(attrs, defStyleAttr)
    }
}
