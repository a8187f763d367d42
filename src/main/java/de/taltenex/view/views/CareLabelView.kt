/*
 * Shows one care label as an icon plus a caption, both inflated from a layout in the constructor
 * and filled later through setData.
 */
package de.taltenex.view.views

import android.content.Context
import android.util.AttributeSet
import android.view.inflate
import android.view.setCareLabel
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import de.taltenex.R

class CareLabelView : ConstraintLayout {

    /**
     * Looked up lazily on first use, after the constructor has inflated the layout, so the child
     * exists; it stays null if the layout lacks the id.
     */
    private val textView: TextView? by lazy { findViewById(R.id.care_label_text) as TextView? }
    private val imageView: ImageView? by lazy { findViewById(R.id.care_label_image) as ImageView? }

    constructor(context: Context) : this(context, null) {
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(R.layout.care_label_view, true)
    }

    fun setData(icon: String?, text: String?) {
        textView?.text = text
        // Hyphens become underscores before the name reaches setCareLabel, so "a-b" becomes "a_b";
        // a null icon passes null.
        imageView?.setCareLabel(icon?.replace("-", "_"))
    }
}
