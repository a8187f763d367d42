/*
 * Fills one merchandise product row from a MerchandiseVM: the layout is inflated once per holder
 * and its child views are looked up in ViewHolder, then every bind writes the title, the prices,
 * the optional per-unit price and colour, the product state and the image. Rows are recycled, so
 * each optional view is set to shown or hidden on every bind. The shared clickListener gets the
 * item view for row clicks and the cart button for cart clicks. Both views carry the item as their
 * tag. The holder keeps the last loaded image URL so that a rebind with the same URL does not
 * reload the image.
 */
package de.taltenex.model.adapter.delegates

import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.view.loadWithGlideIntoImageView
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import de.taltenex.R
import de.taltenex.components.HxButton
import de.taltenex.model.product.helper.ProductImageHelper
import de.taltenex.view.viewmodels.MerchandiseVM
import de.taltenex.view.viewmodels.ViewType
import de.taltenex.view.views.PriceLayout

class MerchandiseProductDelegate(var clickListener: View.OnClickListener) :
    ProductStatusDelegate, ViewTypeDelegate {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Last URL loaded into this holder. It lives as long as the recycled holder and is
         * compared against the new URL on every bind.
         */
        var imageUrl: String? = null
        val title: TextView = itemView.findViewById(R.id.headline_title)
        val productPrice: PriceLayout = itemView.findViewById(R.id.productPrice)
        val productPricePerUnit: TextView = itemView.findViewById(R.id.pricePerUnit)
        val productImage: ImageView = itemView.findViewById(R.id.productImage)
        val productImagePlaceholder: View = itemView.findViewById(R.id.productImagePlaceholder)
        val productColor: TextView = itemView.findViewById(R.id.productColor)
        val shoppingCartBtn: HxButton = itemView.findViewById(R.id.shoppingBagBtn)
        val layout: ConstraintLayout = itemView.findViewById(R.id.layout)
        val info: View = itemView.findViewById(R.id.productInfo)
        val infoText: TextView = itemView.findViewById(R.id.productState)
        val clickArea: View = itemView.findViewById(R.id.clickArea)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.delegate_product_merchandise, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ViewType,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Other holder or item types are skipped without changes, so the row keeps whatever it
        // showed before.
        if (holder !is ViewHolder || item !is MerchandiseVM) {
            return
        }
        val context = holder.itemView.context
        holder.clickArea.tag = item
        holder.itemView.tag = item

        holder.title.text = item.title
        holder.productPrice.setPrice(item.newPrice, item.oldPrice)
        // When there is no per-unit price, the text view is set to GONE instead of being left with
        // old text, which matters because holders are reused.
        val priceUnit = item.getPricePerUnit(holder.itemView.context)
        priceUnit?.also {
            holder.productPricePerUnit.text = it
            holder.productPricePerUnit.visibility = View.VISIBLE
        } ?: run {
            holder.productPricePerUnit.visibility = View.GONE
        }

        item.color?.also {
            holder.productColor.text = context.getString(R.string.wishlist_product_color, it)
            holder.productColor.visibility = View.VISIBLE
        } ?: run {
            holder.productColor.visibility = View.GONE
        }

        // This forwards itemView, not clickArea, to the listener; both views hold the same item as
        // their tag.
        holder.clickArea.setOnClickListener {
            clickListener.onClick(holder.itemView)
        }

        // The helper from ProductStatusDelegate sets the state text and the cart button. Its last
        // argument is passed as null here.
        handleProductState(
            holder.itemView.context,
            item,
            item.state,
            item.availableAsStartDate,
            holder.infoText,
            holder.shoppingCartBtn,
            null
        )
        // This must run after handleProductState, because the info container copies whatever
        // visibility that helper gave infoText.
        holder.info.visibility = holder.infoText.visibility
        holder.shoppingCartBtn.setOnClickListener {
            clickListener.onClick(holder.shoppingCartBtn)
        }

        val url = ProductImageHelper.generateImageUrl(
            context,
            "${item.imageId}"
        )
        // The item and the image view get the same transition name, built from the item id.
        item.productTransitionName = context.getString(R.string.transition_product_image, item.id)
        holder.productImage.transitionName = item.productTransitionName
        // For the same URL the placeholder is hidden at once and no load starts. For a new URL the
        // URL is stored first, the placeholder is made fully opaque and the image loads with the
        // placeholder passed along.
        if (holder.imageUrl != null && holder.imageUrl == url) {
            holder.productImagePlaceholder.alpha = 0f
        } else {
            holder.imageUrl = url
            holder.productImagePlaceholder.alpha = 1f
            holder.productImage.loadWithGlideIntoImageView(
                url,
                holder.productImagePlaceholder,
                150L
            )
        }
    }
}
