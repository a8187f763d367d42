/*
 * Draws a scanner frame: a full-view blocker fill with a box-shaped hole, four rounded corner
 * brackets around the hole and an optional caption above or below it. onSizeChanged computes every
 * layout rectangle, and because these are lateinit it must run before onDraw. Without camera
 * permission, onDraw fills the whole view black and skips the hole, brackets and caption. shake()
 * runs a ValueAnimator whose values reach onAnimationUpdate, which stores a horizontal offset and
 * invalidates; onDraw then shifts the hole and brackets by that offset through a translation
 * matrix.
 */
package de.taltenex.view.views

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import de.taltenex.R

class ScanOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ValueAnimator.AnimatorUpdateListener {

    private val mBlockerPaint = Paint()
    private val mCornerPaint = Paint()
    private val mTextPaint = Paint()
    private val mBoxWidth: Int
    private val mBoxHeight: Int
    private val mBoxRadius: Float
    private val mLineThickness: Float
    private val mLineLength: Float
    /**
     * Whole-view rectangle that the blocker paint fills.
     */
    private lateinit var mBlockerRect: RectF
    /**
     * Area left uncovered by the blocker; its horizontal centre also anchors the caption.
     */
    private lateinit var mViewRect: RectF
    private lateinit var mLeftTop: RectF
    private lateinit var mLeftBottom: RectF
    private lateinit var mRightTop: RectF
    private lateinit var mRightBottom: RectF
    /**
     * mOffsetMatrix turns mOffset into a translation, and mOffsetRectF is a reused output
     * rectangle, so drawing a shaking frame allocates no new rectangles.
     */
    private val mOffsetMatrix = Matrix()
    private val mOffsetRectF = RectF()
    private var mOffset = 0f
    private var mText: String? = null
    private var mPosition = 0
    private var mTextOffset = 0f
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast holds because shake() builds the animator with ofFloat.
        mOffset = animation.animatedValue as Float
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mOffsetMatrix.setTranslate(mOffset, 0f)
        // Permission is rechecked on every draw, so a grant takes effect at the next redraw.
        val hasCameraPermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
        if (hasCameraPermission) {
            mBlockerPaint.color = ContextCompat.getColor(context, R.color.scanner_blocker)
            mOffsetMatrix.mapRect(mOffsetRectF, mViewRect)
            // The clip stays active for the rest of onDraw, which leaves a hole in the blocker and
            // also hides the inner parts of the bracket rectangles drawn below.
            canvas.clipOutRect(mOffsetRectF)
        } else mBlockerPaint.color = ContextCompat.getColor(context, android.R.color.black)
        canvas.drawRect(mBlockerRect, mBlockerPaint)
        if (hasCameraPermission) {
            // Only the caption ignores mOffset, so the text stays still while the box and brackets
            // shake.
            mOffsetMatrix.mapRect(mOffsetRectF, mLeftTop)
            canvas.drawRoundRect(mOffsetRectF, mBoxRadius, mBoxRadius, mCornerPaint)
            mOffsetMatrix.mapRect(mOffsetRectF, mRightTop)
            canvas.drawRoundRect(mOffsetRectF, mBoxRadius, mBoxRadius, mCornerPaint)
            mOffsetMatrix.mapRect(mOffsetRectF, mLeftBottom)
            canvas.drawRoundRect(mOffsetRectF, mBoxRadius, mBoxRadius, mCornerPaint)
            mOffsetMatrix.mapRect(mOffsetRectF, mRightBottom)
            canvas.drawRoundRect(mOffsetRectF, mBoxRadius, mBoxRadius, mCornerPaint)
            if (mText != null) {
                // A position value other than the two constants puts the baseline at y 0.
                val textY: Float = when (mPosition) {
                    TEXT_POSITION_TOP -> mViewRect.top - mTextOffset
                    TEXT_POSITION_BOTTOM -> mViewRect.bottom + mTextOffset
                    else -> 0f
                }
                // textAlign is CENTER, so this x is the middle of the caption.
                canvas.drawText(
                    mText!!,
                    mViewRect.left + mViewRect.width() / 2.0f,
                    textY,
                    mTextPaint
                )
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mBlockerRect = RectF(0f, 0f, w.toFloat(), h.toFloat())
        val textBounds = Rect()
        // The caption's height is measured here so the box can be moved up to leave room for it.
        mTextPaint.getTextBounds(mText ?: "", 0, mText?.length ?: 0, textBounds)
        val left = (w - mBoxWidth) / 2.0f
        // The box is centred and then raised by the text height plus the offset, e.g. h=1000, box
        // 400, text 40, offset 20 gives top=300-40-20=240 and bottom=640.
        val top = (h - mBoxHeight) / 2.0f - textBounds.height() - mTextOffset
        val bottom = top + mBoxHeight
        // Mirroring left gives right = left + mBoxWidth.
        val right = w - left
        mViewRect = RectF(left, top, right, bottom)
        // Each bracket rectangle reaches mLineThickness outside the box and mLineLength inside it,
        // e.g. left=100, thickness 4, length 30 spans x 96 to 130; the clip in onDraw then leaves
        // only an L-shaped outer band visible.
        mLeftTop = RectF(
            mViewRect.left - mLineThickness,
            mViewRect.top - mLineThickness,
            mViewRect.left + mLineLength,
            mViewRect.top + mLineLength
        )
        mRightTop = RectF(
            mViewRect.left + mBoxWidth - mLineLength,
            mViewRect.top - mLineThickness,
            mViewRect.left + mBoxWidth + mLineThickness,
            mViewRect.top + mLineLength
        )
        mLeftBottom = RectF(
            mViewRect.left - mLineThickness,
            mViewRect.top + mBoxHeight - mLineLength,
            mViewRect.left + mLineLength,
            mViewRect.top + mBoxHeight + mLineThickness
        )
        mRightBottom = RectF(
            mViewRect.left + mBoxWidth - mLineLength,
            mViewRect.top + mBoxHeight - mLineLength,
            mViewRect.left + mBoxWidth + mLineThickness,
            mViewRect.top + mBoxHeight + mLineThickness
        )
    }

    /**
     * Each call creates and starts a new animator.
     */
    fun shake() {
        val distance = resources.getDimension(R.dimen.scanner_shake_distance)
        val animator = ValueAnimator.ofFloat(-distance, distance)
        animator.repeatMode = ValueAnimator.REVERSE
        // With REVERSE mode, 11 repeats give 12 passes of 50 ms (600 ms in total), each pass
        // sweeping the offset between -distance and +distance.
        animator.repeatCount = SHAKE_REPEAT_COUNT
        animator.duration = SHAKE_DURATION
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener(this)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Resetting the offset returns the box to centre after the last pass, which may
                // end at either extreme.
                mOffset = 0f
                requestLayout()
                invalidate()
            }
        })
        animator.start()
    }

    companion object {
        const val SHAKE_REPEAT_COUNT = 11
        const val SHAKE_DURATION: Long = 50
        const val TEXT_POSITION_TOP = 0
        const val TEXT_POSITION_BOTTOM = 1
    }

    init {
        mBoxWidth = context.resources.getDimensionPixelSize(R.dimen.scanner_box_width)
        mBoxHeight = context.resources.getDimensionPixelSize(R.dimen.scanner_box_height)
        mBoxRadius = context.resources.getDimension(R.dimen.scanner_box_radius)
        mLineThickness = context.resources.getDimension(R.dimen.scanner_line_thickness)
        mLineLength = context.resources.getDimension(R.dimen.scanner_line_length)
        mBlockerPaint.isAntiAlias = true
        mCornerPaint.color = ContextCompat.getColor(context, R.color.scanner_corner)
        mCornerPaint.isAntiAlias = true
        mTextPaint.isAntiAlias = true
        mTextPaint.textAlign = Paint.Align.CENTER
        // Attributes are read by index into R.styleable.ScanOverlay; the defaults show index 0 as
        // text offset, 1 as position, 2 as text, 3 as colour and 4 as size.
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ScanOverlay, 0, 0)
        mText = typedArray.getString(2)
        mTextPaint.color = typedArray.getColor(
            3,
            ContextCompat.getColor(context, R.color.taltenex_white)
        )
        mTextPaint.textSize = typedArray.getDimension(
            4,
            context.resources.getDimension(R.dimen.scanner_text_size)
        )
        // Font loading is skipped in the layout editor preview.
        if (!isInEditMode) {
            val typeface = ResourcesCompat.getFont(context, R.font.interstate_regular)
            mTextPaint.typeface = typeface
        }
        mPosition = typedArray.getInt(1, TEXT_POSITION_TOP)
        mTextOffset = typedArray.getDimension(
            0,
            context.resources.getDimension(R.dimen.scanner_text_offset)
        )
        // The typed array is recycled only after all five attributes have been read.
        typedArray.recycle()
    }
}
