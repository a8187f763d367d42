/*
 * A Drawable that paints fixed text in dark grey at 13sp with an optional typeface. The text is
 * centred horizontally in the bounds. Its baseline sits at the vertical centre, shifted down by
 * dimen pixels. Intrinsic size is computed once from the paint at construction.
 */
package de.taltenex.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.core.content.ContextCompat
import de.taltenex.R

class TextDrawable(context: Context, private val mText:CharSequence, typeface: Typeface?, val dimen: Int) : Drawable() {
    private val mPaint:Paint
    private val mIntrinsicWidth:Int
    private val mIntrinsicHeight:Int

    override fun draw(canvas: Canvas) {
        // With CENTER alignment, x is the text's midpoint; y is the baseline, so a dimen of 0
        // leaves glyphs above the centre.
        canvas.drawText(mText, 0, mText.length,
                bounds.centerX().toFloat(), bounds.centerY().toFloat()+dimen, mPaint)
    }

    override fun setAlpha(alpha: Int) {
        mPaint.alpha = alpha
    }

    override fun setColorFilter(cf: ColorFilter?) {
        mPaint.colorFilter = cf
    }

    override fun getOpacity(): Int {
        // Translucent because only the glyph pixels are painted and the rest of the bounds stays
        // transparent.
        return PixelFormat.TRANSLUCENT
    }

    override fun getIntrinsicWidth(): Int {
        return mIntrinsicWidth
    }

    override fun getIntrinsicHeight(): Int {
        return mIntrinsicHeight
    }

    companion object {
        private val DEFAULT_TEXTSIZE = 13 // sp
    }

    init {
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint.color = ContextCompat.getColor(context, R.color.taltenex_dark_grey)
        mPaint.textAlign = Paint.Align.CENTER
        mPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                DEFAULT_TEXTSIZE.toFloat(), context.resources.displayMetrics)
        mPaint.typeface = typeface
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 41.3 becomes 41 and 41.6
        // becomes 42.
        mIntrinsicWidth = (mPaint.measureText(mText, 0, mText.length) + 0.5).toInt()
        // With a null argument this returns the font's recommended line spacing in pixels.
        mIntrinsicHeight = mPaint.getFontMetricsInt(null)
    }
}
