/*
 * Shows an optional product image above an HTML-rendered text. setData hides each part whose input
 * is null. Attribute lines and a labelled part number are appended to the text only when a text is
 * present.
 */
package de.taltenex.view.views

import android.content.Context
import android.text.SpannedString
import android.util.AttributeSet
import android.view.View
import android.view.htmlText
import android.view.inflate
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import de.taltenex.R

// displays detail image, description & part-number for a product item

class ProductSectionDetailView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val imageView: ProductImageView? by lazy { findViewById<ProductImageView>(R.id.detail_image) }
    private val textView: TextView? by lazy { findViewById<TextView>(R.id.detail_text) }

    init {
        inflate(R.layout.product_section_detail, true)
    }

    /**
     * A null text hides the text view even when attributes or a part number are given.
     */
    fun setData(image: String?, text: String?, attributes: ArrayList<String>? = null, partNumber: String? = null) {
        image?.also {
            imageView?.loadWithGlide(it)
            imageView?.visibility = View.VISIBLE
        } ?: apply {
            imageView?.visibility = View.GONE
        }

        text?.apply {
            var detailText = this
            if (!attributes.isNullOrEmpty()) {
                // Lines joined by "\n" become consecutive HTML paragraphs, e.g. ["A","B"] yields
                // two paragraph blocks appended after the text.
                val htmlText = SpannedString.valueOf(attributes.joinToString("\n"))
                detailText += HtmlCompat.toHtml(htmlText, HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
            }
            partNumber?.also {
                // Appended directly after the text or attributes, with the label string in front
                // of the number.
                detailText += context.resources.getString(R.string.product_detail_partnumber) + partNumber
            }
            textView?.htmlText(detailText)
            textView?.visibility = View.VISIBLE
        } ?: apply {
            textView?.visibility = View.GONE
        }
    }
}
