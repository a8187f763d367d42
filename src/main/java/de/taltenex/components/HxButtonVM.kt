/*
 * Holds the settings that HxButton.style applies; fields are mutable, so setColor changes color in
 * place before restyling.
 */
package de.taltenex.components

import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.StyleRes

/**
 * A null color keeps the button's current color.
 */
data class HxButtonVM(
        var label: String?,
        @ColorInt var color: Int?,
        var icon: Drawable?,
        @StyleRes var textstyle: Int?,
        var width: Int = 0,
        var marginTop: Float? = null,
        var marginBottom: Float? = null,
        var filled: Boolean = false,
        var roundCorners: Boolean = true,
        var minHeight: Int = 0, @Dimension var drawablePadding: Int = 0
) : ViewItem()
