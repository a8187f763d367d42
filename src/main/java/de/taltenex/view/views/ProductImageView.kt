/*
 * Wraps an ImageView from its inflated layout and loads images into it by URL through a
 * loadWithGlide extension. On measure, it forces both itself and the image into a square sized by
 * the measured width.
 */
package de.taltenex.view.views

import android.content.Context
import android.util.AttributeSet
import android.view.inflate
import android.view.loadWithGlide
import android.widget.FrameLayout
import android.widget.ImageView
import de.taltenex.R

class ProductImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView : ImageView? by lazy {
        findViewById<ImageView>(R.id.imageView)
    }

    init {
        inflate(R.layout.product_image_view, true)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredWidthSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY)

        // Keep the view square, sized by its width
        imageView?.measure(measuredWidthSpec, measuredWidthSpec)
        // The height is replaced by the width, so a view 300 px wide measures 300 x 300 whatever
        // height its parent offered.
        setMeasuredDimension(measuredWidth, measuredWidth)
    }

    /**
     * A null url clears the shown drawable.
     */
    fun loadWithGlide(url: String?) {
        imageView?.let {
            url?.let { nonNullUrl ->
                it.loadWithGlide(nonNullUrl)
            } ?: it.setImageDrawable(null)
        }
    }
}
