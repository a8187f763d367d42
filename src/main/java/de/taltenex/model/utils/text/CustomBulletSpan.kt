/*
 * Draws a filled round bullet in a paragraph's leading margin and reserves room for it plus a gap
 * and an extra distance. drawLeadingMargin paints only on the span's first line. It temporarily
 * swaps the paint's style to fill and restores it afterwards. On hardware-accelerated canvases it
 * draws a shared, lazily built path circle. Otherwise it draws a plain circle. Both are raised by
 * mLineSpacing above the line's vertical centre.
 */
package de.taltenex.model.utils.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.BulletSpan

class CustomBulletSpan(
  private var mGapWidth: Int,
  private var mLineSpacing: Float,
  private var mDotDistance: Int
) : BulletSpan() {
  private var mWantColor: Boolean = false
  private var mColor: Int = 0

  override fun drawLeadingMargin(
    canvas: Canvas, paint: Paint, x: Int, dir: Int,
    top: Int, baseline: Int, bottom: Int,
    text: CharSequence, start: Int, end: Int,
    first: Boolean, layout: Layout?
  ) {
    val spanned = text as Spanned
    val spanStart = spanned.getSpanStart(this)

    // Only the line where the span begins gets a bullet; wrapped lines just get the margin.
    if (spanStart == start) {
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
          // The path bullet is drawn slightly larger than BULLET_RADIUS.
          sBulletPath!!.addCircle(0.0f, 0.0f, (1.2 * BULLET_RADIUS).toFloat(), Path.Direction.CW)
        }

        canvas.save()
        // With x=0, dir=1 and mGapWidth=2, the bullet centre lands at 0+5+2-10 = -3 horizontally.
        canvas.translate((x + dir * BULLET_RADIUS + mGapWidth - 10).toFloat(), (top + bottom) / 2.0f - mLineSpacing)
        canvas.drawPath(sBulletPath!!, paint)
        canvas.restore()
      } else {
        canvas.drawCircle((x + dir * BULLET_RADIUS).toFloat(), (top + bottom) / 2.0f - mLineSpacing, BULLET_RADIUS.toFloat(), paint)
      }

      if (mWantColor) {
        paint.color = oldColor
      }

      paint.style = style
    }
  }

  override fun getLeadingMargin(first: Boolean): Int {
    // With mGapWidth 2 and mDotDistance 8, the margin is 10+2+8 = 20 pixels, the same for every
    // line.
    return 2 * BULLET_RADIUS + mGapWidth + mDotDistance
  }


  companion object {
    /**
     * The standard gap width in pixels between the bullet and the text.
     */
    const val STANDARD_GAP_WIDTH = 2

    private const val BULLET_RADIUS = 5

    private var sBulletPath: Path? = null
    private const val BULLET_RADIUS_SCALE = 1.2f
  }

}
