/*
 * Binds one cart line item into a RecyclerView row: onCreateViewHolder inflates the row layout and
 * onBindViewHolder fills it from a CartProductBffVM. Clicks go out three ways: row and dropdown
 * taps go to clickListener, wishlist taps go to wishlistListener, and deletion goes through
 * onEvent. WishlistManager is shared global state. It is read once at bind time to draw the heart,
 * and read again on each tap to choose add or remove. Within a bind the order matters: the size
 * warning is set before the amount warning reads it, and both are set before the row alpha is
 * chosen.
 */
package de.taltenex.model.adapter.delegates.cart

import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.view.loadWithCoil
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import de.taltenex.R
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.product.common.ProductAvailability
import de.taltenex.features.product_list.presentation.formatter.PriceFormatter
import de.taltenex.model.adapter.delegates.ViewTypeDelegate
import de.taltenex.model.singletons.WishlistManager
import de.taltenex.model.utils.listener.WishlistListener
import de.taltenex.view.viewmodels.CartProductBffVM
import de.taltenex.view.viewmodels.ViewType
import de.taltenex.view.views.AdjustmentView
import de.taltenex.view.views.DropDownView
import de.taltenex.view.views.PriceLayout
import java.util.Locale

/**
 * clickListener gets taps on the click area (as the row's itemView) and on both dropdowns (as the
 * dropdown itself). onEvent defaults to a no-op, so deletion does nothing unless a handler is
 * passed. locale only affects the formatted prices.
 */
class CartProductBffDelegate(
    private val clickListener: View.OnClickListener,
    private val wishlistListener: WishlistListener?,
    private val onEvent: (Event) -> Unit = {},
    private val locale: Locale,
) : ViewTypeDelegate {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.delegate_cart_product)
        // The listener goes into the holder so the dropdowns are wired once at creation, not on
        // every bind.
        return ViewHolder(view, clickListener)
    }

    // payloads are ignored, so every bind redraws the whole row.
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ViewType,
        position: Int,
        payloads: List<Any>
    ) {
        // A holder or item of another type returns silently and leaves the row as it was last
        // bound.
        if (holder !is ViewHolder || item !is CartProductBffVM) return
        // Both the product and the cart item must be present, or nothing is bound.
        val product = item.cartItem?.product ?: return
        val cartItem = item.cartItem ?: return
        // When no sku id equals the cart's variantId, selectedSku and variantId are null. The size
        // text is then empty and inventory counts as 0, which flags the size dropdown.
        val selectedSku = product.skus.find { it.id == cartItem.variantId }
        val variantId = selectedSku?.id

        // Read once here only for the initial heart state and its description; the click handler
        // asks WishlistManager again at tap time.
        val isOnWishlist = WishlistManager.isOnWishlist(variantId)

        // The item is stored as the tag so clickListener can get the bound item back from the view
        // it receives.
        holder.itemView.tag = item
        holder.clickArea?.setOnClickListener {
            // Forwards itemView rather than clickArea, so the listener always sees the view tagged
            // in the line above.
            clickListener.onClick(holder.itemView)
        }
        holder.clickArea?.tag = item

        product.images.firstOrNull()?.src?.let { src ->
            holder.productImage?.loadWithCoil(src)
        }
        holder.productImage?.contentDescription = product.images.firstOrNull()?.altText
        holder.productName?.text = product.name
        holder.productColor?.text = product.color?.label

        val salesPrice = PriceFormatter.formatOrNull(product.price.current, locale)

        var wasPrice = PriceFormatter.formatOrNull(product.price.strike, locale)
        // Mark the strike price when the product carries a price annotation
        if (wasPrice != null && !product.productPriceAnnotation.isNullOrBlank()) {
            wasPrice += "*"
        }
        holder.productPrice?.setPrice(
            price = salesPrice,
            priceStrike = wasPrice,
            priceCurrentA11y = PriceFormatter.formatA11yOrNull(product.price.current),
            originalPriceA11y = PriceFormatter.formatA11yOrNull(product.price.strike)
        )

        // Reset first because rows are recycled; the hint block below turns the container back on
        // only when hintTexts is non-null.
        holder.productPrice?.isVisible = true
        holder.productNotAvailableTextContainer?.isVisible = false
        holder.productInfo?.contentDescription = item.cartItem?.altText
        cartItem.hintTexts?.let {
            holder.productNotAvailableTextContainer?.isVisible = true
            // Labels are joined with no separator, so each label must carry its own spacing.
            holder.productNotAvailableText?.text = it.joinToString(separator = "") {
                it.label
            }
        }


        // Only AVAILABLE products show the dropdowns, view1 and the total price. The discount
        // block below decides adjustmentView visibility again.
        if (product.availability == ProductAvailability.AVAILABLE) {
            showViews(holder, View.VISIBLE)
        } else {
            holder.adjustmentView?.isVisible = false
            showViews(holder, View.GONE)
        }

        holder.sizes?.apply {
            tag = item
            isVisible = product.skus.isNotEmpty()
            val sku = selectedSku
            text = sku?.size
            isVisible = product.skus.isNotEmpty()
            // A missing sku or inventory counts as 0, so inventory 0 flags the size.
            if ((sku?.inventory ?: 0) <= 0) {
                setWarning(true)
            } else {
                setWarning(false)
            }
            contentDescription = "${ContextCompat.getString(context, R.string.pds_a11y_size)}: ${sku?.size}, ${
                ContextCompat.getString(
                    context,
                    R.string.pds_a11y_size_hint
                )
            }"
        }
        holder.amount?.apply {
            tag = item
            text = "${cartItem.quantity}x"
            val sku = selectedSku
            // The amount is flagged only if the size is not. Inventory 2 with quantity 3 flags the
            // amount; inventory 0 flags only the size. If sizes is null, the check against false
            // fails and the amount is never flagged.
            val warning = ((sku?.inventory ?: 0) < cartItem.quantity) && holder.sizes?.hasWarning() == false
            setWarning(warning)
            contentDescription =
                "${ContextCompat.getString(context, R.string.pds_a11y_quantity)}: ${cartItem.quantity}, ${
                    ContextCompat.getString(
                        context,
                        R.string.pds_a11y_quantity_hint
                    )
                }"
        }

        // Adjust alpha of product image, texts and prices based on availability and warnings
        val alpha =
            if (product.availability == ProductAvailability.AVAILABLE
                && (holder.sizes?.hasWarning() == false)
                && (holder.amount?.hasWarning() == false)
            ) {
                1.0f
            } else {
                0.3f
            }
        // Dims image, name, colour and price to 0.3 when the product is unavailable, either
        // dropdown is flagged, or either dropdown view is missing, because the null comparisons
        // then fail.
        setViewAlpha(holder, alpha)

        holder.productOriginalPrice?.text = cartItem.totalPrice
        holder.productOriginalPrice?.contentDescription =
            "${ContextCompat.getString(holder.productOriginalPrice!!.context, R.string.pds_a11y_price)}: ${cartItem.totalPrice}"

        // Hidden again when there is no per-unit price, so a recycled row does not keep an old
        // value.
        product.price.currentPerUnit?.let {
            holder.productPricePerUnit?.apply {
                text = it.toString()
                isVisible = true
            }
        } ?: holder.productPricePerUnit?.apply { isVisible = false }

        // Both branches set visibility so recycled rows are reset; the annotation text is shown as
        // given.
        product.productPriceAnnotation?.let {
            holder.priceFixingAnnotation.isVisible = true
            holder.priceFixingAnnotation.text = it
        } ?: run {
            holder.priceFixingAnnotation.isVisible = false
        }

        holder.adjustmentView?.let { adjustmentView ->
            if (!cartItem.discounts.isNullOrEmpty()) {
                // Each discount becomes a (label, price) pair. The accessibility text reads every
                // pair and then the total discount price.
                val discounts = cartItem.discounts.map {
                    Pair(it.label, it.price)
                }
                adjustmentView.isVisible = true
                adjustmentView.setData(discounts, cartItem.totalDiscountPrice)
                adjustmentView.contentDescription = "${
                    discounts.joinToString { (discountText, discountPrice) ->
                        "${discountText}, $discountPrice"
                    }
                }, ${ContextCompat.getString(adjustmentView.context, R.string.product_cart_a11y_price)}" +
                        cartItem.totalDiscountPrice

            } else {
                adjustmentView.isVisible = false
            }
        }

        // Add wishlist logic for selected sku
        holder.wishlistBtn?.tag = true
        if (isOnWishlist) {
            // 0.5 is the progress where the add animation pauses (see the click handler), so an
            // item already on the wishlist starts at that frame.
            holder.wishlistBtn?.progress = .5f
        } else {
            holder.wishlistBtn?.progress = 0f
        }
        holder.wishlistBtn?.contentDescription =
            "${ContextCompat.getString(holder.wishlistBtn!!.context, R.string.wishlist_icon_a11y_description)}," +
                    " ${
                        ContextCompat.getString(
                            holder.wishlistBtn!!.context,
                            if (isOnWishlist) R.string.wishlist_icon_a11y_description_active else R.string.wishlist_icon_a11y_description_inactive
                        )
                    }"

        // Clears animator and update listeners left on this recycled view by an earlier bind
        // before a new click handler is set.
        holder.wishlistBtn?.removeAllAnimatorListeners()
        holder.wishlistBtn?.removeAllUpdateListeners()
        holder.wishlistBtn?.setOnClickListener {
            // Decided from WishlistManager at tap time, not from isOnWishlist captured at bind, so
            // it follows the state after earlier taps.
            val isAddedToWishlistAction = !WishlistManager.isOnWishlist(variantId)
            if (isAddedToWishlistAction) {
                wishlistListener?.onAddToWishlistClicked(
                    product = product,
                    variantId = cartItem.variantId,
                    optionId = cartItem.optionId,
                    trackingInfo = cartItem.trackingInfo,
                )
                // Plays from the start and pauses once progress reaches 0.5, the same frame a
                // bound on-wishlist row shows.
                holder.wishlistBtn.addAnimatorUpdateListener {
                    if (isAddedToWishlistAction && holder.wishlistBtn.progress >= .5f) holder.wishlistBtn.pauseAnimation()
                }
                holder.wishlistBtn.playAnimation()
            } else {
                // Removes the pausing update listener so resumeAnimation runs on past 0.5 to the
                // end.
                holder.wishlistBtn.removeAllUpdateListeners()
                holder.wishlistBtn.resumeAnimation()
                // Removal passes the selected sku's id as a string, while adding passes
                // cartItem.variantId and optionId.
                wishlistListener?.onRemoveFromWishlistClicked(variantId.toString())
            }
            // The description is updated at once from the chosen action, without waiting for the
            // listener's outcome.
            holder.wishlistBtn.contentDescription =
                "${ContextCompat.getString(holder.wishlistBtn.context, R.string.wishlist_icon_a11y_description)}," +
                        " ${
                            ContextCompat.getString(
                                holder.wishlistBtn.context,
                                if (isAddedToWishlistAction) R.string.wishlist_icon_a11y_description_active else R.string.wishlist_icon_a11y_description_inactive
                            )
                        }"
        }

        // Delete cart item
        holder.deleteBtn?.contentDescription = "${
            ContextCompat.getString(
                holder.deleteBtn!!.context,
                R.string.product_a11y_delete
            )
        }" + ", ${
            ContextCompat.getString(
                holder.deleteBtn!!.context,
                R.string.product_a11y_delete_hint
            )
        }"
        // Sends a RemoveFromCart event with an empty callback; the delete only happens if onEvent
        // was supplied.
        holder.deleteBtn?.setOnClickListener {
            onEvent.invoke(
                Event.RemoveFromCart(
                    variantId = cartItem.variantId,
                ) {}
            )
        }

        // The margin is set on every bind so the price's top spacing is fixed whatever the layout
        // started with.
        val topMarginValue =
            holder.itemView.resources.getDimensionPixelSize(R.dimen.grid_16)

        (holder.productPrice?.layoutParams as? ViewGroup.MarginLayoutParams)?.let { marginLayoutParams ->
            marginLayoutParams.topMargin = topMarginValue
        }
    }

    // Only these four views are dimmed; the dropdowns, hints and totals keep full opacity.
    private fun setViewAlpha(holder: ViewHolder, alpha: Float) {
        holder.productImage?.alpha = alpha
        holder.productName?.alpha = alpha
        holder.productColor?.alpha = alpha
        holder.productPrice?.alpha = alpha
    }

    // Shows or hides the controls that only make sense for an orderable product.
    private fun showViews(holder: ViewHolder, visibility: Int) {
        holder.view1?.visibility = visibility
        holder.amount?.visibility = visibility
        holder.sizes?.visibility = visibility
        holder.productOriginalPrice?.visibility = visibility
    }

    // Looks up all child views once per holder. placeHolder and priceFixingAnnotation are declared
    // non-null, so the layout must contain them or construction throws; the others are used
    // through safe calls.
    class ViewHolder(view: View, val clickListener: View.OnClickListener?) :
        RecyclerView.ViewHolder(view) {
        val clickArea = view.findViewById<View>(R.id.clickArea)
        val productImage = view.findViewById<ImageView>(R.id.productImage)
        val productInfo = view.findViewById<LinearLayout>(R.id.product_info)
        val placeHolder: View = view.findViewById(R.id.productImagePlaceholder)
        val productName = view.findViewById<TextView>(R.id.productName)
        val productColor = view.findViewById<TextView>(R.id.productColor)
        val productPrice = view.findViewById<PriceLayout>(R.id.productPrice)
        val productPricePerUnit = view.findViewById<TextView>(R.id.pricePerUnit)
        val wishlistBtn = view.findViewById<LottieAnimationView>(R.id.wishlistBtn)
        val deleteBtn = view.findViewById<ImageView>(R.id.removeFromCartButton)
        /**
         * The dropdown passes itself to clickListener; its tag, set on bind, tells the listener
         * which item was tapped.
         */
        val amount: DropDownView? = view.findViewById<DropDownView?>(R.id.dropdownAmount)?.apply {
            setOnClickListener(clickListener)
        }
        val sizes: DropDownView? = view.findViewById<DropDownView?>(R.id.dropdownSize)?.apply {
            setOnClickListener(clickListener)
        }
        val productOriginalPrice = view.findViewById<TextView>(R.id.productOriginalPrice)
        val adjustmentView = view.findViewById<AdjustmentView>(R.id.adjustment)
        val productNotAvailableText = view.findViewById<TextView>(R.id.productNotAvailableText)
        val productNotAvailableTextContainer = view.findViewById<LinearLayout>(R.id.productNotAvailableTextContainer)
        val view1 = view.findViewById<View>(R.id.view1)
        val endDecor = view.findViewById<View>(R.id.endDecor)
        val priceFixingAnnotation: TextView = view.findViewById(R.id.priceFixingAnnotation)
    }
}
