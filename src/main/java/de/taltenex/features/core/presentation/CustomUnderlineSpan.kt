/*
 * Underline span whose line takes the current text colour at a thickness of 3 before the base
 * class applies the underline.
 */
package de.taltenex.features.core.presentation

import android.text.TextPaint
import android.text.style.UnderlineSpan

class CustomUnderlineSpan : UnderlineSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.underlineColor = ds.color
        ds.underlineThickness = 3f
        super.updateDrawState(ds)
    }
}
