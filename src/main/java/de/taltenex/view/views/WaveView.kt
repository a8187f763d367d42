/*
 * Shows a wave image inside a FrameLayout, tinted with one color. The type and tint are read from
 * XML attributes in init and first drawn in onFinishInflate; setColor and setWave change them
 * later and redraw right away.
 */
package de.taltenex.view.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import de.taltenex.R

class WaveView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  companion object {
    enum class WaveType(val value: Int) {
      TOP(0),
      BOTTOM(1)
    }
  }

  private var waveType: Int = 0
  @ColorInt
  private var waveTint: Int = 0
  private val wave: ImageView? by lazy { findViewById<ImageView>(R.id.wave_image) }

  init {
    View.inflate(context, R.layout.wave_view, this)
    val array = context.obtainStyledAttributes(attrs, R.styleable.WaveView, defStyleAttr, 0)
    try {
      // A missing type attribute falls back to 0, which matches TOP.
      waveType = array.getInt(R.styleable.WaveView_type, 0)
      waveTint = array.getColor(R.styleable.WaveView_tint,
        ContextCompat.getColor(context, R.color.taltenex_light_blue))
    } finally {
      array.recycle()
    }
  }

  private fun updateWave() {
    wave?.let {
      // Every value other than TOP's 0 picks the bottom drawable, including values outside the
      // enum.
      val resId = if (waveType == WaveType.TOP.value) R.drawable.ic_wave_top else R.drawable.ic_wave_bottom
      // mutate() gives this view its own drawable state, so the tint does not spread to other uses
      // of the same resource.
      it.setImageDrawable(ContextCompat.getDrawable(it.context, resId)?.mutate())
      it.drawable?.setTint(waveTint)
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()

    updateWave()
  }

  fun setColor(@ColorInt color: Int) {
    waveTint = color
    updateWave()
  }

  /**
   * Stores the type first, because setColor redraws using the current type.
   */
  fun setWave(type: WaveType, @ColorInt color: Int) {
    waveType = type.value
    setColor(color)
  }
}
