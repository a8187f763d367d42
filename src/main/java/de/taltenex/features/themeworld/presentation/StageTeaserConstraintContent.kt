/*
 * Builds a stage teaser inside a ConstraintLayout scope that the caller provides. It places a
 * media image, an optional brand logo, a wave strip, a footer filler, a row of text and
 * notification content, and a coloured button list. StageTeaserConstraintContent holds the scope,
 * the shared states and the callbacks; its invoke marks the content tracker, resets the scope,
 * creates six references and constrains each element with helper-built blocks. Constraint blocks
 * and the draw callback are remembered against the references or item they depend on. After each
 * composition a SideEffect passes scope, start, end and channel to the layout callback.
 */
package de.taltenex.features.themeworld.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import de.taltenex.features.common.domain.model.HexColor
import de.taltenex.features.common.ext.fromHex
import de.taltenex.features.common.ext.toColor
import de.taltenex.features.core.presentation.HtmlTextWidget
import de.taltenex.features.core.presentation.getFontFamily
import de.taltenex.features.core.presentation.getFontNameResourceId
import de.taltenex.features.themeworld.common.StageTeaserItemType
import de.taltenex.features.themeworld.common.TextType
import de.taltenex.features.themeworld.common.WavePosition
import de.taltenex.features.themeworld.domain.model.StageTeaser
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.features.themeworld.domain.model.Wave
import de.taltenex.features.themeworld.listener.ActionTouchListener
import de.taltenex.presentation.theme.TaltenexBlack
import de.taltenex.presentation.theme.TaltenexWhite

import kotlinx.coroutines.channels.Channel

/**
 * Holds everything needed to compose one stage teaser; themeWorldItem must be a StageTeaser, and
 * sidePadding and sizeType flow into both the media image and ButtonsElement.
 */
internal class StageTeaserConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Float>,
    private val end: MutableState<Float>,
    private val themeWorldItem: ThemeWorldItem,
    private val sidePadding: Dp,
    private val sizeType: SizeType,
    private val onTouchListener: ActionTouchListener,
    private val onEvent: (ThemeWorldEvent) -> Unit,
) {

    /**
     * Operator so an instance is called like a composable function; it must run inside a
     * composition, and the element order below is also the order the children are emitted into the
     * scope.
     */
    @Composable
    operator fun invoke() {
        // Writes the shared tracker on every composition of this content, so code observing
        // contentTracker can react when the content is recomposed.
        contentTracker.value = Unit
        // Only an Unknown source is switched to Content; a source already set to something else is
        // left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting before createRefs lets each composition build its references and constraints
        // afresh rather than on top of those from the previous pass.
        scope.reset()

        // Inside the scope, createRefs and constrainAs are available; every element below is
        // positioned only through these references.
        with(scope) {
            // Exactly six references are destructured here; brandLogoRef stays unused when the
            // teaser has no brand logo.
            val (imageRef, waveRef, footerRef, backgroundRef, buttonsRef, brandLogoRef) = createRefs()

            // Unchecked cast: any ThemeWorldItem that is not a StageTeaser throws
            // ClassCastException at this point.
            val stageTeaser = themeWorldItem as StageTeaser
            // The media and its fallback both go to the image MediaWidget, which receives the
            // fallback alongside the main asset.
            val media = stageTeaser.media
            val fallback = stageTeaser.fallback

            // Align the content using the constraints
            val imageConstraints = remember(waveRef) { imageConstraints(waveRef) }
            // The draw callback is rebuilt only when a different themeWorldItem arrives, not on
            // every recomposition.
            val drawContent = remember(themeWorldItem) { drawContentFor(themeWorldItem) }

            /*
             * Image Element
             */
            Box(
                Modifier
                    .constrainAs(imageRef, imageConstraints)
                    .drawWithContent(drawContent),
                contentAlignment = Alignment.TopStart
            ) {
                // The width is the screen width minus sidePadding on both sides; for example, a
                // 360dp screen with 16dp padding gives 328dp.
                MediaWidget(
                    mediaAsset = media,
                    width = LocalConfiguration.current.screenWidthDp.dp - sidePadding * 2,
                    fallback = fallback,
                    sizeType = sizeType
                )
            }

            /*
             * Brand Logo Element
             */
            stageTeaser.brandLogo?.let { data ->
                Box(
                    modifier = Modifier.constrainAs(
                        brandLogoRef,
                        constrainBlock = remember(data) { brandLogoConstraints(data) }
                    ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Composed only when brandLogo is non-null, and its constraint block is
                    // remembered per logo data.
                    BrandLogoWidget(data)
                }
            }

            /*
             * Wave Element
             */
            val waveConstraints = remember(imageRef) { waveConstraints(imageRef) }

            // The wave box is always placed, even without a wave, so that waveRef exists for the
            // image, footer and buttons constraints to anchor to.
            Box(
                Modifier.constrainAs(waveRef, waveConstraints),
                contentAlignment = Alignment.TopStart
            ) {
                // The wave is drawn only when hasWave is set; its colour falls back to a fixed hex
                // value when backgroundColor is null.
                if (stageTeaser.hasWave) {
                    // The wave sits at the BOTTOM position and uses the teaser's background
                    // colour, so it blends into the area below it.
                    WaveWidget(
                        wave = Wave(
                            wavePosition = WavePosition.BOTTOM,
                            color = HexColor(stageTeaser.backgroundColor ?: "#0065bd").toColor()
                        )
                    )
                }
            }

            /*
             * Footer Element
             */
            val footerConstraints = remember(waveRef) { footerConstraints(waveRef) }

            // The footer box always exists, but it has visible content only in the filler case
            // below.
            Box(
                Modifier.constrainAs(footerRef, footerConstraints),
                contentAlignment = Alignment.TopCenter
            ) {
                // This is true if any text, image, non-empty button list or notification data is
                // present; a teaser with only media and a wave yields false.
                val hasFooterElements =
                    stageTeaser.run {
                        cutOutImage != null || overline != null || headline != null ||
                                copy != null || buttons.isNotEmpty() || notifyData != null
                    }
                // With a wave but nothing beneath it, a 33dp strip in the background colour
                // continues the wave. With no wave, or with any footer content, the box stays
                // empty.
                if (!hasFooterElements && stageTeaser.hasWave) {
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(33.dp)
                            .background(getBackgroundColor(stageTeaser.backgroundColor))
                    )
                }
            }

            /*
             * Buttons Element
             */
            val buttonsConstraints =
                remember(waveRef, backgroundRef) {
                    // Rebuilt only when either reference changes; the buttons are positioned
                    // relative to both the wave and the background element.
                    buttonsConstraints(waveRef, backgroundRef)
                }

            // Hosts the text and notification row, constrained through buttonsRef, which the
            // background element in turn is constrained against.
            Box(
                Modifier.constrainAs(buttonsRef, buttonsConstraints),
                contentAlignment = Alignment.TopStart
            ) {
                // Receives the same sidePadding, sizeType and listeners as the class, so touch and
                // event handling stay with the caller.
                ButtonsElement(
                    themeWorldItem = stageTeaser,
                    sidePadding = sidePadding,
                    sizeType = sizeType,
                    onTouchListener = onTouchListener,
                    onEvent = onEvent
                )
            }

            /*
             * Background Element
             */
            val bgConstraints = remember(buttonsRef) { backgroundConstraints(buttonsRef) }

            // The background modifier is applied before constrainAs, so the resolved teaser colour
            // fills the whole constrained box behind the button list.
            Box(
                Modifier
                    .background(getBackgroundColor(stageTeaser.backgroundColor))
                    .constrainAs(backgroundRef, bgConstraints),
                contentAlignment = Alignment.TopStart
            ) {
                // Insets are 16dp on the left, right and bottom; the top inset comes from the
                // teaser's padding for the BUTTON item type.
                ButtonListWidget(
                    buttons = stageTeaser.buttons,
                    modifier = Modifier.absolutePadding(
                        left = 16.dp,
                        top = stageTeaser.getTopPadding(StageTeaserItemType.BUTTON),
                        right = 16.dp,
                        bottom = 16.dp
                    ),
                    onEvent = onEvent
                )
            }

            /*
             * Layout Side Effect
             */
            val layoutEffect = remember(scope, channel) { layoutSideEffect(scope, start, end, channel) }
            // SideEffect runs the remembered callback after every committed composition; start and
            // end are passed in but are not remember keys, unlike scope and channel.
            SideEffect(layoutEffect)
        }
    }

}

/**
 * Lays out the teaser's text blocks in one column and the notification button in a second column
 * beside it. Overline font size ignores sizeType, while headline and copy pass it through; each
 * block's vertical padding comes from the teaser per item type.
 */
@Composable
internal fun ButtonsElement(
    themeWorldItem: StageTeaser,
    sidePadding: Dp,
    sizeType: SizeType,
    onTouchListener: ActionTouchListener,
    onEvent: (ThemeWorldEvent) -> Unit
) {
    // The text column takes weight 1f, so it gets the width left after the notification column is
    // measured; Bottom alignment pins the shorter column to the row's bottom edge.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.Start
    ) {
        // Column for OVERLINE, CUTOUT, HEADLINE & COPY content
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            /*
             * Overline Element
             */
            themeWorldItem.overline?.let { data ->
                Text(
                    text = data.value,
                    modifier = Modifier
                        .semantics(mergeDescendants = true) {}
                        .fillMaxWidth()
                        .padding(
                            top = themeWorldItem.getTopPadding(StageTeaserItemType.OVERLINE),
                            bottom = themeWorldItem.getBottomPadding(StageTeaserItemType.OVERLINE),
                            start = 16.dp,
                            end = 16.dp,
                        ),
                    color = getContentColor(data.color),
                    fontSize = getFontSize(data.fontName, TextType.OVERLINE),
                    fontFamily = getFontFamily(data.fontName, TextType.OVERLINE),
                    textAlign = getTextAlign(data.textAlign)
                )
            }

            /*
             * Cutout Element
             */
            if (themeWorldItem.cutOutImage != null) {
                // Shown only when cutOutImage is non-null; the box adds 16dp on each side, plus
                // top and bottom padding from the CUTOUT item type.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = themeWorldItem.getTopPadding(StageTeaserItemType.CUTOUT),
                            bottom = themeWorldItem.getBottomPadding(StageTeaserItemType.CUTOUT),
                            start = 16.dp,
                            end = 16.dp,
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    themeWorldItem.padding?.horizontal
                    // The cutout always uses FILL_WIDTH, whatever sizeType was passed; its width
                    // follows the same screen-width-minus-sidePadding formula as the main image.
                    MediaWidget(
                        mediaAsset = themeWorldItem.cutOutImage,
                        width = LocalConfiguration.current.screenWidthDp.dp - sidePadding * 2,
                        sizeType = SizeType.FILL_WIDTH
                    )
                }
            }

            /*
             * Headline Element
             */
            themeWorldItem.headline?.let { data ->
                Text(
                    text = data.value,
                    modifier = Modifier
                        .semantics(mergeDescendants = true) {}
                        .fillMaxWidth()
                        .padding(
                            top = themeWorldItem.getTopPadding(StageTeaserItemType.HEADLINE),
                            bottom = themeWorldItem.getBottomPadding(StageTeaserItemType.HEADLINE),
                            start = 16.dp,
                            end = 16.dp,
                        ),
                    style = TextStyle(
                        color = getContentColor(data.color),
                        fontSize = getFontSize(
                            fontName = data.fontName,
                            textType = TextType.HEADLINE,
                            sizeType = sizeType
                        ),
                        fontWeight = FontWeight(400),
                        fontFamily = getFontFamily(data.fontName, TextType.HEADLINE),
                        textAlign = getTextAlign(data.textAlign),
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
            }

            /*
             * Copy Element
             */
            themeWorldItem.copy?.let { data ->
                HtmlTextWidget(
                    modifier =
                    Modifier
                        .semantics(mergeDescendants = true) {}
                        .fillMaxWidth()
                        .padding(
                            top = themeWorldItem.getTopPadding(StageTeaserItemType.COPY),
                            bottom = themeWorldItem.getBottomPadding(StageTeaserItemType.COPY),
                            start = 16.dp,
                            end = 16.dp,
                        ),
                    text = data.value,
                    textSize = getFontSize(data.fontName, TextType.COPY, sizeType),
                    textColor = data.color?.let { Color.fromHex(it).toArgb() }
                        ?: TaltenexBlack.toArgb(),
                    fontFamilyId = getFontNameResourceId(data.fontName, TextType.COPY),
                    textAlign = getTextAlign(data.textAlign),
                    onTouchListener = onTouchListener
                )
            }

        }

        // Column for Notification button
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // The button is always composed, even when notifyData is null. isBgColorWhite is true
            // only when the resolved background colour equals TaltenexWhite exactly.
            NotificationButtonWidget(
                modifier = Modifier.padding(end = 16.dp),
                data = themeWorldItem.notifyData,
                isBgColorWhite = getBackgroundColor(themeWorldItem.backgroundColor) == TaltenexWhite,
                onEvent = onEvent
            )
        }
    }
}
