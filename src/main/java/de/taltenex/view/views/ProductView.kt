/*
 * Binds a ProductVM into an inflated product tile and runs its wishlist heart toggle. The
 * constructor inflates the layout and either sizes one element from the screen width or adds
 * vertical padding. setProduct then fills the name, image, labels, price, colors and badge, and
 * wires the click handler. A click flips item.liked and the local liked flag, plays or resumes the
 * Lottie animation, registers a WishlistManager callback and notifies the WishlistListener.
 * isExecuteWishlistChange blocks further clicks until that callback or the one-second
 * unlockClickEvent timer clears it, and the animator listener halts the like animation at its
 * midpoint.
 */
package de.taltenex.view.views

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.showPushOverlay
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.loadWithGlideIntoImageView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.airbnb.lottie.LottieAnimationView
import de.taltenex.R
import de.taltenex.model.product.helper.ProductSkuHelper
import de.taltenex.model.singletons.WishlistManager
import de.taltenex.model.utils.Constants
import de.taltenex.model.utils.communication.NotificationHelper
import de.taltenex.model.utils.configuration.ElementWidthCalculator
import de.taltenex.model.utils.configuration.ScreenManager
import de.taltenex.model.utils.listener.WishlistListener
import de.taltenex.view.viewmodels.ProductVM
import timber.log.Timber

class ProductView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    @LayoutRes layoutId: Int = R.layout.delegate_product,
    elementWidthCalculator: ElementWidthCalculator? = null
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Set on each accepted click and cleared by the WishlistManager callback or by
     * unlockClickEvent after delay ms, whichever runs first.
     */
    private var isExecuteWishlistChange = false

    private val productName by lazy { findViewById<AppCompatTextView>(R.id.productName) }
    private val productImage by lazy { findViewById<ImageView>(R.id.productImage) }
    private val productBadge by lazy { findViewById<ImageView>(R.id.productBadge) }
    private val productImagePlaceholder by lazy { findViewById<View>(R.id.productImagePlaceholder) }
    private val labelFlexbox by lazy { findViewById<LabelView>(R.id.labelFlexbox) }
    private val productPrice by lazy { findViewById<PriceLayout>(R.id.productPrice) }
    /**
     * Typed nullable so a layoutId without a pricePerUnit view is tolerated; every use goes
     * through ?.
     */
    private val productPricePerUnit by lazy { findViewById<TextView?>(R.id.pricePerUnit) }
    private var wishlistListener: WishlistListener? = null
    /**
     * Mirrors item.liked for the animator listener, which has no reference to the bound item.
     */
    private var liked = false
    private val wishlistButton by lazy { findViewById<LottieAnimationView>(R.id.wishlistButton) }
    private val procuctColorsView by lazy { findViewById<ProductColorLayout>(R.id.colorsContainer) }
    private var productTransitionName: String? = null
    private var skuUniqueId: String? = null

    private val padding by lazy { resources.getDimensionPixelSize(R.dimen.product_margin) }

    init {
        inflate(context, layoutId, this)
        // With a calculator, the element it picks from this view gets a width computed from the
        // screen width; without one, the view gets product_margin padding at top and bottom
        // instead.
        if (elementWidthCalculator != null) {
            val element = elementWidthCalculator.getElement(this)
            val layoutParams = element.layoutParams
            layoutParams.width = elementWidthCalculator.calculateElementWidth(ScreenManager(context).getScreenWidth())
            element.layoutParams = layoutParams
        } else {
            setPadding(0, padding, 0, padding)
        }
    }

    fun getProductImageView(): View = productImage

    fun setListener(listener: WishlistListener?) {
        wishlistListener = listener
    }

    fun setProduct(item: ProductVM, comingSoon : Boolean? = false) {
        // The bound ProductVM is stored as the view tag so it can be read back from the view
        // itself.
        tag = item
        productName.text = item.title

        skuUniqueId = item.skuUniqueId

        // Reset to fully opaque on every bind before the image loader below receives it along with
        // the placeholder animation duration.
        productImagePlaceholder.alpha = 1.0f
        // Built from the item id, so each product image gets its own shared-element transition
        // name.
        productTransitionName = context.getString(R.string.transition_product_image, item.id)
        ViewCompat.setTransitionName(productImage, productTransitionName)

        item.imageUrl?.let { productImage.loadWithGlideIntoImageView(it, productImagePlaceholder, Constants.IMAGE_PLACEHOLDER_ANIMATION_DURATION) }

        labelFlexbox.showLabels(item.labels)
        productPrice.setPrice(item.newPrice, item.oldPrice)

        val pricePerUnit = item.getPricePerUnit(context)
        // With a per-unit price, the price layout loses its padding. Without one, half of
        // product_ppu_height goes above and half below; for example, 40px gives 20px top and 20px
        // bottom.
        if (pricePerUnit != null) {
            productPricePerUnit?.visibility = View.VISIBLE
            productPricePerUnit?.text = pricePerUnit
            productPrice.setPadding(0, 0, 0, 0)
        } else {
            productPricePerUnit?.visibility = View.GONE
            val ppuHeight = resources.getDimensionPixelSize(R.dimen.product_ppu_height) / 2
            productPrice.setPadding(0, ppuHeight, 0, ppuHeight)
        }

        procuctColorsView?.setColors(item.productColors)

        val badge = item.badge
        // The badge shows only when item.badge is set and its drawable resolves; either missing
        // case hides it.
        if (badge != null) {
            val stickerResource = ContextCompat.getDrawable(context, badge.res)
            if (stickerResource != null) {
                productBadge.setImageDrawable(stickerResource)
                productBadge.visibility = View.VISIBLE
            } else {
                productBadge.visibility = View.GONE
            }
        } else {
            productBadge.visibility = View.GONE
        }

        liked = item.liked

        // Before rebinding, any running animation is paused and the midpoint listener removed.
        // Progress is then set directly, with 0.5 as the liked frame and 0 as the unliked one.
        if (item.likeable) {
            wishlistButton.pauseAnimation()
            wishlistButton.removeUpdateListener(animator)
            wishlistButton.visibility = View.VISIBLE
            if (item.liked) {
                wishlistButton.progress = 0.5f
            } else {
                wishlistButton.progress = 0f
            }

            // The lambda captures this item, and item.liked read at click time decides between
            // remove and add.
            wishlistButton.setOnClickListener {
                Timber.tag("RECO_WISH").d("wish cliked liked: %s", item.liked)
                if (item.liked) {
                    // Keeps this product's SKUs that WishlistManager reports as on the wishlist,
                    // then maps them to their ids as strings.
                    val unliked = item.skus?.filter { WishlistManager.instance.isOnWishlist(it.skuUniqueId) }
                    val sku = unliked?.map { it.skuUniqueId.toString() }

                    // Removal proceeds only when no animation is running, no change is pending and
                    // at least one wished SKU exists; the first id keys the callback.
                    if (wishlistButton.isAnimating.not() && isExecuteWishlistChange.not() && sku?.isNotEmpty() == true) {
                        Timber.tag("RECO_WISH").d("remove item")
                        val transactionId = sku.first()

                        isExecuteWishlistChange = true

                        // Without the midpoint listener, the resumed animation runs on from the
                        // paused liked frame instead of stopping at 0.5.
                        wishlistButton.removeUpdateListener(animator)
                        wishlistButton.resumeAnimation()

                        item.liked = false
                        liked = false

                        // Registered before the listener is notified, so the callback is already
                        // in place if the removal completes synchronously; the same id is then
                        // passed to resetClickCallbackWithDelay.
                        WishlistManager.instance.addClickCallback(transactionId) {
                            isExecuteWishlistChange = false
                            Timber.tag("RECO_WISH").d("remove item callback")
                        }

                        wishlistListener?.onRemoveFromWishlistClicked(sku)
                        WishlistManager.instance.resetClickCallbackWithDelay(transactionId)

                        unlockClickEvent()
                    }
                } else {
                    // For coming-soon items, the push overlay appears when notifications for
                    // "reminder" are not enabled. The cast may yield null when context is not an
                    // Activity, and the add still proceeds afterwards.
                    if(comingSoon==true){
                        if(!NotificationHelper.areNotificationsEnabled(context, "reminder")) {
                            context.showPushOverlay(context as? Activity)
                        }
                    }
                    // Adding uses the first available SKU from ProductSkuHelper, and with none
                    // nothing more happens. Unlike removal, a running animation does not block
                    // this path.
                    val helper = ProductSkuHelper(item.skus)
                    val firstSku = helper.getFirstAvailableSKU()

                    if (firstSku != null && isExecuteWishlistChange.not()) {
                        Timber.tag("RECO_WISH").d("add item")
                        isExecuteWishlistChange = true

                        // The midpoint listener is attached so playback from 0 stops at the liked
                        // frame, because liked is set to true right after.
                        wishlistButton.addAnimatorUpdateListener(animator)
                        wishlistButton.playAnimation()

                        item.liked = true
                        liked = true

                        WishlistManager.instance.addClickCallback(firstSku) {
                            isExecuteWishlistChange = false
                            Timber.tag("RECO_WISH").d("add item callback")
                        }

                        wishlistListener?.onAddToWishlistClicked(item, firstSku, null, null)
                        WishlistManager.instance.resetClickCallbackWithDelay(firstSku)
                        unlockClickEvent()
                    }
                }
            }
        } else {
            wishlistButton.visibility = View.GONE
        }
    }

    // Holds the liked state at the animation's midpoint.
    private val animator = ValueAnimator.AnimatorUpdateListener {
        // Both conditions are needed: during an unlike run liked is false, so the animation passes
        // 0.5 undisturbed.
        if (liked && wishlistButton.progress >= 0.5f) {
            wishlistButton.pauseAnimation()
        }
    }

    /**
     * Posted to the main looper so the guard clears after delay ms even if the WishlistManager
     * callback never fires.
     */
    private fun unlockClickEvent() {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                isExecuteWishlistChange = false
            },
            delay
        )
    }

    companion object {
        /**
         * Milliseconds before unlockClickEvent clears isExecuteWishlistChange.
         */
        const val delay = 1000L
    }
}
