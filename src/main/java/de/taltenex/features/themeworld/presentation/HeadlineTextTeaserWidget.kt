/*
 * Renders a theme-world teaser item as a full-width white column with 16dp padding on the top and
 * sides and 24dp at the bottom. It stacks up to five optional parts from top to bottom: overline
 * text, a cut-out image, headline text, rich copy text and a row of buttons. Each part appears
 * only when the item carries it. Font, size, colour and alignment for each text come from shared
 * helpers keyed by a TextType. Button events go out through onEvent, and touches inside the copy
 * go to the optional ActionTouchListener.
 */
package de.taltenex.features.themeworld.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.taltenex.features.common.ext.fromHex
import de.taltenex.features.core.domain.data.model.LinkAction
import de.taltenex.features.core.domain.data.model.LinkActionType
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.HtmlTextWidget
import de.taltenex.features.core.presentation.getFontFamily
import de.taltenex.features.core.presentation.getFontNameResourceId
import de.taltenex.features.themeworld.common.Alignment as ThemeWorldAlignment
import de.taltenex.features.themeworld.common.TextType
import de.taltenex.features.themeworld.data.remote.dto.CopyTrackingDto
import de.taltenex.features.themeworld.domain.model.Button
import de.taltenex.features.themeworld.domain.model.HeadlineTextTeaser
import de.taltenex.features.themeworld.domain.model.Media
import de.taltenex.features.themeworld.domain.model.StyledText
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.features.themeworld.listener.ActionTouchListener
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexWhite

/**
 * Accepts any ThemeWorldItem but draws only HeadlineTextTeaser items; for any other subtype it
 * emits nothing, so callers can pass mixed lists without filtering.
 */
@Composable
fun HeadlineTextTeaserWidget(
    modifier: Modifier = Modifier,
    themeWorldItem: ThemeWorldItem,
    onEvent: (Event) -> Unit,
    listener: ActionTouchListener? = null,
) {
    // The early return also smart-casts themeWorldItem, so the alias below is already typed as
    // HeadlineTextTeaser.
    if (themeWorldItem !is HeadlineTextTeaser) return
    val headlineTextTeaser = themeWorldItem
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(taltenexWhite)
            .padding(
                start = 16.dp,
                top = 16.dp,
                bottom = 24.dp,
                end = 16.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Uses Text parameters directly rather than a TextStyle, so unlike the headline it keeps
        // the platform's default font padding.
        headlineTextTeaser.overline?.let { overline ->
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = overline.value,
                color = getContentColor(overline.color),
                fontSize = getFontSize(overline.fontName, TextType.OVERLINE),
                fontFamily = getFontFamily(overline.fontName, TextType.OVERLINE),
                textAlign = getTextAlign(overline.textAlign),
            )
        }

        // Only a MediaImage is drawn; null or any other Media subtype draws nothing, including the
        // 8dp spacer above it.
        when (val media = headlineTextTeaser.cutOutImage) {
            is Media.MediaImage -> {
                Spacer(modifier = Modifier.height(8.dp))
                // Maps the item's alignment to a horizontal arrangement: CENTER centres the image,
                // RIGHT pushes it to the end, and any other value keeps it at the start.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = when (headlineTextTeaser.cutOutImageAlignment) {
                        ThemeWorldAlignment.CENTER -> Arrangement.Center
                        ThemeWorldAlignment.RIGHT -> Arrangement.End
                        else -> Arrangement.Start
                    },
                    verticalAlignment = Alignment.Top
                ) {
                    // The 58dp cap keeps the cut-out image small, whatever its source size.
                    MediaImageWidget(
                        image = media,
                        maxHeight = 58.dp
                    )
                }
            }

            else -> { /* Nothing to show ... */
            }
        }

        headlineTextTeaser.headline?.let {
            // This checks only that cutOutImage is non-null, not that it is a MediaImage, so a
            // non-image media value still adds the 4dp gap even though nothing was drawn above.
            if (headlineTextTeaser.cutOutImage != null) {
                Spacer(modifier = Modifier.height(4.dp))
            }
            // Turning off includeFontPadding removes the extra vertical padding Android adds
            // around glyphs, so the 4dp spacers set the real gap.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = it.value,
                style = TextStyle(
                    color = getContentColor(it.color),
                    fontSize = getFontSize(it.fontName, TextType.HEADLINE),
                    fontWeight = FontWeight.Normal,
                    fontFamily = getFontFamily(it.fontName, TextType.HEADLINE),
                    textAlign = getTextAlign(it.textAlign),
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                ),
            )
        }

        // Copy always gets a 4dp gap above it, even when no headline or image precedes it.
        headlineTextTeaser.copy?.let {
            Spacer(modifier = Modifier.height(4.dp))
            // The copy is passed as raw markup for HtmlTextWidget to render, using the small
            // teaser font size. Its colour is parsed from the hex string when present and falls
            // back to black when null. The listener is forwarded so touches inside the text reach
            // the caller.
            HtmlTextWidget(
                modifier = Modifier.fillMaxWidth(),
                rawText = it.value,
                textSize = getSmallTeaserFontSize(it.fontName, TextType.COPY),
                fontId = getFontNameResourceId(it.fontName, TextType.COPY),
                textColor = if (it.color != null) Color.fromHex(it.color).toArgb() else taltenexBlack.toArgb(),
                textAlign = getTextAlign(it.textAlign),
                onTouchListener = listener,
            )
            // Adds a 1dp gap after the copy.
            Spacer(modifier = Modifier.height(1.dp))
        }

        // With an empty button list, no Row is emitted at all. Otherwise ButtonListWidget gets a
        // 16dp top padding and sends its events through onEvent.
        if (headlineTextTeaser.buttons.isNotEmpty()) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                ButtonListWidget(
                    buttons = headlineTextTeaser.buttons,
                    modifier = Modifier.padding(top = 16.dp),
                    onEvent = onEvent
                )
            }
        }
    }
}

/**
 * Studio preview that builds a sample teaser with overline, headline, copy and four buttons, then
 * renders it with no listener.
 */
@Composable
@Preview
fun HeadlineTextTeaserWidgetPreview() {
    // Both headline and overline use a colour without a leading hash, and their null fontName and
    // textAlign leave the choice to the helpers.
    val headlineStyledText = StyledText(
        value = "headline",
        fontName = null,
        color = "000000",
        textAlign = null,
    )
    val overlineStyledText = StyledText(
        value = "overline",
        fontName = null,
        color = "000000",
        textAlign = null,
    )
    // The null colour exercises the black fallback in the copy branch.
    val copyStyledText = StyledText(
        value = "this is just an example test",
        fontName = null,
        color = null,
        textAlign = null,
    )

    // An empty tracking list is enough here, because the preview never fires tracking.
    val copyTrackingDto = listOf<CopyTrackingDto>()

    // The arguments are positional, so their order must follow the HeadlineTextTeaser constructor
    // if that changes. The four buttons are two repeated label and target pairs.
    val headlineTextTeaser = HeadlineTextTeaser(
        false,
        headlineStyledText,
        overlineStyledText,
        copyStyledText,
        null,
        ThemeWorldAlignment.CENTER,
        listOf(
            Button(
                label = "A0102",
                linkAction = LinkAction(
                    type = LinkActionType.CATEGORY,
                    target = "A0102",
                    secondaryId = null,
                    trackingInfo = hashMapOf(),
                    anchor = null
                ),
                textColor = "aaffee",
                backgroundColor = "eeffaa"
            ),
            Button(
                label = "A0301",
                linkAction = LinkAction(
                    type = LinkActionType.CATEGORY,
                    target = "A0301",
                    secondaryId = null,
                    trackingInfo = hashMapOf(),
                    anchor = null
                ),
                textColor = "aaffee",
                backgroundColor = "eeffaa"
            ),
            Button(
                label = "A0102",
                linkAction = LinkAction(
                    type = LinkActionType.CATEGORY,
                    target = "A0102",
                    secondaryId = null,
                    trackingInfo = hashMapOf(),
                    anchor = null
                ),
                textColor = "aaffee",
                backgroundColor = "eeffaa"
            ),
            Button(
                label = "A0301",
                linkAction = LinkAction(
                    type = LinkActionType.CATEGORY,
                    target = "A0301",
                    secondaryId = null,
                    trackingInfo = hashMapOf(),
                    anchor = null
                ),
                textColor = "aaffee",
                backgroundColor = "eeffaa"
            )
        ),
        null,
        null,
        copyTrackingDto
    )
    // No listener is given, so it defaults to null and touches inside the copy are not forwarded.
    HeadlineTextTeaserWidget(
        themeWorldItem = headlineTextTeaser,
        onEvent = { },
    )
}
