/*
 * Shows a full-screen modal overlay on top of an activity's content, configured through a small
 * builder DSL. The constructor inflates the layout and hides all text elements. It then places the
 * text block relative to the background circle computed by `InfoCommunicationBackgroundView`.
 * `show()` attaches the view, animates the background in and fades the texts in, and the close
 * handlers are wired only once that fade ends. `closeView()` removes those handlers, fades the
 * texts out and hands `removeSelf()` to the background's exit animation, so calls go `create`,
 * then `show`, then `closeView`.
 */
package de.taltenex.view.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.screenHeight
import android.graphics.Rect
import android.view.ViewGroup
import android.view.inflate
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentActivity
import de.taltenex.R
import de.taltenex.model.singletons.DeviceManager
import java.lang.ref.WeakReference

/**
 * InfoCommunicationView.Description
 *
 * Modal view shown to the user. This view serves as
 * an information view for notifying the user about new
 * informations regarding the app or status of the account.
 *
 */
class InfoCommunicationView private constructor(context: Context): ConstraintLayout(context) {

    // MARK: - Properties
    private var activity: WeakReference<FragmentActivity>? = null

    /**
     * These are nullable because `findViewById` returns null when the layout lacks the id; every
     * later use goes through safe calls.
     */
    private var closeIcon: ImageView? = null
    private var headline: TextView? = null
    private var copy: TextView? = null
    private var action: TextView? = null
    private var background: InfoCommunicationBackgroundView? = null

    // MARK: - Constructor
    /**
     * Builder class for creating an InfoCommunicationView.
     * @constructor Create empty Builder
     */
    class Builder() {
        /**
         * Defaults apply when a setter is not called: null texts, an empty `Rect` for `center` and
         * 0 for `color`. All of them are passed on unchanged.
         */
        internal var headline: String? = null
        internal var center: Rect = Rect()
        internal var color: Int = 0
        internal var copy: String? = null

        /**
         * Runs the DSL block on the fresh builder, which is how `create` fills it in.
         */
        constructor(init: Builder.() -> Unit): this() {
            this.init()
        }

        /**
         * Headline of the InfoCommunicationView.
         *
         * @param value Headline text
         * @return Builder object
         */
        fun headline(value: (Builder)-> String): Builder {
            // The lambda receives the builder itself, so it can read values already set, such as
            // `center`, while computing the headline.
            headline = value(this)
            return this
        }

        /**
         * Copy text of the InfoCommunicationView.
         *
         * @param value Copy text
         * @return Builder object
         */
        fun copy(value: (Builder)-> String): Builder {
            copy = value(this)
            return this
        }

        /**
         * Position of the rect, the circle should zoom from.
         *
         * @param value Rect
         * @return Builder object
         */
        fun center(value: (Builder) -> Rect): Builder {
            center = value(this)
            return this
        }

        /**
         * Color of the background circle.
         *
         * @param value Color
         * @return Builder object
         */
        fun color(value: (Builder) -> Int): Builder {
            color = value(this)
            return this
        }


        /**
         * Creates the InfoCommunicationView for the given activity.
         *
         */
        fun build(activity: FragmentActivity): InfoCommunicationView {
            // The activity serves both as the view's `Context` and as the host whose content frame
            // receives the view.
            return InfoCommunicationView(activity, this@Builder)
        }
    }

    /**
     * Constructor
     *
     * @param builder Builder object which holds the input values
     */
    constructor(activity: FragmentActivity, builder: Builder) : this(activity) {
        // With a weak reference the overlay does not keep the activity alive. If the activity is
        // collected, `show` and `removeSelf` silently skip the add or remove.
        this.activity = WeakReference(activity)
        // The child views must be inflated before the lookups below.
        inflate(R.layout.info_communication_view, true)
        // A clickable root consumes touches, so taps do not reach the views underneath the
        // overlay.
        isClickable = true

        // Get views.
        this.closeIcon = this.findViewById<ImageView>(R.id.close_icon)?.apply {
            // Example: with a screen height of 2000, a `center.bottom` of 800 is below the
            // threshold of 1000 and yields white. A value of 1200 yields black.
            val color = if(builder.center.bottom.toFloat() < context.screenHeight() / 2.0f) R.color.taltenex_white else R.color.taltenex_black
            // `mutate()` keeps the tint from changing the drawable state shared with other users
            // of this icon.
            val icon = ContextCompat.getDrawable(context, R.drawable.ic_close_24dp)?.mutate()
            icon?.setTint(ContextCompat.getColor(context, color))
            this.setImageDrawable(icon)
            val statusBarHeight = DeviceManager.getInstance().statusBarHeight
            // Pushes the icon below the status bar, since the overlay covers the whole screen.
            this.updatePadding(top = statusBarHeight)
            // The icon starts invisible, as do all the text views, so `setTextAlpha` can fade them
            // in together.
            this.alpha = 0f
        }
        this.headline = this.findViewById<TextView>(R.id.headline)?.apply {
            this.text = builder.headline
            this.alpha = 0f
        }
        this.copy = this.findViewById<TextView>(R.id.copy)?.apply {
            this.text = builder.copy
            this.alpha = 0f
        }

        this.action = this.findViewById<TextView>(R.id.action)?.apply {
            this.alpha = 0f
        }

        this.background = this.findViewById<InfoCommunicationBackgroundView>(R.id.background)?.apply {
            // `initializeData` must run first, because `getCircleY` reads the data it stores.
            initializeData(builder.center, builder.color)

            val translateY = this.getCircleY().second
            // When the flag is true, the headline is pushed down to `translateY` plus the margin.
            // Otherwise the text chain is re-anchored from the bottom of the parent.
            if(this.getCircleY().first) {
                (this@InfoCommunicationView.headline?.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                    this.topMargin = (translateY + this@apply.context.resources.getDimensionPixelSize(R.dimen.info_communication_text_margin)).toInt()
                    this@InfoCommunicationView.headline?.layoutParams = this
                }
            } else {
                (this@InfoCommunicationView.headline?.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                    // -1 is `ConstraintLayout`'s unset value. The top constraint is cleared so
                    // that it does not fight the new bottom constraint. A missing view id also
                    // falls back to unset.
                    this.topToTop = -1
                    this.bottomToTop = this@InfoCommunicationView.copy?.id ?: -1
                    this@InfoCommunicationView.headline?.layoutParams = this
                }

                (this@InfoCommunicationView.copy?.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                    this.topToBottom = -1
                    this.bottomToTop = this@InfoCommunicationView.action?.id ?: -1
                    this@InfoCommunicationView.copy?.layoutParams = this
                }

                (this@InfoCommunicationView.action?.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                    this.topToBottom = -1
                    this.bottomToBottom = LayoutParams.PARENT_ID
                    val margin = context.resources.getDimensionPixelSize(R.dimen.info_communication_text_margin)
                    // Example: with a screen height of 2000, a `translateY` of 1200 and a margin
                    // of 32, `bottomMargin` is 832. This puts the action 32px above `translateY`.
                    this.bottomMargin = (context.screenHeight() - translateY + margin).toInt()
                    this@InfoCommunicationView.action?.layoutParams = this
                }
            }
        }
    }

    // MARK: - Private Functions
    private fun setTextAlpha(value: Float) {
        // A single alpha drives all four elements, so they always fade in and out in step.
        closeIcon?.alpha = value
        headline?.alpha = value
        copy?.alpha = value
        action?.alpha = value
    }

    // MARK: - Lifecycle
    /** Shows the view on the screen */
    fun show() {
        // The view goes into the activity's content frame; the animations below start even when
        // the activity is gone.
        activity?.get()?.let {
            it.findViewById<ViewGroup>(android.R.id.content)?.addView(this)
        }

        this.background?.animateIn()

        // Show inner elements.
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 400L
            interpolator = DecelerateInterpolator()
            // The fade waits 400ms after `animateIn` is triggered and then runs for 400ms.
            startDelay = 400L

            addUpdateListener { setTextAlpha(it.animatedValue as Float) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    // The close handlers are attached only after the fade-in, so the overlay
                    // cannot be closed while it is still appearing.
                    this@InfoCommunicationView.closeIcon?.setOnClickListener { this@InfoCommunicationView.closeView() }
                    this@InfoCommunicationView.action?.setOnClickListener { this@InfoCommunicationView.closeView() }
                }
            })

            start()
        }
    }

    /** Closes the view, removes it from its parent afterwards */
    fun closeView() {
        // `removeSelf` is handed to `animateOut` as its callback rather than being called directly
        // here.
        this.background?.animateOut { this.removeSelf() }

        // Hide inner elements.
        ValueAnimator.ofFloat(1f, 0f).apply {
            // The fade-out takes 160ms, much shorter than the fade-in.
            duration = 160L
            interpolator = DecelerateInterpolator()

            addUpdateListener { setTextAlpha(it.animatedValue as Float) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    super.onAnimationStart(animation)
                    // The handlers are cleared as the fade starts, so further taps cannot start a
                    // second close.
                    this@InfoCommunicationView.closeIcon?.setOnClickListener(null)
                    this@InfoCommunicationView.action?.setOnClickListener(null)
                }
            })

            start()
        }
    }

    /** Removes the current view from its parent */
    fun removeSelf() {
        activity?.get()?.let {
            // This is the counterpart of the `addView` in `show`; nothing is removed if the
            // activity was collected.
            it.findViewById<ViewGroup>(android.R.id.content)?.removeView(this)
        }
    }

    companion object {
        /**
         * This is the entry point, since the `Context` constructor is private. It builds the
         * builder from the DSL block and then the view.
         */
        fun create(activity: FragmentActivity, builder: Builder.() -> Unit): InfoCommunicationView {
            return Builder(builder).build(activity)
        }
    }
}
