package de.taltenex.model.adapter.delegates.cards

import android.view.ViewGroup
import android.view.inflate
import android.view.View
import android.view.loadWithGlide
import android.view.loadWithGlideIntoImageView
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R
import de.taltenex.view.viewmodels.CardVM
import de.taltenex.view.viewmodels.ProductVM
import de.taltenex.view.viewmodels.ViewType
import de.taltenex.view.views.PriceLayout

/**
 * For displaying the card image with a wave on top, then a single product box with price and name.
 * Whole card is clickable.
 */
class CardProductSingleDelegate(var clickListener: View.OnClickListener) :
    CardWaveTopDelegate(null) {

    /**
     * Each created view gets the same listener once; the tag set during binding is the only
     * per-card data the listener receives with the view.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val relativeView = parent.inflate(R.layout.delegate_card_product_single, false)
        relativeView.setOnClickListener(clickListener)
        return NewsViewHolder(relativeView)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ViewType,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        if (holder is NewsViewHolder && item is CardVM) {
            val itemHolder = holder
            itemHolder.itemView.tag = item
            val cardVM = item
            setWave(holder.itemView, item)
            val imagePath = cardVM.imagePath
            // Clearing the bitmap when there is no path stops a recycled holder from showing the
            // previous card's image.
            if (imagePath != null && itemHolder.cardImage != null) {
                itemHolder.cardImage?.loadWithGlide(imagePath)
            } else {
                itemHolder.cardImage?.setImageBitmap(null)
            }

            // Only the first product is used; with a null or empty list the product block is
            // hidden.
            var productVM: ProductVM? = null
            cardVM.products?.let {
                if (it.size > 0) {
                    productVM = ProductVM(itemHolder.itemView.context, it[0])
                }
            }

            productVM?.let {
                it.imageUrl?.let { imageUrl ->
                    itemHolder.productImagePlaceholder?.alpha = 1f
                    itemHolder.cardImage?.loadWithGlideIntoImageView(
                        imageUrl,
                        itemHolder.productImagePlaceholder,
                        150
                    )
                }
                itemHolder.productPrice?.visibility = View.VISIBLE
                itemHolder.productPrice?.setPrice(it.newPrice, it.oldPrice)
                // Without a title the name view is hidden rather than left with earlier text.
                it.title?.let { title ->
                    itemHolder.productName?.text = title
                    itemHolder.productName?.visibility = View.VISIBLE
                } ?: run {
                    itemHolder.productName?.visibility = View.GONE
                }
            } ?: run {
                itemHolder.productImagePlaceholder?.alpha = 0f
                itemHolder.productPrice?.visibility = View.GONE
                itemHolder.productName?.visibility = View.GONE
            }
            setCardBehavior(holder.itemView, item.item?.target?.targetType)
        }
    }

    /**
     * Every view is nullable, so each use below is a no-op when the layout lacks that id.
     */
    class NewsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardImage: ImageView? = view.findViewById(R.id.cardImage)
        val productImagePlaceholder: View? = view.findViewById(R.id.productImagePlaceholder)
        val productPrice: PriceLayout? = view.findViewById(R.id.productPriceLayout)
        val productName: TextView? = view.findViewById(R.id.productName)

    }
}
