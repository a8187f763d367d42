/*
 * Binds one cart product row in a RecyclerView from a CartProductVM, covering image, name, price,
 * size and quantity dropdowns, warnings, adjustments, an edit-mode checkbox and a Lottie wishlist
 * button. onBindViewHolder resets and recomputes every view on each bind, since holders are reused
 * across items. Clicks go to the constructor listeners, with the item carried in view tags.
 * Wishlist taps go through a fresh WishlistButtonListener, which passes itself to WishlistManager
 * as callback and resets the button icon on this holder when an add or remove fails.
 */
package de.taltenex.model.adapter.delegates.cart

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.view.loadWithGlideIntoImageView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import de.taltenex.R
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.model.apimodel.ProductData
import de.taltenex.model.singletons.WishlistManager
import de.taltenex.model.utils.listener.WishlistListener
import de.taltenex.view.viewmodels.CartProductVM
import de.taltenex.view.viewmodels.ProductVM
import de.taltenex.view.viewmodels.ViewType
import de.taltenex.view.views.AdjustmentView
import de.taltenex.view.views.DropDownView
import de.taltenex.view.views.PriceLayout
import timber.log.Timber

/**
 * clickListener receives row, checkbox and dropdown clicks, and reads the item from the clicked
 * view's tag; the two nullable listeners may be absent, in which case those events are simply not
 * forwarded.
 */
class CartProductDelegate(
        private val clickListener: View.OnClickListener,
        private val longClickListener: View.OnLongClickListener?,
        private val wishlistListener: WishlistListener?
) : ViewTypeDelegate {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.delegate_cart_product)
        return ViewHolder(view, clickListener)
    }

    /**
     * Returns without binding when either the holder or the item is of another type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType, position: Int, payloads: List<Any>) {
        if (holder !is ViewHolder || item !is CartProductVM) return

        // Null when skus is null; an out-of-range selectedSku makes List.get throw instead.
        val itemId = item.skus?.get(item.selectedSku)?.skuUniqueId
        val onWishlist = WishlistManager.getInstance().isOnWishlist(itemId)

        holder.itemView.tag = item

        // In edit mode a tap toggles selection; otherwise it opens the item only when it has an
        // id, so rows with an empty id ignore taps.
        holder.clickArea?.setOnClickListener {
            if (item.editMode) {
                changeCheckbox(holder, item)
            } else if (!TextUtils.isEmpty(item.id)) {
                clickListener.onClick(holder.itemView)
            }
        }
        holder.clickArea?.tag = item
        holder.clickArea?.setOnLongClickListener(longClickListener)

        // A null image URL is passed as an empty string.
        holder.productImage?.loadWithGlideIntoImageView(item.productImage ?: "", holder.placeHolder, 0L)

        holder.productName?.text = item.name
        holder.productColor?.text = item.color
        holder.productPrice?.setPrice(item.priceNew, item.priceOld)
        holder.productPrice?.visibility = if (TextUtils.isEmpty(item.id)) View.GONE else View.VISIBLE

        // Hidden first so a warning from a previous item bound to this reused holder does not
        // remain.
        holder.productNotAvailableImage?.visibility = View.GONE
        holder.productNotAvailableText?.visibility = View.GONE

        if (!TextUtils.isEmpty(item.warningText)) {
            holder.productNotAvailableImage?.visibility = View.VISIBLE
            holder.productNotAvailableText?.visibility = View.VISIBLE
            holder.productNotAvailableText?.text = item.warningText
        }

        if (item.availability) {
            showViews(holder, View.VISIBLE)
        } else {
            holder.adjustmentView?.visibility = View.GONE
            showViews(holder, View.GONE)
        }

        holder.sizes?.let { sizes ->
            sizes.visibility = if (item.skus != null) View.VISIBLE else View.GONE
            item.skus?.let { skuList ->
                sizes.tag = item
                // Requires selectedSku to be a valid index into skuList. A SKU without a
                // "sizecode" attribute shows an empty size.
                val sizeAttribute = skuList[item.selectedSku].attributes?.find { it.id == "sizecode" }
                sizes.text = sizeAttribute?.values?.firstOrNull()?.values ?: ""
                // Shown only if available, the list is non-empty and hasSizes; for example
                // available with 3 SKUs but hasSizes false keeps it hidden.
                sizes.visibility = if (item.availability && skuList.size > 0 && item.hasSizes) View.VISIBLE else View.GONE

                // Out-of-stock SKU: the size dropdown is flagged, and the generic message appears
                // only when no warningText was set, so the item's own warning keeps priority.
                if (skuList[item.selectedSku].inventoryQuantity <= 0) {
                    sizes.setWarning(true)
                    if (TextUtils.isEmpty(item.warningText)) {
                        holder.productNotAvailableImage?.visibility = View.VISIBLE
                        holder.productNotAvailableText?.visibility = View.VISIBLE
                        holder.productNotAvailableText?.text = holder.productNotAvailableText?.context?.getString(R.string.cart_checkout_size_not_available)
                    }
                } else {
                    sizes.setWarning(false)
                }
            }
        }

        holder.amount?.let {
            it.tag = item
            it.text = "${item.quantity}x"

            // Example: stock 2, quantity 3 gives 2 < 3, a quantity warning. Missing skus count as
            // stock 0. If sizes is null, hasWarning() == false is null == false, i.e. false, so no
            // quantity warning is raised.
            val warning = (item.skus?.get(item.selectedSku)?.inventoryQuantity
                    ?: 0) < item.quantity && holder.sizes?.hasWarning() == false
            it.setWarning(warning)

            // Same precedence as the size check: the quantity message never replaces warningText
            // or a size warning.
            if (holder.sizes?.hasWarning() == false && warning && TextUtils.isEmpty(item.warningText)) {
                holder.productNotAvailableImage?.visibility = View.VISIBLE
                holder.productNotAvailableText?.visibility = View.VISIBLE
                holder.productNotAvailableText?.text = holder.productNotAvailableText?.context?.getString(R.string.wishlist_info_product_quantity_not_available)
            }
        }

        // Full opacity needs availability and both dropdowns present without warnings; a null
        // dropdown yields false and dims the row to 0.3.
        val alpha = if (item.availability && holder.sizes?.hasWarning() == false && holder.amount?.hasWarning() == false) 1f else 0.3f
        setViewAlpha(holder, alpha)

        holder.productOriginalPrice?.text = item.originalPrice

        if (item.pricePerUnit != null) {
            holder.productPricePerUnit?.text = item.pricePerUnit
            holder.productPricePerUnit?.visibility = View.VISIBLE
        } else {
            holder.productPricePerUnit?.visibility = View.GONE
        }

        holder.adjustmentView?.let {
            if (!item.adjustments.isEmpty()) {
                it.visibility = View.VISIBLE
                it.setData(item.adjustments, item.endPrice)
            } else {
                it.visibility = View.GONE
            }
        }

        // setNormal reads this tag and shows the button only when it is exactly Boolean true.
        holder.wishlistBtn?.tag = item.likeable
        if (onWishlist) {
            holder.wishlistBtn?.progress = WISHLIST_PROGRESS_HALF
        } else {
            holder.wishlistBtn?.progress = WISHLIST_PROGRESS_EMPTY
        }
        // Clears listeners left by an earlier binding of this holder, which would otherwise pause
        // animations for another item.
        holder.wishlistBtn?.removeAllAnimatorListeners()
        holder.wishlistBtn?.removeAllUpdateListeners()
        // Per-bind local captured by the click lambda; rebinding restarts it from the wishlist
        // state.
        var liked = onWishlist
        holder.wishlistBtn?.setOnClickListener {
            // The state starts from onWishlist at bind time and flips on each tap.
            liked = !liked
            item.liked = liked

            if (item.liked) {
                // The add request is sent only if both productVM and itemId exist, but the
                // animation plays regardless.
                item.productVM?.let { productData ->
                    itemId?.let {
                        // A new listener per tap, bound to this holder, so a failed add resets
                        // this row's icon.
                        WishlistButtonListener(wishlistListener, holder).onAddToWishlistClicked(productData, itemId, item.path, item.category)
                    }
                }

                // Stops the add animation once it reaches the half mark.
                holder.wishlistBtn?.addAnimatorUpdateListener {
                    if (item.liked && holder.wishlistBtn!!.progress >= WISHLIST_PROGRESS_HALF) {
                        holder.wishlistBtn!!.pauseAnimation()
                    }
                }

                holder.wishlistBtn?.playAnimation()
            } else {
                // Removing the pause listener lets the resumed animation run past 0.5 to its end.
                holder.wishlistBtn?.removeAllUpdateListeners()
                holder.wishlistBtn?.resumeAnimation()

                // Sends the removal only when WishlistManager yields an id for these SKUs and this
                // item id.
                WishlistManager.getInstance().getIdForRemove(item.skus, item.id)?.let {
                    wishlistListener?.onRemoveFromWishlistClicked(it)
                }
            }
        }

        // Runs after the wishlist tag and showViews, because setNormal reads the button tag and
        // copies the amount visibility.
        if (item.editMode) {
            holder.setEditMode(item)
        } else {
            holder.setNormal(item)
        }

        holder.checkBox?.let {
            it.setOnClickListener {
                changeCheckbox(holder, item)
            }
        }

        // Hides the trailing decoration under the last row.
        holder.endDecor?.visibility = if (item.lastItem) View.GONE else View.VISIBLE
    }

    /**
     * Only image, name, color and price are dimmed; the dropdowns get their alpha from setEditMode
     * and setNormal.
     */
    private fun setViewAlpha(holder: ViewHolder, alpha: Float) {
        holder.productImage?.alpha = alpha
        holder.productName?.alpha = alpha
        holder.productColor?.alpha = alpha
        holder.productPrice?.alpha = alpha
    }

    private fun showViews(holder: ViewHolder, visibility: Int) {
        holder.view1?.visibility = visibility
        holder.amount?.visibility = visibility
        holder.sizes?.visibility = visibility
        holder.productOriginalPrice?.visibility = visibility
    }

    /**
     * Selection changes only in edit mode, yet clickListener is called in every case with the
     * checkbox, which may be null.
     */
    private fun changeCheckbox(holder: ViewHolder, item: CartProductVM) {
        if (item.editMode) {
            item.selected = !item.selected
            holder.checkBox?.isChecked = item.selected
            holder.checkBox?.tag = item
        }
        clickListener.onClick(holder.checkBox)
    }

    class WishlistButtonListener constructor(val listener: WishlistListener?, private val viewHolder: ViewHolder) : WishlistListener {

        override fun onAddToWishlistClicked( productData: ProductVM, itemId: String, path: String?, category: String?) {
            // For example "a/b/c" becomes [a, b, c]; a null path gives an empty list.
            val pathList = if (path != null) { ArrayList(path.split("/")) } else { ArrayList<String>() }
            WishlistManager.getInstance().addToWishlist(productData, itemId, pathList, category, this, "product")
        }

        override fun onAddToWishlistSucceeded( itemId: String) {
            Timber.v("onAddToWishlistSucceeded")
        }

        override fun onRemoveFromWishlistSucceeded() {
            Timber.v("onRemoveFromWishlistSucceeded")
        }

        override fun onRemoveFromWishlistClicked( itemId: String) {
            WishlistManager.getInstance().removeFromWishlist(itemId, this)
        }

        /**
         * A failed add returns the icon to empty before forwarding the failure.
         */
        override fun onAddToWishlistFailed(failedItems: List<String>, resId: Int) {
            setWishlistIcon(WISHLIST_PROGRESS_EMPTY)
            listener?.onAddToWishlistFailed(failedItems, resId)
        }

        override fun onRemoveFromWishlistClicked(skus: List<String>) {
        }

        /**
         * A failed remove puts the icon back at the listed frame.
         */
        override fun onRemoveFromWishlistFailed(failedItems: List<String>, resId: Int) {
            setWishlistIcon(WISHLIST_PROGRESS_HALF)
            listener?.onRemoveFromWishlistFailed(failedItems, resId)
        }

        override fun onWishlistLoadingComplete() {
            listener?.onWishlistLoadingComplete()
        }

        override fun onWishlistLoadingFailed() {
            listener?.onWishlistLoadingFailed()
        }

        /**
         * Reports false when no outer listener exists.
         */
        override fun onListCompete(): Boolean {
            return listener?.onListCompete() ?: false
        }

        override fun onItemComplete(data: ProductData, productId: String, timestamp: String) {
            listener?.onItemComplete(data, productId, timestamp)
        }

        override fun onBlockWishlistWhileEdit() {
        }

        /**
         * Pausing first keeps a running animation from moving the progress after it is set.
         */
        private fun setWishlistIcon(progress: Float) {
            viewHolder.wishlistBtn?.let {
                it.enableMergePathsForKitKatAndAbove(true)
                it.pauseAnimation()
                it.progress = progress
            }
        }
    }

    /**
     * Every view is nullable because findViewById returns null for ids missing from the inflated
     * layout; all uses go through safe calls.
     */
    class ViewHolder constructor(view: View, val clickListener: View.OnClickListener) : RecyclerView.ViewHolder(view) {

        val clickArea: View?
        val productImage: ImageView?
        val placeHolder: View?
        val productName: TextView?
        val productColor: TextView?
        val productPrice: PriceLayout?
        val productPricePerUnit: TextView?
        val wishlistBtn: LottieAnimationView?
        val amount: DropDownView?
        val sizes: DropDownView?
        val productOriginalPrice: TextView?
        val adjustmentView: AdjustmentView?
        val productNotAvailableImage: ImageView?
        val productNotAvailableText: TextView?
        val checkBox: CheckBox?
        val view1: View?
        val endDecor: View?


        init {
            clickArea = view.findViewById(R.id.clickArea)
            productImage = view.findViewById(R.id.productImage)
            placeHolder = view.findViewById(R.id.productImagePlaceholder)
            productName = view.findViewById(R.id.productName)
            productColor = view.findViewById(R.id.productColor)
            productPrice = view.findViewById(R.id.productPrice)
            productPricePerUnit = view.findViewById(R.id.pricePerUnit)
            wishlistBtn = view.findViewById(R.id.wishlistBtn)
            // The dropdowns receive the click listener once, at creation; the item reaches it
            // through tags set on each bind.
            amount = view.findViewById<DropDownView>(R.id.dropdownAmount)?.apply { this.setOnClickListener(clickListener) }
            sizes = view.findViewById<DropDownView>(R.id.dropdownSize)?.apply { this.setOnClickListener(clickListener) }
            productOriginalPrice = view.findViewById(R.id.productOriginalPrice)
            adjustmentView = view.findViewById(R.id.adjustment)
            productNotAvailableImage = view.findViewById(R.id.infoImage)
            productNotAvailableText = view.findViewById(R.id.productNotAvailableText)
            checkBox = view.findViewById(R.id.productCheckbox)
            view1 = view.findViewById(R.id.view1)
            endDecor = view.findViewById(R.id.endDecor)
        }

        /**
         * Also writes editMode back to the item and disables both dropdowns at 0.3 alpha.
         */
        fun setEditMode(item: CartProductVM) {
            item.editMode = true
            checkBox?.visibility = View.VISIBLE
            checkBox?.isChecked = item.selected
            wishlistBtn?.visibility = View.GONE
            productOriginalPrice?.visibility = View.GONE
            amount?.let { dropDown ->
                dropDown.alpha = 0.3f
                dropDown.isEnabled = false
            }
            sizes?.let { dropDown ->
                dropDown.alpha = 0.3f
                dropDown.isEnabled = false
            }
            adjustmentView?.showPrices(false)
        }

        fun setNormal(item: CartProductVM) {
            item.editMode = false
            // Leaving edit mode clears the item's selection.
            item.selected = false
            checkBox?.visibility = View.GONE
            wishlistBtn?.visibility = if (true == wishlistBtn?.tag) View.VISIBLE else View.GONE
            // The original price follows the amount dropdown's visibility, so it stays hidden for
            // unavailable items; without an amount view it is shown.
            productOriginalPrice?.visibility = amount?.visibility ?: View.VISIBLE
            amount?.let { dropDown ->
                dropDown.alpha = 1f
                dropDown.isEnabled = true
            }
            sizes?.let { dropDown ->
                dropDown.alpha = 1f
                dropDown.isEnabled = true
            }
            adjustmentView?.showPrices(true)
        }
    }

    /**
     * Lottie progress values used for the not-listed and listed wishlist icon states.
     */
    companion object {
        const val WISHLIST_PROGRESS_EMPTY = 0f
        const val WISHLIST_PROGRESS_HALF = 0.5f
    }
}
