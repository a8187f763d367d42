/*
 * Shows one card as a wave-topped image with a single product box below it, and the whole row
 * reacts to one click listener. onCreateViewHolder inflates the layout, attaches the listener to
 * the root view and wraps it in this file's own holder. onBindViewHolder puts the CardVM in the
 * root view's tag, applies the wave, loads or clears the card image, and fills or hides the
 * product box from the first product. The parent delegate gets a null cache, and setWave and
 * setCardBehavior come from that parent chain.
 */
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
import de.taltenex.model.utils.Constants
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

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // This replaces the parent's layout and holder, so the parent's creation code is never
        // used for this delegate.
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
            holder.itemView.tag = item
            setWave(holder.itemView, item)
            val imagePath = item.imagePath
            // Clearing the bitmap when there is no path keeps a recycled holder from showing the
            // previous card's image.
            if (imagePath != null && holder.cardImage != null) {
                holder.cardImage?.loadWithGlide(imagePath)
            } else {
                holder.cardImage?.setImageBitmap(null)
            }

            // Only the first product is used; with a null or empty list the product block is
            // hidden.
            var productVM: ProductVM? = null
            item.products?.let {
                if (it.size > 0) {
                    productVM = ProductVM(holder.itemView.context, it[0])
                }
            }

            productVM?.let {
                it.imageUrl?.let { imageUrl ->
                    holder.productImagePlaceholder?.alpha = 1f
                    // The product image URL is loaded through cardImage, with the placeholder view
                    // and the fade duration passed along.
                    holder.cardImage?.loadWithGlideIntoImageView(
                        imageUrl,
                        holder.productImagePlaceholder,
                        Constants.IMAGE_PLACEHOLDER_ANIMATION_DURATION
                    )
                }
                holder.productPrice?.visibility = View.VISIBLE
                holder.productPrice?.setPrice(it.newPrice, it.oldPrice)
                it.title?.let { title ->
                    holder.productName?.text = title
                    holder.productName?.visibility = View.VISIBLE
                } ?: run {
                    holder.productName?.visibility = View.GONE
                }
            } ?: run {
                // With no product, all three product views are hidden so a recycled row shows no
                // old price or name.
                holder.productImagePlaceholder?.alpha = 0f
                holder.productPrice?.visibility = View.GONE
                holder.productName?.visibility = View.GONE
            }
            // The target type is null if the item, its target or the type is missing.
            setCardBehavior(holder.itemView, item.item?.target?.targetType)
        }
    }

    /**
     * Every view is nullable, so an id missing from the layout gives null and the bind code skips
     * that view.
     */
    class NewsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardImage: ImageView? = view.findViewById(R.id.cardImage)
        val productImagePlaceholder: View? = view.findViewById(R.id.productImagePlaceholder)
        val productPrice: PriceLayout? = view.findViewById(R.id.productPriceLayout)
        val productName: TextView? = view.findViewById(R.id.productName)

    }
}
