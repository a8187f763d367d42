/*
 * Renders a theme-world stage teaser as a Compose layout: a media area with an optional wave over
 * its lower edge, then a text block (overline, cut-out image, headline, HTML copy, notification
 * button), then a button list, with an optional brand logo anchored to the bottom.
 * StageTeaserWidget places these blocks in one ConstraintLayout and asks the helper functions
 * below for colors, font sizes, alignment and spacing. The padding helpers look at which other
 * fields of the same StageTeaser are set, so each block's spacing depends on its neighbours, not
 * only on itself. Colors arrive as hex strings without a leading hash; each color helper adds the
 * hash and falls back to a theme color on null.
 */
package de.taltenex.features.themeworld.presentation

import android.graphics.Color.parseColor
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import de.taltenex.features.common.domain.model.HexColor
import de.taltenex.features.common.ext.fromHex
import de.taltenex.features.common.ext.toColor
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.HtmlTextWidget
import de.taltenex.features.core.presentation.getFontFamily
import de.taltenex.features.core.presentation.getFontNameResourceId
import de.taltenex.features.themeworld.common.Alignment as ContentAlignment
import de.taltenex.features.themeworld.common.FontName
import de.taltenex.features.themeworld.common.StageTeaserItemType
import de.taltenex.features.themeworld.common.TextType
import de.taltenex.features.themeworld.common.WavePosition
import de.taltenex.features.themeworld.domain.model.StageTeaser
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.features.themeworld.domain.model.Wave
import de.taltenex.features.themeworld.listener.ActionTouchListener
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexBlue
import de.taltenex.presentation.theme.taltenexGreen
import de.taltenex.presentation.theme.taltenexWhite

@Composable
fun StageTeaserWidget(
    modifier: Modifier,
    themeWorldItem: ThemeWorldItem,
    sizeType: SizeType,
    onEvent: (Event) -> Unit,
    onTouchListener: ActionTouchListener? = null
) {
    // Any other ThemeWorldItem subtype returns before emitting UI, so nothing is drawn for it.
    if (themeWorldItem !is StageTeaser) return
    // Only an explicit false removes the side inset; a null padding object gives null == false,
    // which is false, so the teaser keeps 16 dp on each side.
    val horizontalPadding = if (themeWorldItem.padding?.horizontal == false) 0.dp else 16.dp
    Column(
        modifier = modifier
            .semantics {
                // Groups the teaser's children so accessibility traversal visits them together
                // before moving on to the next item.
                isTraversalGroup = true
            }
            .fillMaxSize()
            .padding(horizontal = horizontalPadding)
            .let {
                // The column becomes clickable only when an action is set; otherwise the modifier
                // passes through unchanged, so a teaser without an action gets no click handling.
                themeWorldItem.action?.let { action ->
                    it.clickable { onEvent(Event.OpenTarget(action)) }
                } ?: it
            }
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(getBackgroundColor(themeWorldItem.backgroundColor))
        ) {
            // The media and text blocks refer to wave and buttons before those boxes are declared;
            // ConstraintLayout resolves the references by ref, not by declaration order.
            val (media, wave, background, buttons, textBlock, brandLogo) = createRefs()
            Box(
                modifier = Modifier
                    .constrainAs(media) {
                        // The media box takes its horizontal bounds from the wave box, not from
                        // the parent directly, and stretches between them.
                        start.linkTo(wave.start)
                        end.linkTo(wave.end)
                        top.linkTo(parent.top)
                        width = Dimension.fillToConstraints
                    }
                    .drawWithContent {
                        // The media is painted when a cut-out image exists, or when copy, overline
                        // or headline is set. With none of those, it is painted only if there are
                        // no buttons, no notification data and the wave is on. Otherwise the box
                        // still takes its measured space but draws nothing. Example: no texts, no
                        // cut-out and one button means the media is not drawn.
                        when (themeWorldItem.cutOutImage) {
                            null -> {
                                themeWorldItem.copy?.let {
                                    drawContent()
                                } ?: run {
                                    themeWorldItem.overline?.let {
                                        drawContent()
                                    } ?: run {
                                        themeWorldItem.headline?.let {
                                            drawContent()
                                        } ?: run {
                                            if (themeWorldItem.buttons.isEmpty()) {
                                                if (themeWorldItem.notifyData == null) {
                                                    if (themeWorldItem.hasWave) {
                                                        drawContent()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            else -> drawContent()
                        }
                    }
            ) {
                // The width is the screen width minus the side padding on both sides, for example
                // a 360 dp screen with 16 dp padding gives 328 dp.
                MediaWidget(
                    media = themeWorldItem.media,
                    width = (LocalConfiguration.current.screenWidthDp.dp - (horizontalPadding * 2)),
                    mediaImage = themeWorldItem.fallback,
                    sizeType = sizeType
                )
            }
            // The logo box is composed only when a logo is set; it is pinned to the parent's
            // bottom and stretched between its edges, and no other block is constrained against
            // it.
            themeWorldItem.brandLogo?.let { logo ->
                Box(
                    modifier = Modifier
                        .constrainAs(brandLogo) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                            width = Dimension.fillToConstraints
                        }
                ) {
                    BrandLogoWidget(logo)
                }
            }
            Box(
                modifier = Modifier
                    .constrainAs(wave) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // The wave's bottom is tied to the media's bottom, so the wave sits over
                        // the lower edge of the media instead of below it.
                        bottom.linkTo(media.bottom)
                    }
            ) {
                if (themeWorldItem.hasWave) {
                    // The wave is tinted with the teaser's background color so it merges with the
                    // area beneath; a fixed hex literal is used when backgroundColor is null.
                    WaveWidget(Wave(WavePosition.BOTTOM, HexColor(themeWorldItem.backgroundColor ?: "#0065bd").toColor()))
                }
            }
            Box(
                modifier = Modifier
                    .constrainAs(background) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // This filler box shares its top edge with the text block, both starting
                        // at the wave's bottom.
                        top.linkTo(wave.bottom)
                        width = Dimension.fillToConstraints
                    },
                contentAlignment = Alignment.TopCenter
            ) {
                // A teaser that only shows media and a wave gets a filler strip below the wave
                if (themeWorldItem.cutOutImage == null &&
                    themeWorldItem.overline == null &&
                    themeWorldItem.headline == null &&
                    themeWorldItem.copy == null &&
                    themeWorldItem.buttons.isEmpty() &&
                    themeWorldItem.notifyData == null &&
                    themeWorldItem.hasWave
                ) {
                    // The 33 dp strip in the background color extends the area under the wave,
                    // which would otherwise be empty because no text block or buttons follow.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(33.dp)
                            .background(getBackgroundColor(themeWorldItem.backgroundColor))
                    )
                }
            }
            Box(
                modifier = Modifier
                    .constrainAs(textBlock) {
                        // The text block takes its horizontal bounds from the buttons box, which
                        // spans the parent, and starts at the wave's bottom, that is, at the
                        // media's bottom edge.
                        start.linkTo(buttons.start)
                        end.linkTo(buttons.end)
                        top.linkTo(wave.bottom)
                        width = Dimension.fillToConstraints
                    }
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Bottom
                ) {
                    // weight(1f) gives the text column all the width the notification button
                    // column leaves over, so the button stays at the end of the row.
                    Column(modifier = Modifier.weight(1f)) {
                        themeWorldItem.overline?.let { overline ->
                            val text = overline.value
                            val textType = TextType.OVERLINE
                            Text(
                                modifier = Modifier
                                    .semantics(mergeDescendants = true) {
                                        // The overline is announced as a heading and its text
                                        // merged into one accessibility node.
                                        heading()
                                    }
                                    .fillMaxWidth()
                                    .padding(
                                        start = 16.dp,
                                        top = getTopPadding(themeWorldItem, StageTeaserItemType.OVERLINE),
                                        end = 16.dp,
                                        bottom = getBottomPadding(themeWorldItem, StageTeaserItemType.OVERLINE)
                                    ),
                                text = text,
                                color = getContentColor(overline.color),
                                fontFamily = getFontFamily(overline.fontName, textType),
                                fontSize = getFontSize(overline.fontName, textType, sizeType),
                                textAlign = getTextAlign(overline.textAlign),
                            )
                        }
                        themeWorldItem.cutOutImage?.let { mediaImage ->
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = 16.dp,
                                        top = getTopPadding(themeWorldItem, StageTeaserItemType.CUTOUT),
                                        end = 16.dp,
                                        bottom = getBottomPadding(themeWorldItem, StageTeaserItemType.CUTOUT)
                                    )
                            ) {
                                themeWorldItem.padding?.horizontal
                                MediaWidget(
                                    media = mediaImage,
                                    width = (LocalConfiguration.current.screenWidthDp.dp - (horizontalPadding * 2)),
                                    sizeType = SizeType.FILL_WIDTH
                                )
                            }
                        }
                        themeWorldItem.headline?.let { headline ->
                            val text = headline.value
                            val textType = TextType.HEADLINE
                            Text(
                                modifier = Modifier
                                    .semantics(mergeDescendants = true) {
                                        heading()
                                    }
                                    .fillMaxWidth()
                                    .padding(
                                        start = 16.dp,
                                        top = getTopPadding(themeWorldItem, StageTeaserItemType.HEADLINE),
                                        end = 16.dp,
                                        bottom = getBottomPadding(themeWorldItem, StageTeaserItemType.HEADLINE)
                                    ),
                                text = text,
                                style = TextStyle(
                                    color = getContentColor(headline.color),
                                    fontSize = getFontSize(headline.fontName, textType, sizeType),
                                    fontWeight = FontWeight(400),
                                    fontFamily = getFontFamily(headline.fontName, textType),
                                    textAlign = getTextAlign(headline.textAlign),
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                )
                            )
                        }
                        themeWorldItem.copy?.let { copy ->
                            HtmlTextWidget(
                                modifier = Modifier
                                    .semantics(mergeDescendants = true) {
                                        heading()
                                    }
                                    .fillMaxWidth()
                                    .padding(
                                        start = 16.dp,
                                        top = getTopPadding(themeWorldItem, StageTeaserItemType.COPY),
                                        end = 16.dp,
                                        bottom = getBottomPadding(themeWorldItem, StageTeaserItemType.COPY)
                                    ),
                                rawText = copy.value,
                                textSize = getFontSize(copy.fontName, TextType.COPY, sizeType),
                                fontId = getFontNameResourceId(copy.fontName, TextType.COPY),
                                textColor = copy.color?.let {
                                    // A copy without a color falls back to taltenexBlack, unlike
                                    // overline and headline, which fall back to white through
                                    // getContentColor.
                                    Color.fromHex(it).toArgb()
                                } ?: taltenexBlack.toArgb(),
                                textAlign = getTextAlign(copy.textAlign),
                                onTouchListener = onTouchListener
                            )
                        }
                    }
                    Column {
                        NotificationButtonWidget(
                            modifier = Modifier.padding(end = 16.dp),
                            data = themeWorldItem.notifyData,
                            isGreyBackground = getBackgroundColor(themeWorldItem.backgroundColor) == taltenexWhite,
                            onEvent = onEvent
                        )
                    }
                }
            }
            Box(
                modifier = Modifier
                    .background(getBackgroundColor(themeWorldItem.backgroundColor))
                    .constrainAs(buttons) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // Buttons stack below the text block, while the text block borrows its
                        // horizontal bounds from the buttons, so the two boxes always share the
                        // same width.
                        top.linkTo(textBlock.bottom)
                        width = Dimension.fillToConstraints
                    },
            ) {
                ButtonListWidget(
                    buttons = themeWorldItem.buttons,
                    modifier = Modifier.absolutePadding(
                        left = 16.dp,
                        top = getTopPadding(themeWorldItem, StageTeaserItemType.BUTTON),
                        right = 16.dp,
                        bottom = 16.dp
                    ),
                    onEvent = onEvent
                )
            }
        }
    }
}

/**
 * The string must be a hex color without the hash, since one is prepended; parseColor throws
 * IllegalArgumentException when the result cannot be parsed. A null color returns fallbackColor,
 * which is taltenexBlue unless the caller passes another.
 */
fun getBackgroundColor(color: String?,  fallbackColor: Color = taltenexBlue) : Color = when (color) {
   null -> fallbackColor
    else -> Color(parseColor("#$color"))
}

/**
 * A null button color falls back to taltenexGreen; a non-null value is parsed the same way as in
 * getBackgroundColor.
 */
fun getButtonColor(color: String?) : Color = when (color) {
    null -> taltenexGreen
    else -> Color(parseColor("#$color"))
}

/**
 * A null content color falls back to taltenexWhite, which suits text drawn on the default blue
 * background.
 */
fun getContentColor(color: String?) : Color = when (color) {
    null -> taltenexWhite
    else -> Color(parseColor("#$color"))
}

/**
 * TEASER_GRID delegates to getSmallTeaserFontSize; every other sizeType, including null, uses the
 * tables below. Fonts that are not listed, and a null style, take the else branch. Example: a
 * HEADLINE in QUICKSAND gives 29 sp, but an OVERLINE in QUICKSAND falls through to 13 sp and a
 * COPY in UNKEMPT to 15 sp.
 */
fun getFontSize(style: FontName?, textType: TextType, sizeType: SizeType? = null): TextUnit {
    if (sizeType == SizeType.TEASER_GRID) {
        return getSmallTeaserFontSize(style, textType)
    }
    return when (textType) {
        TextType.OVERLINE -> when (style) {
            FontName.GOCHI_HAND -> 16.sp
            FontName.LIBRE_BASKERVILLE -> 12.sp
            FontName.PATRICK_HAND -> 15.sp
            FontName.UNKEMPT -> 14.sp
            FontName.KAISEI_DECOL -> 12.sp
            FontName.COMFORT_AA -> 12.sp
            else -> 13.sp
        }
        TextType.HEADLINE -> when (style) {
            FontName.GOCHI_HAND -> 36.sp
            FontName.LIBRE_BASKERVILLE -> 26.sp
            FontName.PATRICK_HAND -> 33.sp
            FontName.UNKEMPT -> 32.sp
            FontName.KAISEI_DECOL -> 26.sp
            FontName.COMFORT_AA -> 24.sp
            FontName.QUICKSAND -> 29.sp
            else -> 28.sp
        }
        TextType.COPY -> when (style) {
            FontName.GOCHI_HAND -> 16.sp
            FontName.LIBRE_BASKERVILLE -> 14.sp
            FontName.PATRICK_HAND -> 18.sp
            FontName.KAISEI_DECOL -> 14.sp
            FontName.COMFORT_AA -> 13.sp
            FontName.QUICKSAND -> 14.sp
            else -> 15.sp
        }
    }
}

/**
 * Anything other than LEFT or RIGHT, null included, centers the text.
 */
fun getTextAlign(textAlign: ContentAlignment?) : TextAlign = when (textAlign) {
    ContentAlignment.LEFT -> TextAlign.Left
    ContentAlignment.RIGHT -> TextAlign.Right
    else -> TextAlign.Center
}

/**
 * Blocks stack in the order overline, cut-out, headline, copy, buttons. A block gets 16 dp on top
 * only when nothing earlier in that order is set, and 0 dp otherwise, because the earlier block's
 * bottom padding already makes the gap. OVERLINE and any other type reach the else branch and
 * always get 16 dp. Example: a headline with an overline above it gets 0 dp.
 */
fun getTopPadding(stageTeaser: StageTeaser, itemType: StageTeaserItemType) : Dp = with(stageTeaser) {
    when(itemType) {
        StageTeaserItemType.BUTTON -> if (overline == null && cutOutImage == null && headline == null && copy == null) 16.dp else 0.dp
        StageTeaserItemType.COPY -> if (overline == null && cutOutImage == null && headline == null) 16.dp else 0.dp
        StageTeaserItemType.HEADLINE -> if (overline == null && cutOutImage == null) 16.dp else 0.dp
        StageTeaserItemType.CUTOUT -> if (overline == null) 16.dp else 0.dp
        else -> 16.dp
    }
}

/**
 * A block gets 8 dp at the bottom when a later block follows, so it sits closer to the next part,
 * and 16 dp when it is last. The overline gets 0 dp when the headline follows it directly, with no
 * cut-out between them. Example: overline, headline and copy give 0, 8 and 16 dp. Copy gets 16 dp
 * in both branches.
 */
fun getBottomPadding(stageTeaser: StageTeaser, itemType: StageTeaserItemType) : Dp = with(stageTeaser) {
    when(itemType) {
        StageTeaserItemType.COPY -> if (buttons.isNotEmpty()) 16.dp else 16.dp
        StageTeaserItemType.HEADLINE -> if (copy != null || buttons.isNotEmpty()) 8.dp else 16.dp
        StageTeaserItemType.CUTOUT -> if (headline != null || copy != null || buttons.isNotEmpty()) 8.dp else 16.dp
        StageTeaserItemType.OVERLINE -> {
            if (headline != null && cutOutImage == null) 0.dp else if (cutOutImage != null || copy != null || buttons.isNotEmpty()) 8.dp else 16.dp
        }
        else -> 16.dp
    }
}
