package de.taltenex.features.a11y.data.local

import android.content.Context

import androidx.core.content.ContextCompat

import de.taltenex.R

object A11yColorHelper {
    /**
     * Get background color and set appropriate foreground color accordingly.
     *
     * @param context - context used to resolve colors
     * @param backgroundColor - background color as [Int]
     * @param defaultColor - foreground color used when no specific one matches the background
     * @param callback - receives the resulting foreground color as [Int]
     */
    fun getForeColorForBackground(
        context: Context,
        backgroundColor: Int?,
        defaultColor: Int,
        callback: (color: Int) -> Unit
    ) {
        var color = defaultColor
        // Matching compares exact resolved ARGB values at call time; a null, a tinted or any other
        // color keeps defaultColor.
        when (backgroundColor) {
            ContextCompat.getColor(context, R.color.taltenex_green) -> {
                color =
                    ContextCompat.getColor(context, R.color.taltenex_green_btn_forecolor)
            }
            ContextCompat.getColor(context, R.color.taltenex_yellow) -> {
                color = ContextCompat.getColor(context, R.color.taltenex_yellow_forecolor)
            }
            ContextCompat.getColor(context, R.color.taltenex_white) -> {
                color = ContextCompat.getColor(context, R.color.taltenex_dark_grey)
            }
        }
        // The callback runs synchronously, exactly once, on every call.
        callback(color)
    }
}
