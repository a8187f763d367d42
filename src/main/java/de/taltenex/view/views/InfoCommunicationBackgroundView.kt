/*
 * Draws a translucent full-view backdrop with a colored circle that grows out of a given
 * rectangle, and punches a transparent hole at that rectangle's center. initializeData stores the
 * rectangle and works out where the expanded circle should end up. animateIn and animateOut then
 * move the shared circle fields and the backdrop alpha between the two states, calling invalidate
 * on every frame so onDraw paints the current values. initializeData must run before the first
 * draw and before either animation.
 */
package de.taltenex.view.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.content.screenHeight
import android.content.screenWidth
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import kotlin.math.max

class InfoCommunicationBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val holePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, android.R.color.black)
            style = Paint.Style.FILL
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }

    /**
     * The color is read only on first access, which is normally the first onDraw. A later
     * initializeData call does not change it, and until initializeData runs circleColor is 0,
     * which is fully transparent.
     */
    private val circlePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = circleColor
            style = Paint.Style.FILL
        }
    }

    private val circleCenter: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, de.taltenex.R.color.taltenex_black)
            style = Paint.Style.FILL
        }
    }

    private val backgroundPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, de.taltenex.R.color.taltenex_white)
            style = Paint.Style.FILL
        }
    }

    /**
     * circleX, circleY and radius hold the live circle geometry. Both animators overwrite them,
     * and onDraw reads them.
     */
    private var circleX: Float = 0f
    private var circleY: Float = 0f
    private var radius: Float = 0f
    private var maxX: Float = 0f
    private var maxY: Float = 0f
    private var maxSize: Float = 0f
    private var circleColor: Int = 0
    private var animator: Animator? = null
    private var center: Rect = Rect()
    private var isBottom: Boolean = false
    private var borderY: Float = 0f

    private val holeRadius: Float by lazy {
        context.resources.getDimension(de.taltenex.R.dimen.info_communication_hole_radius)
    }

    private var backgroundRect: RectF = RectF()

    private val density: Float by lazy {
        context.resources.displayMetrics.density
    }

    init {
        // Software layer so the CLEAR xfermode of the hole paint cuts through the background
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * The circle starts inscribed in the rectangle: its center is the rectangle's center and its
     * radius is half the rectangle's width. The target center x is always screenWidth / 2.4. The
     * target y and size depend on which half of the screen the rectangle's center lies in.
     */
    fun initializeData(center: Rect, @ColorInt circleColor: Int) {
        this.center = center
        RectF(center).let {
            circleX = it.centerX()
            circleY = it.centerY()
            radius = it.width() / 2
        }
        this.circleColor = circleColor

        maxX = context.screenWidth() / 2.4f
        maxY = RectF(center).centerY().run {
            // Top half example at 1080x1920: maxSize = 864, top = margin_top - (960 - 864) =
            // margin_top - 96. borderY = top + maxSize is then the lower edge of the expanded
            // circle.
            if (this <= context.screenHeight() / 2) {
                maxSize = context.screenWidth() * 0.8f
                isBottom = false
                val top =
                    resources.getDimension(de.taltenex.R.dimen.info_communication_center_margin_top) - ((context.screenHeight() / 2) - maxSize)

                borderY = maxSize + top
                top
            } else {
                // Example at 1080x1920 with density 3: scaleHeight = 640 / 360 ≈ 1.78 and
                // scaleWidth = 360 / 640 = 0.5625. Their product is 1.0, so the radius is max(256,
                // 256) * 3 = 768 px.
                val scaleHeight = (context.screenHeight() / density) / 360f
                val scaleWidth = (context.screenWidth() / density) / 640f
                val scaleFactor = max(256f, scaleHeight * scaleWidth * 256f) * density
                maxSize = scaleFactor

                isBottom = true
                val top =
                    context.screenHeight() - resources.getDimension(de.taltenex.R.dimen.info_communication_center_margin_bottom)

                // top is the expanded circle's center, so top - maxSize is its upper edge.
                borderY = top - maxSize

                top
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The background rectangle spans the whole measured view, so the backdrop fills it.
        val width = MeasureSpec.getSize(measuredWidth).toFloat()
        val height = MeasureSpec.getSize(measuredHeight).toFloat()
        backgroundRect.set(0f, 0f, width, height)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // The order matters: the CLEAR hole is drawn last, so it erases both the circle and the
        // backdrop under it.
        canvas?.let {
            it.drawRect(backgroundRect, backgroundPaint)
            it.drawCircle(circleX, circleY, radius, circlePaint)
            it.drawCircle(
                RectF(center).centerX(),
                RectF(center).centerY(),
                holeRadius,
                holePaint
            )
        }
    }

    /**
     * Returns whether the circle expands from the bottom half, along with the y of its outer edge
     * facing the screen middle. These values are only meaningful after initializeData.
     */
    fun getCircleY(): Pair<Boolean, Float> = Pair(isBottom, borderY)

    fun animateIn() {
        // Cancelling first leaves a single animator writing the shared fields. Starting from the
        // current values lets a reversed animation continue smoothly from wherever the previous
        // one stopped.
        animator?.cancel()
        animator = ValueAnimator().apply {
            val centerXHolder =
                PropertyValuesHolder.ofFloat(CENTER_X, circleX, maxX)
            val centerYHolder =
                PropertyValuesHolder.ofFloat(CENTER_Y, circleY, maxY)

            val radiusHolder =
                PropertyValuesHolder.ofFloat(RADIUS, radius, maxSize)
            // Only the backdrop fades. Here it goes from 0 to 217 of 255. circlePaint keeps its
            // own alpha.
            val alphaHolder = PropertyValuesHolder.ofInt(ALPHA_VALUE, 0, 217)

            setValues(
                centerXHolder,
                centerYHolder,
                radiusHolder,
                alphaHolder
            )
            duration = 800
            addUpdateListener {
                // These keys must match the names given to the holders. The ValueAnimator has no
                // target, so the names serve only as lookup keys.
                circleX = it.getAnimatedValue(CENTER_X) as Float
                circleY = it.getAnimatedValue(CENTER_Y) as Float
                radius = it.getAnimatedValue(RADIUS) as Float
                backgroundPaint.alpha = it.getAnimatedValue(ALPHA_VALUE) as Int
                invalidate()
            }
            start()
        }
    }

    fun animateOut(animationEnd: Runnable) {
        // On Android, cancelling an animator also fires its onAnimationEnd. If this animation is
        // interrupted by another animateIn or animateOut, animationEnd still runs.
        animator?.cancel()
        animator = ValueAnimator().apply {
            // The circle returns to its initial geometry, recomputed from the stored rectangle.
            val centerXHolder =
                PropertyValuesHolder.ofFloat(CENTER_X, circleX, RectF(center).centerX())
            val centerYHolder =
                PropertyValuesHolder.ofFloat(CENTER_Y, circleY, RectF(center).centerY())

            val radiusHolder =
                PropertyValuesHolder.ofFloat(RADIUS, radius, RectF(center).width() / 2)
            val alphaHolder = PropertyValuesHolder.ofInt(ALPHA_VALUE, 217, 0)

            setValues(
                centerXHolder,
                centerYHolder,
                radiusHolder,
                alphaHolder
            )
            duration = 680
            addUpdateListener {
                circleX = it.getAnimatedValue(CENTER_X) as Float
                circleY = it.getAnimatedValue(CENTER_Y) as Float
                radius = it.getAnimatedValue(RADIUS) as Float
                backgroundPaint.alpha = it.getAnimatedValue(ALPHA_VALUE) as Int
                invalidate()
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    // This runs once the shrink finishes or is cancelled.
                    animationEnd.run()
                }
            })

            start()
        }
    }

    companion object {
        const val X_UP = 138f
        const val Y_UP = 72f

        const val X_DOWN = 146f
        const val Y_DOWN = 567f

        const val DEVICE_WIDTH = 360f
        const val DEVICE_HEIGHT = 640f

        const val CIRCLE_RADIUS = 256f

        /**
         * These are property names that key the animated values shared by both animators.
         */
        const val CENTER_X = "centerX"
        const val CENTER_Y = "centerY"
        const val RADIUS = "radius"
        const val ALPHA_VALUE = "alpha"
    }
}
