/*
 * Draws a filled round bullet in the leading margin of spanned text, set apart from the text by a
 * gap and a dot distance and raised by a line-spacing amount. drawLeadingMargin paints only on the
 * line where the span starts, and it restores the paint's style and color afterwards. On
 * hardware-accelerated canvases it reuses one circle path shared by every instance. Otherwise it
 * draws the circle directly. getLeadingMargin reserves the bullet's diameter plus both spacings.
 */
package de.taltenex.model.utils.html

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.BulletSpan

/**
 * Extends  BulletSpan to add space between rendered dot and text.
 */
class CustomBulletSpan(gapWidth: Int, lineSpacing: Float, dotDistance: Int) : BulletSpan() {
    private var mGapWidth: Int = gapWidth
    private var mWantColor: Boolean = false
    private var mColor: Int = 0
    private var mLineSpacing: Float = lineSpacing
    private var mDotDistance: Int = dotDistance


    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        xParam: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        // Only the first line of the span gets a bullet, while wrapped lines keep the margin but
        // stay blank. text must be Spanned or the cast fails.
        if ((text as Spanned).getSpanStart(this) == start) {
            val style = paint.style
            var oldColor = 0

            if (mWantColor) {
                oldColor = paint.color
                paint.color = mColor
            }

            paint.style = Paint.Style.FILL

            if (canvas.isHardwareAccelerated) {
                if (sBulletPath == null) {
                    sBulletPath = Path()
                    // The path is built once and kept in the companion, so its radius is 1.2 × 5 =
                    // 6 px for all instances.
                    sBulletPath!!.addCircle(0.0f, 0.0f, BULLET_RADIUS_SCALE * BULLET_RADIUS, Path.Direction.CW)
                }

                canvas.save()
                // The bullet's centre is set here. With xParam 0, dir 1 and gap 2, x is 0 + 5 + 2
                // − 10 = −3. With top 0, bottom 40 and line spacing 4, y is 20 − 4 = 16.
                canvas.translate(
                    (xParam + dir * BULLET_RADIUS + mGapWidth - 2 * BULLET_RADIUS).toFloat(),
                    (top + bottom) / 2.0f - mLineSpacing
                )
                canvas.drawPath(sBulletPath!!, paint)
                canvas.restore()
            } else {
                // This branch centres the bullet at xParam + dir × 5 and uses a radius of 5.
                canvas.drawCircle((xParam + dir * BULLET_RADIUS).toFloat(), (top + bottom) / 2.0f - mLineSpacing, BULLET_RADIUS.toFloat(), paint)
            }

            if (mWantColor) {
                paint.color = oldColor
            }

            paint.style = style
        }
    }

    override fun getLeadingMargin(first: Boolean): Int {
        // With gap 2 and dot distance 8, the margin is 10 + 2 + 8 = 20 px, whether or not first is
        // set.
        return 2 * BULLET_RADIUS + mGapWidth + mDotDistance
    }

    companion object {
        private const val BULLET_RADIUS = 5
        private const val BULLET_RADIUS_SCALE = 1.2f
        const val STANDARD_GAP_WIDTH = 2

        private var sBulletPath: Path? = null
    }

}
