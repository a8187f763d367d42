/*
 * Renders an HTML string as styled, clickable text inside a Compose layout by hosting a
 * MaterialTextView. HtmlTextWidget builds the Spannable through parseHtmlWithDataAttributes. That
 * function lets HtmlCompat with CustomTagHandler turn the markup into spans, and parses the same
 * string with Jsoup to read the link attributes a URLSpan cannot hold. It then swaps each URLSpan
 * for a DataUrlSpan that carries them. Font, size, colour, line height and alignment are set once
 * when the view is created, while the text is reassigned on each update. The preview functions
 * feed sample markup with custom tags, lists and links through the widget.
 */
package de.taltenex.features.core.presentation

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.Gravity

import androidx.annotation.FontRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat

import com.google.android.material.textview.MaterialTextView

import de.taltenex.R
import de.taltenex.features.themeworld.listener.ActionTouchListener
import de.taltenex.model.utils.getScreenDensityFontScale
import de.taltenex.model.utils.withDensity
import de.taltenex.presentation.theme.taltenexBlack

import org.jsoup.Jsoup

/**
 * textColor is an ARGB Int, not a Compose Color, because it goes straight to the TextView setters;
 * the previews convert with toArgb().
 */
@Composable
fun HtmlTextWidget(
    modifier: Modifier,
    rawText: String,
    textSize: TextUnit,
    lineHeight: TextUnit? = null,
    @FontRes fontId: Int,
    textColor: Int,
    textAlign: TextAlign = TextAlign.Left,
    onTouchListener: ActionTouchListener? = null,
) {
    // The text is prefixed with a zero-width joiner before parsing
    val text = "&zwj;$rawText"

    // This runs in the composable body without remember, so the HTML is parsed again on every
    // recomposition, and the result reaches the view only through update.
    val spanned = parseHtmlWithDataAttributes(
        html = text,
        onTouchListener = onTouchListener,
        context = LocalContext.current,
        fontId = fontId,
        fontScaling = getScreenDensityFontScale()
    )

    // A null lineHeight leaves the TextView's own line height untouched, because the factory
    // checks for null before calling setLineHeight.
    val scaledLineHeight = lineHeight?.run { withDensity() }

    // The factory runs only when the view is created, so changing textSize, font, colour,
    // lineHeight or textAlign later has no effect on an existing view; only the text is refreshed
    // in update.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            MaterialTextView(context).apply {
                // Links use the same colour as body text, so they stand out only through the
                // span's own styling.
                setLinkTextColor(textColor)
                // The single-float setTextSize reads the number as sp, so 15.sp becomes 15f sp
                // here.
                setTextSize(textSize.value)
                // Typeface.NORMAL is requested explicitly; bold or italic only come from spans in
                // the parsed HTML.
                typeface = Typeface.create(ResourcesCompat.getFont(context, fontId), Typeface.NORMAL)
                if (scaledLineHeight != null) {
                    setLineHeight(scaledLineHeight.toInt())
                }
                setTextColor(textColor)
                // Only Left and Right map to START and END; every other value, including Start,
                // End and Justify, falls through to CENTER.
                gravity = when (textAlign) {
                    TextAlign.Left -> Gravity.START
                    TextAlign.Right -> Gravity.END
                    else -> Gravity.CENTER
                }
                // Without LinkMovementMethod the TextView would not route taps to the clickable
                // link spans.
                movementMethod = LinkMovementMethod.getInstance()
            }
        },
        update = {
            it.text = spanned
        }
    )
}

/**
 * HtmlCompat builds the visible spans, and Jsoup supplies the anchor attributes. Each URLSpan is
 * then paired with the Jsoup anchor whose href equals its URL.
 */
fun parseHtmlWithDataAttributes(
    html: String,
    onTouchListener: ActionTouchListener?,
    context: Context,
    @FontRes fontId: Int,
    fontScaling: Float
): Spannable {
    // Jsoup is used only to look up anchors; the displayed text comes entirely from HtmlCompat
    // below.
    val doc = Jsoup.parse(html)
    // Let Html handle indents / bullets etc.
    val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT, null, CustomTagHandler(context, fontId, fontScaling))
    // HtmlCompat's result is copied into a builder so spans can be replaced and trailing
    // characters deleted.
    val spannableHtml = SpannableStringBuilder(spanned)

    // Extract links including data-* attributes
    val links = doc.select("a[href]")
    // Span positions are read before any replacement, so each new DataUrlSpan covers exactly the
    // old URLSpan's range.
    val spans = spannableHtml.getSpans(0, spannableHtml.length, URLSpan::class.java)

    spans.forEach { span ->
        val start = spannableHtml.getSpanStart(span)
        val end = spannableHtml.getSpanEnd(span)

        // Find corresponding jsoup element
        val link = links.find { it.attr("href") == span.url }

        // When two anchors share an href, both spans get the first anchor's attributes. When no
        // anchor matches, the URLSpan is still removed and its text stays unlinked.
        link?.let {
            // The anchor's text comes from Jsoup's element text, not from the span range in the
            // rendered string.
            val text = it.text()
            val url = it.attr("href")
            val trackingInfo = it.attr("data-tracking-info")
            // Only the exact string "true" turns on the family card flag; a missing attribute
            // gives an empty string and so false.
            val familyCardReq = it.attr("data-opt-family-card-req")
            val anchor = it.attr("data-opt-anchor")

            val anchorName = Uri.parse(url).fragment
            val dataUrlSpan = DataUrlSpan(
                text = text,
                dataTrackingInfo = trackingInfo,
                url = url,
                onTouchListener = onTouchListener,
                dataFamilyCardReq = familyCardReq == "true",
                anchor = anchor.ifBlank { anchorName },
            )
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the link range is not
            // pulled into the link.
            spannableHtml.setSpan(dataUrlSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        }
        // The URLSpan is removed after the replacement is set, so each link range ends up with at
        // most one DataUrlSpan and no URLSpan.
        spannableHtml.removeSpan(span)
    }

    // Remove only trailing newlines at the end
    while (spannableHtml.isNotEmpty() && spannableHtml.last() == '\n') {
        // Newlines are cut one at a time, so "abc\n\n" ends as "abc". The isNotEmpty check stops
        // the loop on input that is empty or only newlines.
        spannableHtml.delete(spannableHtml.length - 1, spannableHtml.length)
    }

    return spannableHtml
}

/**
 * The sample mixes custom tags, nested lists, a link and long text to show wrapping.
 */
@Preview(name = "HTML Textview", group = "Components", showBackground = true)
@Composable
fun HtmlTextWidgetPreview() {
    HtmlTextWidget(
        modifier = Modifier,
        rawText = "<efh1>test-headline fsda afsd<ul><li>eins</li><li>eins</li></ul> fads <ef-b>&#x25E6;fads</ef-b> fads </efh1>" +
                "<br>Lorem <ef-b>fads</ef-b>" +
                "<a href='https://www.shop.example'>ipsum</a> <ol>" +
                "<li>dolor sit amet dolor sit amet dolor sit amet dolor sit amet dolor sit amet dolor sit amet dolor sit amet</li>" +
                "<li>dolor sit amet</li>" +
                "<li>dolor sit amet</li>" +
                "<li>dolor sit amet</li>" +
                "<li>dolor sit amet</li>" +
                "</ol>, <i>consetetur</i> <u>sadipscing</u> elitr<sup>sed</sup> diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam erat, sed diam voluptua. At vero eos et accusam et justo duo dolores et <ef-p-end>ea rebum. Stet clita kasd gubergren, no sea takimata sanctus est Lorem ipsum dolor sit amet. Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam erat, sed diam voluptua. At vero eos et accusam et justo duo dolores et ea rebum. Stet clita kasd gubergren, no sea takimata sanctus est Lorem ipsum dolor sit amet.",
        textSize = 15.sp,
        fontId = R.font.interstate_light,
        textColor = taltenexBlack.toArgb(),
        lineHeight = 20.sp,
        textAlign = TextAlign.Left,
    )
}

/**
 * Each indent0 block ends in br, to check line breaks and indentation on long wrapped paragraphs.
 */
@Preview(name = "HTML Textview", group = "Components", showBackground = true)
@Composable
fun HtmlTextWidget2Preview() {
    HtmlTextWidget(
        modifier = Modifier,
        rawText = "<indent0>&#x2022;&nbsp;&nbsp;<b>Google Marketing Platform und Admanager:</b>Unsere App nutzt die Google Marketing Platform und den Google Ad Manager, Dienste die für Nutzer aus dem Europäischen Wirtschaftsraum, der Schweiz und Liechtenstein von der Google Ireland Limited, Gordon House, Barrow Street, Dublin 4, Irland und für alle übrigen Nutzer von der Google LLC, 1600 Amphitheatre Parkway, Mountain View, CA 94043, USA (gemeinsam „Google“) angeboten werden. Diese Dienste verwenden Cookies um Ihnen für Sie relevante Werbeanzeigen zu präsentieren. Dabei wird Ihrem Endgerät eine pseudonyme Identifikationsnummer (ID) zugeordnet, um zu überprüfen, welche Anzeigen in Ihrem Browser eingeblendet wurden und welche Anzeigen aufgerufen wurden. Die Verwendung der Cookies ermöglicht Google und seinen Partner-Websites lediglich die Schaltung von Anzeigen auf Basis vorheriger Besuche auf unserer oder anderen Websites im Internet oder unserer App.<br><br>Ihre personenbezogenen Daten können von Google Ireland Limited auch an Google LLC in den USA übertragen werden. Google LLC ist dem EU-U.S. Data Privacy Framework beigetreten, weshalb die Übermittlung in diesem Fall auf Basis des Angemessenheitsbeschlusses für die USA gemäß Art. 45 DSGVO erfolgt.<br></indent0>" +
                "<indent0>affe testet das ganze jetzt - klappt ja toll mit den umbrüchen<br></indent0>",
        textSize = 15.sp,
        fontId = R.font.interstate_light,
        textColor = taltenexBlack.toArgb(),
        lineHeight = 20.sp,
        textAlign = TextAlign.Left,
    )
}

/**
 * mono spans pad the numbers so the text after them lines up. The first row wraps custom bold text
 * in a link with an empty href.
 */
@Preview(name = "HTML Textview", group = "Components", showBackground = true)
@Composable
fun HtmlTextWidget3Preview() {
    HtmlTextWidget(
        modifier = Modifier,
        rawText = "<indent0><mono>&nbsp;&nbsp;1.</mono>&nbsp;&nbsp;<a href=\"\"><ef-b>Test</ef-b></a><br></indent0>" +
                "<indent0><mono>&nbsp;&nbsp;4.</mono>&nbsp;&nbsp;Test der eindeuting länger ist als es sinnvoll ist und daher umbricht<br></indent0>" +
                "<indent0><mono>&nbsp;10.</mono>&nbsp;&nbsp;Hallo<br></indent0>" +
                "<indent0><mono>100.</mono>&nbsp;&nbsp;Test<br></indent0>",
        textSize = 15.sp,
        fontId = R.font.interstate_light,
        textColor = taltenexBlack.toArgb(),
        lineHeight = 20.sp,
        textAlign = TextAlign.Left,
    )
}

/**
 * Like the bullet preview, but the indent0 blocks have no br and plain text follows the last
 * block.
 */
@Preview(name = "HTML Textview (no br)", group = "Components", showBackground = true)
@Composable
fun HtmlTextWidgetNoBrPreview() {
    HtmlTextWidget(
        modifier = Modifier,
        rawText = "<indent0>&#x2022;&nbsp;&nbsp;<b>Erster Punkt:</b>&nbsp;Kurzer Inhalt ohne Umbruch.</indent0>" +
                "<indent0>&#x2022;&nbsp;&nbsp;<b>Zweiter Punkt:</b>&nbsp;Etwas längerer Inhalt, der umbrechen darf und korrekt eingerückt bleibt.</indent0>" +
                "<indent0>&#x2022;&nbsp;&nbsp;<b>Dritter Punkt:</b>&nbsp;Noch ein Eintrag.</indent0>" +
                "Abschließender Text nach der Aufzählung.",
        textSize = 15.sp,
        fontId = R.font.interstate_light,
        textColor = taltenexBlack.toArgb(),
        lineHeight = 20.sp,
        textAlign = TextAlign.Left,
    )
}
