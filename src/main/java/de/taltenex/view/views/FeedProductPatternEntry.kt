/*
 * Image-only card for a product pattern. init inflates the pattern layout and adds it at once.
 * When a ProductVM with an image URL is given, it loads that image with the placeholder view and
 * the shared animation duration. The XML constructors pass no ProductVM and leave the card without
 * an image.
 */
package de.taltenex.view.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import de.taltenex.R
import de.taltenex.model.utils.Constants
import de.taltenex.view.viewmodels.ProductVM
import android.view.loadWithGlideIntoImageView

class FeedProductPatternEntry : RelativeLayout {
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        init(context)
    }

    constructor(context: Context, productVM: ProductVM?, attrs: AttributeSet? = null) : super(context, attrs, 0) {
        init(context, productVM)
    }

    private fun init(context: Context, productVM: ProductVM? = null) {
        val view: View = RelativeLayout.inflate(context, R.layout.view_card_product_pattern_entry, null)
        // Here the view is attached before it is filled; the lookups below search the inflated
        // view itself, so the order does not affect them.
        addView(view)

        // A null ProductVM or a null imageUrl leaves the image view untouched.
        productVM?.let { singleProduct ->
            singleProduct.imageUrl?.let { url ->
                val imagePlaceholder: View? = view.findViewById(R.id.productPatternImagePlaceholder)
                val productImage: ImageView = view.findViewById(R.id.productPatternImage)
                productImage.loadWithGlideIntoImageView(url, imagePlaceholder, Constants.IMAGE_PLACEHOLDER_ANIMATION_DURATION)
            }
        }
    }
}
