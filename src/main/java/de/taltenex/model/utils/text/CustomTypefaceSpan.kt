package de.taltenex.model.utils.text

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * A style span that changes the typeface.
 */
class CustomTypefaceSpan(type: Typeface) : TypefaceSpan("") {
  private val mNewType: Typeface = type

  override fun updateDrawState(ds: TextPaint) {
    applyCustomTypeFace(ds, mNewType)
  }

  override fun updateMeasureState(paint: TextPaint) {
    applyCustomTypeFace(paint, mNewType)
  }

  companion object {
    private const val SKEW_X = -0.25f

    /**
     * Fakes only the styles the old typeface had that tf lacks. For example, an old BOLD_ITALIC
     * with a BOLD tf gives 3 and not 1, which is 2, so italic is faked by skew. With no old
     * typeface, nothing is faked.
     */
    private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
      val old = paint.typeface
      val oldStyle = old?.style ?: 0
      val fake: Int? = oldStyle and tf.style.inv()
      if (fake == null || (fake and Typeface.BOLD) != 0) {
        paint.isFakeBoldText = true
      }
      if (fake == null || (fake and Typeface.ITALIC) != 0) {
        paint.textSkewX = SKEW_X
      }
      paint.setTypeface(tf)
    }
  }
}
