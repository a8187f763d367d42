package android.view

import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.BulletSpan
import android.util.TypedValue
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.text.parseAsHtml
import de.taltenex.R
import de.taltenex.model.utils.text.CustomBulletSpan
import kotlin.math.min

/**
 *  Renders html in textview, replacing bullet spans with [CustomBulletSpan]. See
 *  [HtmlCompat] for a list of supported tags
 */
fun TextView.htmlText(html: String?) {
    // Lazy, so dimensions are read only when the parsed html holds at least one bullet span.
    val gapWidth by lazy { context.resources.getDimensionPixelSize(R.dimen.bullet_span_gap_width) }
    val dotDistance by lazy { context.resources.getDimensionPixelSize(R.dimen.bullet_span_dot_distance) }

    // Null html clears the text.
    html?.let {
        val spanned = html.parseAsHtml(
            HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING or
                HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM or
                HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_DIV or
                HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE,
        )
        val string = SpannableString(spanned)
        val spans = string.getSpans(0, string.length, BulletSpan::class.java)
        // Each bullet span is swapped for a custom one over the same range; half of
        // lineSpacingExtra is passed to it.
        for (bulletSpan in spans) {
            val start = string.getSpanStart(bulletSpan)
            val end = string.getSpanEnd(bulletSpan)
            string.removeSpan(bulletSpan)
            string.setSpan(
                CustomBulletSpan(
                    gapWidth,
                    lineSpacingExtra / 2,
                    dotDistance,
                ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Trimming drops leading and trailing whitespace, such as breaks added by the separator
        // flags.
        setText(string.trim())
    } ?: run { text = "" }
}

/**
 * Check if a text is empty and hide the View if so
 */
fun TextView.setTextOrHide(txt: String?) {
    // Null and empty both hide the view, leaving the previous text in place.
    if (TextUtils.isEmpty(txt)) {
        visibility = View.GONE
    } else {
        text = txt
        visibility = View.VISIBLE
    }
}

fun TextView.underline() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

/**
 * Allows to set a maximum font scale for this [TextView] if the system font scale is higher
 *
 * @param baseSp the current textSize of the [TextView] in SP
 * @param maxScale maximum desired system font scale
 */
fun TextView.setMaxFontScale(baseSp: Float, maxScale: Float = 2f) {
    val systemScale = resources.configuration.fontScale
    // textSize is in pixels and already includes the system scale, so dividing removes it and the
    // capped scale is reapplied. Example: fontScale 3, maxScale 2, textSize 48px gives 32px.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize / systemScale * min(systemScale, maxScale))
}
