/*
 * Renders a teaser as a fixed-height card: a video or image across the top of a ConstraintLayout,
 * an optional brand logo over its top end corner, and a content block pinned to the bottom. When a
 * background colour is set, the content block starts with a wave shape in that colour. The block
 * stacks overline, cut-out image, headline and copy beside a notification button, followed by a
 * button list; if all of these are absent it only reserves an empty strip. getTopPadding and
 * getBottomPadding pick each element's vertical spacing from which other fields are present,
 * giving the first element 16dp above it and the last one 16dp below it. The card's measured size
 * is kept in remembered state so the cut-out image can be sized from the card width.
 */
package de.taltenex.features.themeworld.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import de.taltenex.R
import de.taltenex.features.common.domain.model.HexColor
import de.taltenex.features.common.ext.fromHex
import de.taltenex.features.common.ext.toColor
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.HtmlTextWidget
import de.taltenex.features.core.presentation.getFontFamily
import de.taltenex.features.core.presentation.getFontNameResourceId
import de.taltenex.features.themeworld.common.StageTeaserItemType
import de.taltenex.features.themeworld.common.TextType
import de.taltenex.features.themeworld.common.WavePosition
import de.taltenex.features.themeworld.domain.model.Media
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.features.themeworld.domain.model.Wave
import de.taltenex.features.themeworld.domain.model.WaveTeaser
import de.taltenex.features.themeworld.listener.ActionTouchListener
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexWhite

/**
 * sizeType selects both the card height and the font sizes. onEvent receives OpenTarget when the
 * card is tapped and is also handed to the notification and button widgets. onTouchListener
 * reaches only the copy text.
 */
@Composable
fun WaveTeaserWidget(
    modifier: Modifier,
    themeWorldItem: ThemeWorldItem,
    sizeType: SizeType,
    withSidePadding: Boolean,
    onEvent: (Event) -> Unit,
    onTouchListener: ActionTouchListener? = null
) {
    // Any other ThemeWorldItem renders nothing. The smart cast after this check lets the rest of
    // the body read WaveTeaser fields directly.
    if (themeWorldItem !is WaveTeaser) return

    // Holds the card's last measured size in pixels. It starts at IntSize.Zero and is written by
    // onSizeChanged below, which recomposes the widget; only the cut-out width reads it.
    var size by remember { mutableStateOf(IntSize.Zero) }

    // padding?.horizontal != false is true both when padding is null and when horizontal is true.
    // So side padding applies unless the teaser explicitly sets horizontal to false; for example,
    // withSidePadding true with padding null gives 16dp.
    val horizontalPadding = if (withSidePadding && themeWorldItem.padding?.horizontal != false) {
        16.dp
    } else {
        0.dp
    }

    // The height is required, so it overrides the height constraint coming from the parent.
    // TEASER_GRID uses the grid height resource; every other size type uses the full-width one.
    var modifier = modifier.semantics { isTraversalGroup = true }.requiredHeight(
        if (sizeType == SizeType.TEASER_GRID) {
            dimensionResource(id = R.dimen.gridTeaserHeight)
        } else {
            dimensionResource(id = R.dimen.waveTeaserFullWidthHeight)
        }
    )

    // Only a teaser with an action becomes clickable, and a tap sends OpenTarget with that action.
    // Without an action the empty Modifier adds nothing.
    modifier = modifier.then(
        themeWorldItem.action?.let {
            Modifier.clickable { onEvent(Event.OpenTarget(it)) }
        } ?: Modifier
    ).fillMaxSize()

    // onSizeChanged sits before the side padding, so the reported size is the whole card including
    // that padding. Moving it after padding would measure only the inner width and shrink the
    // cut-out image.
    modifier = modifier.onSizeChanged {
        size = it
    }.padding(horizontal = horizontalPadding)

    Column(modifier = modifier) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            // The image, content box and logo are all linked to the parent edges, so they overlap.
            // The logo and content, declared later, are drawn over the media.
            val (image, contentBox, logoBox) = createRefs()
            Box(
                modifier = Modifier.semantics(true) { }.constrainAs(image) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            ) {
                // Derived from the screen width rather than the measured card. For example, a
                // 360dp screen with 16dp side padding gives 360 - 32 = 328dp.
                val mediaWidth = LocalConfiguration.current.screenWidthDp.dp - horizontalPadding * 2

                // A video also receives the teaser's fallback image. For a media value matching
                // neither branch, this box draws nothing.
                when (val media = themeWorldItem.media) {
                    is Media.MediaVideo ->
                        MediaVideoWidget(
                            video = media,
                            image = themeWorldItem.fallback,
                            width = mediaWidth,
                            sizeType = sizeType
                        )
                    is Media.MediaImage -> MediaWidget(media = themeWorldItem.media, width = mediaWidth)
                }
            }

            // The logo box exists only when brandLogo is non-null; it is pinned to the top end
            // corner.
            themeWorldItem.brandLogo?.let {
                Box(modifier = Modifier.constrainAs(logoBox) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }) {
                    BrandLogoWidget(brandLogo = it)
                }
            }

            Box(modifier = Modifier.constrainAs(contentBox) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }) {
                // spacedBy with -1dp pulls each child up by one dp, so the wave and the coloured
                // box below it overlap instead of meeting edge to edge.
                Column(
                    verticalArrangement = Arrangement.spacedBy((-1).dp)
                ) {
                    // The wave is drawn only when backgroundColor is set, using that hex value
                    // converted to a Color. The box below receives the same value through
                    // getBackgroundColor, with Color.Transparent passed as the fallback.
                    themeWorldItem.backgroundColor?.let {
                        WaveWidget(Wave(WavePosition.BOTTOM, HexColor(it).toColor()))
                    }
                    Box(
                        modifier = Modifier
                            .background(getBackgroundColor(themeWorldItem.backgroundColor, Color.Transparent))
                            .fillMaxWidth()
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Bottom,
                        ) {
                            // notifyData and the button list count as content here. Only when
                            // every field is absent does the block collapse to a plain 33dp strip,
                            // which keeps the wave's background visible at the bottom.
                            if (themeWorldItem.cutOutImage == null &&
                                themeWorldItem.overline == null &&
                                themeWorldItem.headline == null &&
                                themeWorldItem.copy == null &&
                                themeWorldItem.notifyData == null &&
                                themeWorldItem.buttons.isEmpty()
                            ) {
                                Box(
                                    Modifier
                                        .fillMaxWidth()
                                        .height(33.dp)
                                )
                            } else {
                                // The text column takes the remaining width through weight 1f. The
                                // notification button sits at its end, and both are aligned to the
                                // bottom.
                                Row(verticalAlignment = Alignment.Bottom) {
                                    Column(Modifier.weight(1f), verticalArrangement = Arrangement.Bottom) {
                                        // Top padding here is always 16dp, because the overline
                                        // comes first. Bottom padding is 0dp when a headline
                                        // follows with no cut-out in between, so the two lines sit
                                        // flush.
                                        themeWorldItem.overline?.let { overline ->
                                            Text(
                                                overline.value,
                                                modifier = Modifier
                                                    .semantics(mergeDescendants = true) { }
                                                    .fillMaxWidth()
                                                    .padding(
                                                        start = 16.dp,
                                                        end = 16.dp,
                                                        top = getTopPadding(themeWorldItem, StageTeaserItemType.OVERLINE),
                                                        bottom = getBottomPadding(themeWorldItem, StageTeaserItemType.OVERLINE)
                                                    ),
                                                color = getContentColor(overline.color),
                                                fontSize = getFontSize(
                                                    style = overline.fontName,
                                                    textType = TextType.OVERLINE,
                                                    sizeType = sizeType
                                                ),
                                                fontFamily = getFontFamily(overline.fontName, TextType.OVERLINE),
                                                textAlign = getTextAlign(overline.textAlign)
                                            )
                                        }

                                        // The image is passed with as?, so a cut-out that is not a
                                        // MediaImage arrives as null. Width uses integer division:
                                        // for example, a 1081px card gives 270px, which is about
                                        // 102.9dp at density 2.625. Height is fixed at 64dp.
                                        themeWorldItem.cutOutImage?.let {
                                            Box(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .padding(
                                                        start = 16.dp,
                                                        end = 16.dp,
                                                        top = getTopPadding(themeWorldItem, StageTeaserItemType.CUTOUT),
                                                        bottom = getBottomPadding(themeWorldItem, StageTeaserItemType.CUTOUT)
                                                    )
                                            ) {
                                                // size starts as IntSize.Zero, so on the first pass
                                                // this width is 0 until onSizeChanged fires and
                                                // recomposes. size.width is in pixels, and a quarter
                                                // of it is converted to dp with the current
                                                // density.
                                                MediaImageWidget(
                                                    themeWorldItem.cutOutImage as? Media.MediaImage,
                                                    with(LocalDensity.current) { (size.width / 4).toDp() },
                                                    64.dp
                                                )
                                            }
                                        }

                                        // PlatformTextStyle(false) turns off includeFontPadding,
                                        // so the headline's line box carries no extra font
                                        // padding. FontWeight(400) is the regular weight.
                                        themeWorldItem.headline?.let { headline ->
                                            Text(
                                                headline.value,
                                                modifier = Modifier
                                                    .semantics(mergeDescendants = true) { }
                                                    .fillMaxWidth()
                                                    .padding(
                                                        start = 16.dp,
                                                        end = 16.dp,
                                                        top = getTopPadding(themeWorldItem, StageTeaserItemType.HEADLINE),
                                                        bottom = getBottomPadding(themeWorldItem, StageTeaserItemType.HEADLINE)
                                                    ),
                                                style = TextStyle(
                                                    color = getContentColor(headline.color),
                                                    fontSize = getFontSize(headline.fontName, TextType.HEADLINE, sizeType),
                                                    fontWeight = FontWeight(400),
                                                    fontFamily = getFontFamily(headline.fontName, TextType.HEADLINE),
                                                    textAlign = getTextAlign(headline.textAlign),
                                                    platformStyle = PlatformTextStyle(false)
                                                )
                                            )
                                        }

                                        // Without a colour, the copy text falls back to
                                        // getTaltenexBlack.
                                        themeWorldItem.copy?.let { copy ->
                                            HtmlTextWidget(
                                                modifier = Modifier
                                                    .semantics(mergeDescendants = true) { }
                                                    .fillMaxWidth()
                                                    .padding(
                                                        start = 16.dp,
                                                        end = 16.dp,
                                                        top = getTopPadding(themeWorldItem, StageTeaserItemType.COPY),
                                                        bottom = getBottomPadding(themeWorldItem, StageTeaserItemType.COPY)
                                                    ),
                                                rawText = copy.value,
                                                textSize = getFontSize(copy.fontName, TextType.COPY, sizeType),
                                                fontId = getFontNameResourceId(copy.fontName, TextType.COPY),
                                                textColor = copy.color?.let { Color.fromHex(it).toArgb() }
                                                    ?: taltenexBlack.toArgb(),
                                                textAlign = getTextAlign(copy.textAlign),
                                                onTouchListener = onTouchListener,
                                            )
                                        }
                                    }

                                    // The icon turns white only when the resolved background
                                    // equals getTaltenexWhite.
                                    NotificationButtonWidget(
                                        modifier = Modifier.padding(end = 16.dp),
                                        data = themeWorldItem.notifyData,
                                        isGreyBackground = getBackgroundColor(themeWorldItem.backgroundColor) == taltenexWhite,
                                        onEvent = onEvent
                                    )
                                }

                                // The list is placed even when buttons is empty. Its top is 16dp
                                // only when no overline, cut-out, headline or copy precedes it,
                                // and its bottom is always 16dp. absolutePadding fixes left and
                                // right regardless of layout direction.
                                ButtonListWidget(
                                    buttons = themeWorldItem.buttons,
                                    modifier = Modifier.absolutePadding(
                                        left = 16.dp,
                                        top = getTopPadding(themeWorldItem, StageTeaserItemType.BUTTON),
                                        right = 16.dp,
                                        bottom = 16.dp,
                                    ),
                                    onEvent = onEvent
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Each element gets 16dp below it when nothing else follows in the fixed order, and otherwise 8dp,
 * so consecutive elements are separated by the upper element's bottom padding. The overline has
 * its own rule, and any other type falls through to 16dp.
 */
fun getBottomPadding(waveTeaser: WaveTeaser, itemType: StageTeaserItemType): Dp = when (itemType) {
    StageTeaserItemType.COPY -> if (waveTeaser.buttons.isNotEmpty()) 8.dp else 16.dp
    // For example, a headline followed by buttons but no copy gets 8dp; a headline with neither
    // copy nor buttons gets 16dp.
    StageTeaserItemType.HEADLINE -> if (waveTeaser.copy == null && waveTeaser.buttons.isEmpty()) 16.dp else 8.dp
    StageTeaserItemType.CUTOUT -> if (waveTeaser.headline == null && waveTeaser.copy == null && waveTeaser.buttons.isEmpty()) 16.dp else 8.dp
    StageTeaserItemType.OVERLINE -> when {
        // A headline directly under the overline gets no gap.
        waveTeaser.headline != null && waveTeaser.cutOutImage == null -> 0.dp
        // Reaching this branch with no cut-out means the headline is also null, so the overline is
        // the last element and gets 16dp. Everything else, such as an overline followed by a
        // cut-out, gets 12dp.
        waveTeaser.cutOutImage == null && waveTeaser.copy == null && waveTeaser.buttons.isEmpty() -> 16.dp
        else -> 12.dp
    }
    else -> 16.dp
}

/**
 * An element gets 16dp above it only when it is the first present one, checked against the fixed
 * order overline, cut-out, headline, copy, button; otherwise it gets 0dp and relies on the bottom
 * padding of the element before it. Any other type, such as the overline, which is always first,
 * gets 16dp. notifyData is not part of this order.
 */
fun getTopPadding(waveTeaser: WaveTeaser, itemType: StageTeaserItemType): Dp = when (itemType) {
    StageTeaserItemType.BUTTON -> if (waveTeaser.overline == null && waveTeaser.cutOutImage == null && waveTeaser.headline == null && waveTeaser.copy == null) 16.dp else 0.dp
    // For example, copy with a headline above it gets 0dp, while copy with no overline, cut-out or
    // headline gets 16dp.
    StageTeaserItemType.COPY -> if (waveTeaser.overline == null && waveTeaser.cutOutImage == null && waveTeaser.headline == null) 16.dp else 0.dp
    StageTeaserItemType.HEADLINE -> if (waveTeaser.overline == null && waveTeaser.cutOutImage == null) 16.dp else 0.dp
    StageTeaserItemType.CUTOUT -> if (waveTeaser.overline == null) 16.dp else 0.dp
    else -> 16.dp
}
