/*
 * Card row for a product in a feed list. init inflates the card layout detached, fills it from an
 * optional ProductVM and then adds it as the only child. The two XML constructors pass no
 * ProductVM, so their card stays unfilled. Only the code constructor sets the image, price and
 * title.
 */
package de.taltenex.view.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import de.taltenex.R
import de.taltenex.model.utils.Constants
import de.taltenex.view.viewmodels.ProductVM
import timber.log.Timber
import android.view.loadWithGlideIntoImageView

class FeedProductListEntry : RelativeLayout {
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        init(context)
    }

    constructor(context: Context, productVM: ProductVM?, attrs: AttributeSet? = null) : super(context, attrs, 0) {
        init(context, productVM)
    }

    private fun init(
        context: Context,
        productVM: ProductVM? = null
    ) {
        // Inflated with a null root so nothing is attached yet; the child views are bound first,
        // and addView runs last.
        val view: View = RelativeLayout.inflate(context, R.layout.view_card_product_list_entry, null)
        val productPrice: PriceLayout = view.findViewById(R.id.productPrice)
        val productName: TextView = view.findViewById(R.id.productName)

        productVM?.let { singleProduct ->
            Timber.d("singleProduct.imageUrl: ${singleProduct.imageUrl}")
            // Without an image URL, the image and placeholder views are left as the layout defines
            // them.
            singleProduct.imageUrl?.let { url ->
                val imagePlaceholder: View? = view.findViewById(R.id.productListImagePlaceholder)
                val productImage: ImageView = view.findViewById(R.id.productListImage)
                productImage.loadWithGlideIntoImageView(url, imagePlaceholder, Constants.IMAGE_PLACEHOLDER_ANIMATION_DURATION)
            }

            // Both prices are passed on whether or not they are null; how a null renders is
            // decided inside PriceLayout.
            productPrice.setPrice(singleProduct.newPrice, singleProduct.oldPrice)

            // A null title hides the name with GONE so it takes no space; any non-null title, even
            // an empty one, makes it visible.
            singleProduct.title?.let { name ->
                productName.text = name
                productName.visibility = View.VISIBLE
            } ?: kotlin.run {
                productName.visibility = View.GONE
            }
        }
        addView(view)
    }
}
