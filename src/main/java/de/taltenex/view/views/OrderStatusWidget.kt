/*
 * Binds an order's status view model to a card that shows a status text, an optional order date, a
 * Lottie animation and a progress bar, and records when the order has been shown. setData stores
 * the view model in the view's tag. playAnimation and saveOrderState read it back inside delayed
 * posts, so they act on whichever item is bound when they run. Database inserts run on the IO
 * scheduler and are collected in one CompositeDisposable, which is cleared when the view is
 * detached.
 */
package de.taltenex.view.views

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.inflate
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView

import de.taltenex.R
import de.taltenex.MainApplication
import de.taltenex.model.database.dao.OrderSeenDao
import de.taltenex.model.database.model.OrderSeenData
import de.taltenex.model.utils.Utils
import de.taltenex.view.shared.TiledCornerRadiusView
import de.taltenex.view.viewmodels.OrderState
import de.taltenex.view.viewmodels.OrderStatusVM

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.text.DateFormat
import java.util.Locale

import timber.log.Timber

class OrderStatusWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Progress is MAX_PROGRESS divided by the number of steps in the flow, times the step reached.
     * Store pickup has five steps (100 / 5 = 20 per step) and delivery has three (100 / 3 = 33
     * with integer division).
     */
    companion object {
        const val ANIMATION_TIME_MS = 1000L
        const val DISPLAY_TIME_MS = 3000L
        const val ONE_PROGRESS_STEP_ONLINE_STORE = 3
        const val ONE_PROGRESS_STEP_LOCAL_STORE = 5
        const val PROGRESS_STEP_PREPARED_FOR_SHIPPING = 2
        const val PROGRESS_STEP_SHIPPING_TO_SHOP = 3
        const val PROGRESS_STEP_READY_FOR_PICKUP = 4
        const val MAX_PROGRESS = 100
    }

    /**
     * This block must stay before the one that looks up the children. Kotlin runs init blocks in
     * declaration order, and findViewById finds nothing until the layout is inflated into this
     * FrameLayout.
     */
    init {
        inflate(R.layout.view_order_status, true)
    }

    private lateinit var text: TextView
    private lateinit var info: TextView
    private lateinit var image: LottieAnimationView
    private lateinit var progressbar: ProgressBar
    /**
     * Resolved on first use. It is null when the application is not a MainApplication or has no
     * database, and saveOrderState then logs -1 instead of inserting.
     */
    private val orderDao: OrderSeenDao? by lazy {
        (context.applicationContext as? MainApplication)?.database?.orderSeen()
    }
    private val disposables = CompositeDisposable()

    init {
        text = findViewById(R.id.order_status_text)
        info = findViewById(R.id.order_status_info)
        image = findViewById(R.id.status_icon)
        progressbar = findViewById(R.id.order_status_progressbar)
    }

    /**
     * Disposes pending inserts so their main-thread log callbacks do not run for a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
    }

    fun setData(item: OrderStatusVM) {
        // Kept in the tag because playAnimation and saveOrderState take no item and read it from
        // here.
        tag = item

        var textText = ""
        val date = item.orderDate?.let {
            DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.GERMAN).format(it)
        }
        // When orderDate is null the info text is left untouched, so it keeps whatever an earlier
        // setData call put there.
        date?.let {
            info.text =
                context.getString(R.string.order_state_date).replace("{date}", it, ignoreCase = true)
        }

        val animationResource: String
        // Remains 5 only for Transmitted and unknown states; every other branch overwrites it.
        var progress = 5

        val radius = resources.getDimensionPixelOffset(R.dimen.progressbar_corner_radius)
        val patternBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_progress_bar_pattern)
        val cornerRadiusDrawable = TiledCornerRadiusView(patternBitmap, radius.toFloat())

        // Reset to the normal drawable on every call. The error-like states below swap in the
        // tiled pattern, and a reused widget would otherwise keep it.
        progressbar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.progress_drawable)

        when (item.state) {
            OrderState.Transmitted -> {
                animationResource = "plane.json"
                textText = context.getString(R.string.order_state_transmitted)
            }
            OrderState.Processing -> {
                animationResource = "tshirt.json"
                // Gives 20 for store pickup (100 / 5 * 1) and 33 for delivery (100 / 3 * 1).
                progress = if (item.pickupInStore)
                    (MAX_PROGRESS / ONE_PROGRESS_STEP_LOCAL_STORE * (PROGRESS_STEP_PREPARED_FOR_SHIPPING - 1))
                else
                    (MAX_PROGRESS / ONE_PROGRESS_STEP_ONLINE_STORE * (PROGRESS_STEP_PREPARED_FOR_SHIPPING - 1))
                textText = context.getString(R.string.order_state_processing)
            }
            OrderState.PreparedForShipping -> {
                animationResource = "packet.json"
                // Gives 40 for store pickup (20 * 2) and 66 for delivery (33 * 2).
                progress = if (item.pickupInStore)
                    (MAX_PROGRESS / ONE_PROGRESS_STEP_LOCAL_STORE * PROGRESS_STEP_PREPARED_FOR_SHIPPING)
                else
                    (MAX_PROGRESS / ONE_PROGRESS_STEP_ONLINE_STORE * PROGRESS_STEP_PREPARED_FOR_SHIPPING)
                textText = context.getString(R.string.order_state_prepared_for_shipping)
            }
            OrderState.ShippingToShop -> {
                animationResource = "car.json"
                // Only the store-pickup step size is used here: 100 / 5 * 3 = 60.
                progress = MAX_PROGRESS / ONE_PROGRESS_STEP_LOCAL_STORE * PROGRESS_STEP_SHIPPING_TO_SHOP
                textText = context.getString(R.string.order_state_shipping_to_shop)
            }
            OrderState.ReadyForPickup -> {
                animationResource = "pointer.json"
                // Null when there is no pickup date or the Utils parser returns null. Otherwise
                // the Utils day and month are joined as day.month. and replace {date}.
                val dateString: String? =
                    item.pickUpDate?.let { Utils.getPickUpDateFormat(it, "")?.let { pickupDate ->
                        "${Utils.getGermanDay(pickupDate)}.${Utils.getGermanMonth(pickupDate)}."
                    } }
                dateString?.let {
                    textText = (context.getString(R.string.order_state_ready_for_pickup).replace(
                        "{date}",
                        it
                    ))
                } ?: run { textText = (context.getString(R.string.order_state_ready_for_pickup_nodate)) }

                // 100 / 5 * 4 = 80, which is one step short of full.
                progress = MAX_PROGRESS / ONE_PROGRESS_STEP_LOCAL_STORE * PROGRESS_STEP_READY_FOR_PICKUP
            }
            OrderState.PickedUp -> {
                progress = MAX_PROGRESS
                animationResource = "checkmark.json"
                textText = context.getString(R.string.order_state_picked_up)
            }
            OrderState.ShippingToHome -> {
                progress = MAX_PROGRESS
                animationResource = "car.json"
                textText = context.getString(R.string.order_state_shipping_to_home)
            }
            OrderState.Cancelled -> {
                progress = MAX_PROGRESS
                animationResource = "attention.json"
                // Error-like states fill the bar completely with the tiled pattern instead of the
                // normal progress drawable.
                progressbar.progressDrawable = cornerRadiusDrawable
                textText = context.getString(R.string.order_state_cancelled)
            }
            OrderState.NotPickedUp -> {
                progress = MAX_PROGRESS
                animationResource = "attention.json"
                progressbar.progressDrawable = cornerRadiusDrawable
                textText = context.getString(R.string.order_state_not_picked_up)
            }
            OrderState.ReturnsPartial -> {
                progress = MAX_PROGRESS
                animationResource = "checkmark.json"
                textText = context.getString(R.string.order_state_returned_partly)
            }
            OrderState.ReturnsCompleted -> {
                progress = MAX_PROGRESS
                animationResource = "checkmark.json"
                textText = context.getString(R.string.order_state_returned_completely)
            }
            OrderState.SoldOut -> {
                progress = MAX_PROGRESS
                animationResource = "attention.json"
                progressbar.progressDrawable = cornerRadiusDrawable
                textText = context.getString(R.string.order_state_sold_out)
            }
            OrderState.Lost -> {
                progress = MAX_PROGRESS
                animationResource = "attention.json"
                progressbar.progressDrawable = cornerRadiusDrawable
                textText = context.getString(R.string.order_state_lost)
            }
            else ->
                animationResource = "attention.json"
        }

        image.setAnimation(animationResource)
        progressbar.progress = progress
        text.text = textText
        playAnimation()
    }

    /**
     * Starts after ANIMATION_TIME_MS, either when the view model's flag is set or when forced. The
     * flag is cleared inside the delayed block, so one bind plays the animation once. Progress is
     * reset to 0 so the animation starts from its first frame.
     */
    fun playAnimation(forced: Boolean=false) {
        val viewModel = tag as? OrderStatusVM ?: return

        if (viewModel.playAnimation || forced){
            postDelayed({
                viewModel.playAnimation = false
                image.progress = 0f
                image.playAnimation()
            }, ANIMATION_TIME_MS)
        }
    }

    /**
     * When a listener is set, the theme's selectable-item ripple is put on the order_status_click
     * child. Clearing the listener removes that background (resource 0). Nothing happens if the
     * child is missing.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)

        val clickView = findViewById<View?>(R.id.order_status_click)
        clickView?.let {
            if (l == null) {
                it.setBackgroundResource(0)
            } else {
                val value = TypedValue()
                context.theme.resolveAttribute(
                    android.R.attr.selectableItemBackground, value,
                    true
                )
                it.setBackgroundResource(value.resourceId)
            }
        }
    }

    /**
     * After DISPLAY_TIME_MS the item is read from the tag at that moment, so a rebind during the
     * wait records the new item. Nothing is stored without a tag or an order id.
     */
    fun saveOrderState() {
        postDelayed({
            val viewModel = tag as? OrderStatusVM ?: return@postDelayed
            val orderId = viewModel.orderId ?: return@postDelayed

            // Only states whose numeric value is at least 5 are recorded.
            if (viewModel.state.value >= 5) {
                // The insert runs on the IO scheduler. Its returned id, or -1 when there is no
                // DAO, is logged on the main thread.
                val disposable = Flowable.fromCallable {
                    orderDao?.insert(
                        OrderSeenData(orderId, System.currentTimeMillis())
                    ) ?: -1L
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { Timber.d("Saved with id: %d", it) }
                disposables.add(disposable)
            }
        }, DISPLAY_TIME_MS)
    }
}
