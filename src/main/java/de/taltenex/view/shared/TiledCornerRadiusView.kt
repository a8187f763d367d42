/*
 * A Drawable that fills its bounds with the bitmap repeated in both directions, clipped to a
 * rounded rectangle with cornerRadius. onBoundsChange keeps rect sized to the bounds, and draw
 * paints rect with the shader-backed paint. setAlpha and setColorFilter change that same paint.
 */
package de.taltenex.view.shared

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

class TiledCornerRadiusView(bitmap: Bitmap, private val cornerRadius: Float) : Drawable() {
    private val rect = RectF()
    private val bitmapShader: BitmapShader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
    private val tilePaint: Paint = Paint().apply {
        isAntiAlias = true
        shader = bitmapShader
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Only the size of the bounds is used, anchored at the canvas origin. Until the first
        // bounds change rect is empty, so draw paints nothing.
        rect.set(0f, 0f, bounds.width().toFloat(), bounds.height().toFloat())
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, tilePaint)
    }

    override fun setAlpha(alpha: Int) {
        tilePaint.alpha = alpha
    }

    override fun setColorFilter(cf: ColorFilter?) {
        tilePaint.colorFilter = cf
    }

    override fun getOpacity(): Int {
        // Rounded corners leave pixels uncovered, so the drawable always reports itself as
        // translucent.
        return PixelFormat.TRANSLUCENT
    }
}
