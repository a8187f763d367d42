/*
 * Shows a sticky add-to-cart bar that slides down into an overlay root view and slides back up
 * before it is detached. show and removeView share the animating flag, so neither starts while a
 * slide is pending or running. setProduct fills the price, an optional price-per-unit line and the
 * button state, the last through the ProductStatusDelegate defaults. The constructor's listener
 * handles clicks on both the button and the shipping link, while stickyListener hears each
 * non-animated detach.
 */
package de.taltenex.view.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.screenWidth
import android.view.View
import android.view.ViewGroup
import android.view.inflate
import android.view.underline
import android.widget.RelativeLayout
import android.widget.TextView
import de.taltenex.R
import de.taltenex.components.HxButton
import de.taltenex.model.adapter.delegates.ProductStatusDelegate
import de.taltenex.model.apimodel.SKUData
import de.taltenex.model.singletons.DeviceManager
import de.taltenex.model.utils.listener.StickyButtonListener
import de.taltenex.view.viewmodels.ProductState
import de.taltenex.view.viewmodels.ProductVM
import de.taltenex.view.viewmodels.ViewType

@SuppressLint("ViewConstructor")
class StickyShoppingButtonView
    (context: Context,
     val listener: View.OnClickListener,
     private val stickyListener: StickyButtonListener) : RelativeLayout(context), ProductStatusDelegate {

    // These lookups are lazy because the children only exist once init has inflated the layout
    // into this view.
    private val productPrice: PriceLayout by lazy { findViewById<PriceLayout>(R.id.productPrice) }
    private val productPricePerUnit: TextView? by lazy { findViewById<TextView>(R.id.pricePerUnit) }
    private val shippingLink: TextView by lazy { findViewById<TextView>(R.id.shippingLink) }
    private val addToCardBtn: HxButton by lazy { findViewById<HxButton>(R.id.addToCardSticky) }
    // True from the start of show or an animated removal until the animator ends or is cancelled,
    // or until show finds no anchor or root.
    var animating = false
    var current: View? = null

    init {
        inflate(R.layout.view_sticky_shopping_button, true)
        id = R.id.stickyButton
        addToCardBtn.setOnClickListener(listener)
        shippingLink.setOnClickListener(listener)
    }

    fun setProduct(item: ProductVM) {
        productPrice.setPrice(item.newPrice, item.oldPrice)

        // GONE frees the space when there is no price per unit; setting VISIBLE again covers a bar
        // that is reused for another product.
        item.getPricePerUnit(context)?.let {
            productPricePerUnit?.text = it
            productPricePerUnit?.visibility = View.VISIBLE
        } ?: run {
            productPricePerUnit?.visibility = View.GONE
        }

        shippingLink.underline()

        // Only the add-to-cart button is handed over; the timer text and layout are null, and the
        // availability start date goes in as the text.
        handleProductState(context, item, item.state, item.availableAsStartDate, null, addToCardBtn, null)
    }

    // An animated removal is ignored while detached or animating. It drops the parent's child at
    // index 1, slides the bar up, then calls itself with false to detach.
    fun removeView(animated: Boolean = true) {
        if (animated) {
            if (parent != null && !animating) {
                animating = true
                (parent as? ViewGroup)?.run {
                    if (childCount > 1) {
                        removeViewAt(1)
                    }
                }
                val view = this
                postDelayed({
                    view.animate()?.run {
                        // Moving by minus the measured height lifts the bar fully out of place,
                        // e.g. a 120 px bar ends at translationY -120.
                        translationYBy(-view.measuredHeight.toFloat())?.run {
                            duration = ANIMATION_DURATION
                            // Ending and cancelling both clear the flag and detach, so an
                            // interrupted slide still removes the bar and notifies.
                            setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    animating = false
                                    view.removeView(false)
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                    animating = false
                                    view.removeView(false)
                                }
                            })
                        }
                    }
                }, 1)

            }
        } else {
            (parent as? ViewGroup)?.run {
                removeView(this@StickyShoppingButtonView)
                // Only a removal that actually detaches the view notifies. An animated removal
                // notifies from here once its animation callback detaches the view.
                stickyListener.onStickyButtonRemoved()
            }
        }
    }

    // Ignored while attached or animating. After a 1 ms post on v, it measures the bar, inserts it
    // at index 0 of v's overlay root and slides it down.
    fun show(v: View?) {
        if (parent == null && !animating) {
            animating = true
            current = v

            val parent = DeviceManager.instance.getRootViewForOverlay(v)

            parent?.run {
                if (this.childCount == 1) {
                    removeViewAt(0)
                }
            }

            // Without both an anchor and a root the bar is never added and no animator runs, so
            // the flag is cleared here instead.
            if (v == null || parent == null) {
                animating = false
            }

            v?.let {
                val view = this
                it.postDelayed({
                    parent?.run {
                        view.requestLayout()
                        // Exact screen width with unspecified height yields a measuredHeight
                        // before the bar is laid out in the root; that height sets both the start
                        // offset and the slide distance.
                        view.measure(MeasureSpec.makeMeasureSpec(context.screenWidth(), MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                        addView(view, 0)
                        // Starting at minus the height and moving by plus the height ends at 0,
                        // e.g. -120 to 0 for a 120 px bar, over 500 ms.
                        view.translationY = -(view.measuredHeight.toFloat())
                        view.animate().translationYBy(view.measuredHeight.toFloat())?.run {
                            duration = ANIMATION_DURATION * 2
                            setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    animating = false
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                    animating = false
                                }
                            })
                        }
                    }

                }, 1)
            }
        }
    }

    override fun getSelectedSku(type: ViewType?): SKUData? = super<ProductStatusDelegate>.getSelectedSku(type)

    override fun hasNoSkuWithQuantity(list: ArrayList<SKUData>): Boolean = super<ProductStatusDelegate>.hasNoSkuWithQuantity(list)

    override fun isStateAvailableLater(state: ProductState?): Boolean = super<ProductStatusDelegate>.isStateAvailableLater(state)

    override fun isStateAvailableLater(type: ViewType?): Boolean = super<ProductStatusDelegate>.isStateAvailableLater(type)

    override fun isSoldOut(item: ViewType?): Boolean =  super<ProductStatusDelegate>.isSoldOut(item)

    override fun handleProductState(context: Context?, type: ViewType?, state: ProductState?, text: String?, productTimerText: TextView?, button: HxButton?, layoutAtc: View?) =
            super<ProductStatusDelegate>.handleProductState(context, type, state, text, productTimerText, button, layoutAtc)

    companion object {
        private const val ANIMATION_DURATION = 250L
    }
}
