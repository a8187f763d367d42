/*
 * Builds an overlapping stack of up to three order cards from an OrderListVM and, when there is
 * more than one order, expands it into a vertical list on tap. setData creates the cards back to
 * front, shrinking, lowering and nudging down the rear ones, then fixes the stack's collapsed
 * height. A click on a multi-card stack calls openCardPile, which chains the cards with
 * ConstraintSet constraints inside a delayed AutoTransition. Its listener grows the stack's height
 * alongside the transition, and the caller's click listener is handed to the cards only once the
 * transition ends.
 */
package de.taltenex.view.views

import android.animation.ValueAnimator
import android.content.Context
import android.content.screenWidth
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import de.taltenex.R
import de.taltenex.model.tracking.TrackingHelper
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.view.viewmodels.OrderListVM
import de.taltenex.view.viewmodels.OrderStatusVM

class OrderStatusStack @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Five percent of screen width; setData adds half of it to the collapsed height for each card
     * behind the front one.
     */
    private val offset by lazy { context.screenWidth() * 0.05F }
    /**
     * Collapsed height set by setData; openCardPile animates from it.
     */
    private var closedHeight = 0
    private var listener: View.OnClickListener? = null
    private var item: OrderListVM? = null
    /**
     * Created on first use, which is the first stack click.
     */
    private val trackingHelper: TrackingHelper by lazy { TrackingHelper(TrackingManager.getInstance(context)) }

    private val ids: ArrayList<Int>

    init {
        id = R.id.order_status_stack
        ids = arrayListOf(R.id.order_status_item_0, R.id.order_status_item_1, R.id.order_status_item_2)
        clipChildren = false
    }

    fun setData(item: OrderListVM, listener: OnClickListener?) {
        this.listener = listener
        this.item = item

        val orderPile = arrayListOf<OrderStatusVM>()
        item.orders.forEach {
            orderPile.add(it)
        }

        // Scale of the rearmost card; with 3 orders it is 1 - 2*0.05 = 0.9, then 0.95, and the
        // front card reaches 1.0.
        var scaleMod = 1.0F - ((orderPile.size - 1) * 0.05F)
        // Elevation of the rearmost card, chosen so that adding grid_1 per card leaves the front
        // card at exactly grid_4.
        val topElevation = resources.getDimension(R.dimen.grid_4) - resources.getDimension(R.dimen.grid_1) * (orderPile.size - 1)
        var previousItemWidget: OrderStatusWidget? = null
        val wrapSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        var view: OrderStatusWidget? = null
        // Clears cards and arrow from any earlier call before rebuilding.
        removeAllViews()
        // Cards are added back to front, each one slightly larger and raised above the previous one
        ((orderPile.size - 1) downTo 0).forEach { i ->
            val order = orderPile[i]
            view = OrderStatusWidget(context).apply {
                id = ids[i]
                setData(order)
                // Measured at full screen width with unbounded height so measuredHeight can size
                // the layout params and the scale offset.
                measure(
                    MeasureSpec.makeMeasureSpec(context.screenWidth(), MeasureSpec.EXACTLY),
                    wrapSpec
                )
                scaleX = scaleMod
                scaleY = scaleMod
                // Pushes a shrunken card down so its edge peeks below the front card; with scale
                // 0.9 and height 200 px this is (200 - 180) * 1.5 = 30 px.
                translationY = (measuredHeight - (measuredHeight * scaleMod)) * 1.5F

                layoutParams = LayoutParams(context.screenWidth(), measuredHeight)
                elevation = previousItemWidget?.elevation?.plus(resources.getDimension(R.dimen.grid_1))
                    ?: topElevation
                // A lone card takes the click itself; in a pile the cards get it only after
                // expanding.
                if (orderPile.size == 1) {
                    setOnClickListener(listener)
                }
            }

            scaleMod += 0.05F

            addView(view)

            previousItemWidget = view
        }

        // After the loop, view holds index 0, the front card.
        view?.saveOrderState()

        if (orderPile.size > 1) {
            setOnClickListener {
                openCardPile()
                trackingHelper.trackClickOnOrderHistory()
            }

            val arrowView = ImageView(context).apply {
                id = R.id.order_status_arrow
                visibility = View.VISIBLE

                // Matches the front card's elevation so the arrow is drawn at its level.
                elevation = this@OrderStatusStack.findViewById<View>(R.id.order_status_item_0)?.elevation ?: 0F

                setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_pull))
                // Constrained below the front card, then lifted up by grid_16.
                translationY = -resources.getDimension(R.dimen.grid_16)

                measure(wrapSpec, wrapSpec)
                val arrayParams = LayoutParams(measuredWidth, measuredHeight).apply {
                    this.topToBottom = R.id.order_status_item_0
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                }
                layoutParams = arrayParams
            }
            addView(arrowView)
        }

        // Front card height plus grid_8 plus the peeking room; e.g. height 200, grid_8 64, screen
        // 1080 px and 3 cards gives 200 + 64 + 2 * 27 = 318.
        closedHeight = view?.measuredHeight?.let { h ->
            h + context.resources.getDimensionPixelSize(R.dimen.grid_8) + ((orderPile.size - 1) * (offset / 2))
        }?.toInt() ?: 0

        layoutParams = layoutParams.apply {
            height = closedHeight
        }
        invalidate()
    }

    private fun openCardPile() {
        val transition = AutoTransition().apply {
            duration = 250
            addListener(object : Transition.TransitionListener {
                // Looked up when the transition is built, before the constraint changes are
                // applied.
                var view_0: OrderStatusWidget? = findViewById(R.id.order_status_item_0)
                var view_1: OrderStatusWidget? = findViewById(R.id.order_status_item_1)
                var view_2: OrderStatusWidget? = findViewById(R.id.order_status_item_2)

                override fun onTransitionEnd(trans: Transition) {
                    // Marks the list item as expanded and passes the caller's listener to each
                    // card that exists.
                    item?.expanded = true
                    view_0?.apply {
                        setOnClickListener(listener)
                        playAnimation(true)
                        saveOrderState()
                    }
                    view_1?.apply {
                        setOnClickListener(listener)
                        playAnimation(true)
                        saveOrderState()
                    }
                    view_2?.apply {
                        setOnClickListener(listener)
                        playAnimation(true)
                        saveOrderState()
                    }
                }

                override fun onTransitionResume(trans: Transition) {}
                override fun onTransitionPause(trans: Transition) {}
                override fun onTransitionCancel(trans: Transition) {}

                override fun onTransitionStart(trans: Transition) {
                    findViewById<View>(R.id.order_status_arrow)?.visibility = View.GONE

                    val singletonOffset = resources.getDimension(R.dimen.grid_8)
                    // Target height: the first card in full plus each further card minus grid_8,
                    // because those cards are shifted up by that much to overlap.
                    val finalHeight = (view_0?.measuredHeight ?: 0) +
                            ((view_1?.measuredHeight?.minus(singletonOffset))?.toInt() ?: 0) + ((view_2?.measuredHeight?.minus(singletonOffset))?.toInt() ?: 0)
                    // Grow the stack's height along with the transition
                    val anim = ValueAnimator.ofInt(closedHeight, finalHeight).apply {
                        // Shares duration and interpolator so height and card movement stay in
                        // step.
                        duration = trans.duration
                        this.interpolator = trans.interpolator
                        this.addUpdateListener {
                            layoutParams = layoutParams.apply {
                                height = animatedValue as Int
                            }
                            this@OrderStatusStack.requestLayout()
                        }
                    }
                    anim.start()

                    // Undoes the scale and translation from setData; later cards are raised by one
                    // or two grid_8 steps to overlap the card above.
                    view_0?.apply {
                        animate().scaleX(1.0F).scaleY(1.0F).translationY(0F).setDuration(trans.duration)
                    }
                    view_1?.apply {
                        animate().scaleX(1.0F).scaleY(1.0F).translationY(0F - singletonOffset).setDuration(trans.duration)
                    }
                    view_2?.apply {
                        animate().scaleX(1.0F).scaleY(1.0F).translationY(0F - singletonOffset * 2).setDuration(trans.duration)
                    }
                }
            })
        }

        // Has to be called before applyTo, or the constraint change jumps instead of animating.
        TransitionManager.beginDelayedTransition(this, transition)

        // Copies the current constraints so only the connections below change.
        val currentSet = ConstraintSet().apply {
            clone(this@OrderStatusStack)
        }

        findViewById<View>(R.id.order_status_item_0)?.let { view0 ->
            val view1 = findViewById<View>(R.id.order_status_item_1)
            view1?.let {
                // Chains card 1 under card 0, and card 2 under card 1, each raised to grid_4
                // elevation.
                currentSet.connect(it.id, ConstraintSet.TOP, view0.id, ConstraintSet.BOTTOM)
                currentSet.setElevation(view1.id, resources.getDimension(R.dimen.grid_4))
                val view2 = findViewById<View>(R.id.order_status_item_2)
                view2?.let {
                    currentSet.connect(it.id, ConstraintSet.TOP, view1.id, ConstraintSet.BOTTOM)
                    currentSet.setElevation(view2.id, resources.getDimension(R.dimen.grid_4))
                }
            }
        }

        currentSet.applyTo(this)
    }
}
