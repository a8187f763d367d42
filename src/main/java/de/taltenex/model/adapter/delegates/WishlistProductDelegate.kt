/*
 * Binds wishlist entries (WishlistItemVM) into recycled list rows. It fills text, price, size
 * dropdown, colour, state text and image, and switches each row between a selectable edit mode and
 * a normal mode. onBindViewHolder sets the visibility of the unit price and sizes before it calls
 * setEditMode or setNormal, because the footer update reads those values. Row and checkbox taps go
 * through changeCheckbox to the shared clickListener. Each bind resets every margin, alpha and
 * visibility it touches, so a recycled holder keeps nothing from its previous item.
 */
package de.taltenex.model.adapter.delegates

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.inflate
import android.view.loadWithGlideIntoImageView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import de.taltenex.R
import de.taltenex.components.HxButton
import de.taltenex.model.product.helper.ProductImageHelper
import de.taltenex.model.utils.Constants.ACTIVE_VIEW_STATE
import de.taltenex.model.utils.Constants.INACTIVE_VIEW_STATE_SOLD_OUT
import de.taltenex.view.viewmodels.ProductState
import de.taltenex.view.viewmodels.ViewType
import de.taltenex.view.viewmodels.WishlistItemVM
import de.taltenex.view.views.DropDownView
import de.taltenex.view.views.PriceLayout

/**
 * Row delegate that reports row, size and cart-button clicks to clickListener and long presses on
 * the click area to longPressListener; both listeners are shared by every row it binds.
 */
class WishlistProductDelegate(
    var clickListener: View.OnClickListener,
    private val longPressListener: View.OnLongClickListener?
) : ProductStatusDelegate, ViewTypeDelegate {

    /**
     * Pixel values used as the left margin of the size dropdown: 96 in edit mode and 16 in normal
     * mode.
     */
    companion object {
        const val RIGHT_PADDING_EDIT_MODE = 96 // px
        const val RIGHT_PADDING_NORMAL_MODE = 16 // px
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.delegate_wishlist_product)
        return ViewHolder(view)
    }

    /**
     * Does nothing unless the holder is this delegate's ViewHolder and the item is a
     * WishlistItemVM; payloads are ignored, so every bind is a full rebind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ViewType,
        position: Int,
        payloads: List<Any>
    ) {
        if (holder !is ViewHolder) return
        if (item !is WishlistItemVM) return

        val context = holder.itemView.context

        val isSoldOut = isSoldOut(item)

        with(holder) {
            clickArea.tag = item
            // The item goes on the click area, the row and the size dropdown, so clickListener can
            // read the bound item from whichever view it receives.
            holder.itemView.tag = item
            title.text = item.title
            productPrice.setPrice(item.newPrice, item.oldPrice)

            item.getPricePerUnit(holder.itemView.context).also { pricePerUnitString ->
                if (pricePerUnitString == null) {
                    productPricePerUnit.visibility = View.GONE
                } else {
                    productPricePerUnit.text = pricePerUnitString
                    productPricePerUnit.visibility = View.VISIBLE
                }
            }

            item.product.skus?.also { skus ->
                holder.sizes.tag = item

                // The selected SKU is the one whose skuUniqueId equals itemOnListId; if none
                // matches, the dropdown text becomes null and no warning is shown.
                val selectedSku = skus.find { it.skuUniqueId == item.itemOnListId }

                holder.sizes.setText(selectedSku?.attributes
                    ?.find { it.id == "sizecode" }
                    ?.values
                    ?.firstOrNull()?.values)

                // The warning shows only when the chosen size has zero stock and at least one
                // other SKU still has stock. For example, a chosen size with 0 units next to a
                // size with 3 units shows the warning, while all sizes at 0 show none.
                val skuInStock = skus.find { it.inventoryQuantity > 0 }
                sizes.setWarning(
                    selectedSku?.inventoryQuantity == 0
                            && skuInStock != null
                )

                // Shown only for a non-empty SKU list whose item has hasSizes set to true; a null
                // hasSizes hides it.
                sizes.visibility = if (skus.size >= 1 && item.hasSizes == true) View.VISIBLE else View.GONE
                sizes.setOnClickListener(clickListener)
            } ?: run {
                // A null SKU list always hides the dropdown.
                sizes.visibility = View.GONE
            }

            if (item.color != null) {
                productColor.text = context.getString(R.string.wishlist_product_color, item.color)
                productColor.visibility = View.VISIBLE
            } else {
                productColor.visibility = View.GONE
            }

            when {
                // This runs after the unit-price visibility is set, because updatedProductFooter
                // leaves a GONE unit price hidden.
                item.editMode -> setEditMode(item)
                else -> setNormal(item)
            }

            // Holders are recycled, so margins removed for a cross-selling row must be restored
            // explicitly for any other row.
            if (item.isCrossSelling)
                setRemoveSidePadding()
            else
                restoreSidePadding()

            // The area and the checkbox share one handler, so a tap anywhere toggles selection in
            // edit mode.
            clickArea.setOnClickListener {
                changeCheckbox(this, item)
            }

            checkBox.setOnClickListener {
                changeCheckbox(this, item)
            }

            clickArea.setOnLongClickListener(longPressListener)

            handleProductState(
                holder.itemView.context,
                item,
                item.state,
                item.availableAsStartDate,
                infoText,
                shoppingCartBtn,
                null
            )

            // This must follow handleProductState, because the info view copies whatever
            // visibility that call gave the state text.
            info.visibility = infoText.visibility

            setProductAsUnavailable(
                isSoldOut = isSoldOut,
                item = item
            )

            shoppingCartBtn.setOnClickListener { clickListener.onClick(this.shoppingCartBtn) }

            val newUrl = ProductImageHelper.generateImageUrl(context, item.imageId.toString())
            val newTransitionName =
                context.getString(R.string.transition_product_image, item.id)
            item.productTransitionName = newTransitionName
            productImage.transitionName = item.productTransitionName
            // The holder remembers its last URL, so rebinding the same image skips the reload and
            // only hides the placeholder.
            if (imageUrl != null && imageUrl == newUrl) {
                productImagePlaceholder.alpha = 0f
            } else {
                imageUrl = newUrl
                productImagePlaceholder.alpha = 1f
                productImage.loadWithGlideIntoImageView(
                    newUrl,
                    productImagePlaceholder,
                    150L
                )
            }

            // If grid_8 were 24 px, the title's top margin would be 24 px when the "now available"
            // label shows and 48 px when it is hidden.
            var gapSize =
                title.context.resources.getDimensionPixelSize(R.dimen.grid_8)

            if (item.newAvailable) {
                newAvailable.visibility = View.VISIBLE
            } else {
                newAvailable.visibility = View.GONE
                gapSize += gapSize
            }

            (title.layoutParams as? MarginLayoutParams)?.let { titleLayout ->
                titleLayout.topMargin = gapSize // bit of a trick to move the title down when there is no "now available"
            }
        }
    }

    /**
     * Selection is toggled only in edit mode, but clickListener is notified with the row view in
     * both modes.
     */
    private fun changeCheckbox(
        holder: ViewHolder,
        item: WishlistItemVM
    ) {
        if (item.editMode) {
            item.selected = !item.selected
            holder.checkBox.isChecked = item.selected
        }
        clickListener.onClick(holder.itemView)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The last URL loaded into this holder; it stays null until the first bind.
         */
        var imageUrl: String? = null
        public val newAvailable: TextView = view.findViewById(R.id.now_available)
        public val title: TextView = view.findViewById(R.id.headline_title)
        public val productPrice: PriceLayout = view.findViewById(R.id.productPrice)
        public val productPricePerUnit: TextView = view.findViewById(R.id.pricePerUnit)
        public val productImage: ImageView = view.findViewById(R.id.productImage)
        public val productImagePlaceholder: View = view.findViewById(R.id.productImagePlaceholder)
        public val productColor: TextView = view.findViewById(R.id.productColor)
        public val checkBox: CheckBox = view.findViewById(R.id.productCheckbox)
        public val shoppingCartBtn: HxButton = view.findViewById(R.id.shoppingBagBtn)
        public val infoText: TextView = view.findViewById(R.id.productState)
        public val layout: ConstraintLayout = view.findViewById(R.id.layout)
        public val info: View = view.findViewById(R.id.productInfo)
        private val rightPadding: View = view.findViewById(R.id.rightPadding)
        /**
         * Taken once from the inflated layout, or 0 if the params carry no margins, so
         * restoreSidePadding returns to the layout's own values.
         */
        private val defaultImageMarginStart = (productImage.layoutParams as? MarginLayoutParams)?.marginStart ?: 0
        private val defaultRightPaddingMarginEnd = (rightPadding.layoutParams as? MarginLayoutParams)?.marginEnd ?: 0
        public val clickArea: View = view.findViewById(R.id.clickArea)
        public val sizes: DropDownView = view.findViewById(R.id.dropdown_size)

        /**
         * Hides the cart button, shows the checkbox with the item's current selection, and writes
         * editMode back to the item.
         */
        public fun setEditMode(item: WishlistItemVM) {
            item.editMode = true
            shoppingCartBtn.visibility = View.GONE
            checkBox.isChecked = item.selected
            checkBox.visibility = View.VISIBLE
            updatedProductFooter(item)
        }

        public fun setNormal(item: WishlistItemVM) {
            item.editMode = false
            shoppingCartBtn.visibility = View.VISIBLE
            checkBox.visibility = View.GONE
            // Clearing this listener keeps it from firing when the checkbox is reused for another
            // item.
            checkBox.setOnCheckedChangeListener(null)
            updatedProductFooter(item)
        }

        /**
         * Sets the image's start margin and the spacer's end margin to zero, so cross-selling rows
         * run edge to edge.
         */
        public fun setRemoveSidePadding() {
            (productImage.layoutParams as? MarginLayoutParams)?.also { layoutParams ->
                layoutParams.marginStart = 0
            }.also { layoutParams -> productImage.layoutParams = layoutParams }

            (rightPadding.layoutParams as? MarginLayoutParams)?.also { layoutParams ->
                layoutParams.marginEnd = 0
            }.also { layoutParams -> rightPadding.layoutParams = layoutParams }
        }

        /** Gives back the side margins of the layout that [setRemoveSidePadding] took away. */
        public fun restoreSidePadding() {
            (productImage.layoutParams as? MarginLayoutParams)?.let { layoutParams ->
                layoutParams.marginStart = defaultImageMarginStart
                productImage.layoutParams = layoutParams
            }
            (rightPadding.layoutParams as? MarginLayoutParams)?.let { layoutParams ->
                layoutParams.marginEnd = defaultRightPaddingMarginEnd
                rightPadding.layoutParams = layoutParams
            }
        }

        /**
         * Dims the image, title and colour only when the sold-out flag and the item's state both
         * say sold out; otherwise it resets them to active, which also clears dimming left by a
         * recycled row.
         */
        public fun setProductAsUnavailable(isSoldOut: Boolean, item: WishlistItemVM) {
            val alpha = if (isSoldOut && item.state == ProductState.SOLD_OUT) {
                INACTIVE_VIEW_STATE_SOLD_OUT
            } else {
                ACTIVE_VIEW_STATE
            }
            productImage.alpha = alpha
            title.alpha = alpha
            productColor.alpha = alpha
        }

        /**
         * In edit mode the size dropdown is disabled, shown at half opacity and shifted by the
         * larger margin; the price turns INVISIBLE rather than GONE, so it keeps its space in the
         * layout.
         */
        private fun updatedProductFooter(item: WishlistItemVM) {
            val footerLayoutParams = (sizes.layoutParams as? MarginLayoutParams)?.apply {
                leftMargin = if (item.editMode) RIGHT_PADDING_EDIT_MODE else RIGHT_PADDING_NORMAL_MODE
            }
            sizes.isEnabled = !item.editMode
            footerLayoutParams?.let { sizes.layoutParams = it }
            sizes.alpha = if (item.editMode) 0.5f else 1.0f
            productPrice.visibility = getVisibilityForEditMode(item)
            // A unit price hidden for lack of data stays GONE; only a shown one switches between
            // visible and invisible.
            if (productPricePerUnit.visibility != View.GONE)
                productPricePerUnit.visibility = getVisibilityForEditMode(item)
        }

        private fun getVisibilityForEditMode(item: WishlistItemVM) = if (item.editMode) View.INVISIBLE else View.VISIBLE
    }
}
