/*
 * Declares the children of a ConstraintLayout for one wave teaser: a media box (video or image),
 * an optional brand logo, and a content block with a bottom wave, overline, cut-out image,
 * headline, HTML copy, notification button and button list. Each child is placed through the
 * constraint helpers rootConstraints, brandLogoConstraints and contentConstraints, called on the
 * teaser. The class receives the layout's shared state objects from its caller, and its invoke is
 * the composable body. Each run writes contentTracker, moves compositionSource from Unknown to
 * Content, resets the scope, declares the children anew and ends by registering a SideEffect built
 * from scope, start, end and channel. Colours, font sizes and paddings come from helpers keyed by
 * the teaser, a text or item type, and sizeType.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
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
import de.taltenex.features.themeworld.domain.model.Media
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.features.themeworld.domain.model.Wave
import de.taltenex.features.themeworld.domain.model.WaveTeaser
import de.taltenex.features.themeworld.listener.ActionTouchListener
import de.taltenex.presentation.theme.TaltenexBlack
import de.taltenex.presentation.theme.TaltenexWhite
import kotlinx.coroutines.channels.Channel

/**
 * Each constructor argument is stored as given. The MutableState and Ref instances stay shared
 * with the code that created them, so the writes made in invoke are visible there and the reads of
 * currentSize follow its changes.
 */
class WaveTeaserConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Any>,
    private val end: MutableState<Any>,
    private val themeWorldItem: ThemeWorldItem,
    private val sidePadding: Float,
    private val sizeType: SizeType,
    private val onEvent: (ThemeWorldApi.Event) -> Unit,
    private val currentSize: MutableState<IntSize>,
    private val onTouchListener: ActionTouchListener,
) {

    /**
     * Declared as an operator, so an instance can be called like a composable lambda, for example
     * content(). Every recomposition repeats the whole sequence of state writes, scope reset,
     * child declarations and side-effect registration.
     */
    @Composable
    operator fun invoke() {
        // The tracker is written at the start of every composition of this content, before any
        // child is declared.
        contentTracker.value = Unit

        // Only the first run moves the source from Unknown to Content. Any value already set, by
        // this code or elsewhere, is left unchanged on later runs.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Clearing the scope first means the refs created next and the constraints added below
        // replace those of the previous composition instead of accumulating alongside them.
        scope.reset()
        scope.run {
            // All three refs are created on every run, and brandLogoRef is created even when the
            // teaser has no logo; in that case it simply gets no child.
            val (box, content, brandLogoRef) = createRefs()
            // The cast is unchecked. Any ThemeWorldItem that is not a WaveTeaser throws a
            // ClassCastException here, so callers must pass only wave teasers.
            with(themeWorldItem as WaveTeaser) {

                // Merging descendants makes the whole media area a single accessibility node, with
                // the properties taken from rootSemantics.
                Box(
                    modifier = Modifier
                        .semantics(mergeDescendants = true, properties = rootSemantics())
                        .constrainAs(box, rootConstraints()),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Both media kinds get the screen width minus sidePadding on each side. For
                    // example, a 411dp screen with sidePadding 16 gives 411 − 32 = 379dp. Only the
                    // video widget also receives the fallback and sizeType.
                    when (media) {
                        is Media.MediaVideo -> MediaVideoWidget(
                            media,
                            fallback,
                            width = LocalConfiguration.current.screenWidthDp.dp - (sidePadding * 2).dp,
                            sizeType = sizeType
                        )

                        is Media.MediaImage -> MediaWidget(
                            media = media,
                            width = LocalConfiguration.current.screenWidthDp.dp - (sidePadding * 2).dp
                        )
                    }
                }
                // The logo box is composed only when brandLogo is non-null. It is constrained
                // independently of the media and content boxes through brandLogoConstraints.
                this.brandLogo?.let { logo ->
                    Box(
                        modifier = Modifier
                            .constrainAs(brandLogoRef, brandLogoConstraints(logo)),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        BrandLogoWidget(
                            brandLogo = logo,
                        )
                    }
                }

                // This box holds everything below the media. Its position relative to the others
                // comes entirely from contentConstraints.
                Box(
                    modifier = Modifier
                        .constrainAs(content, contentConstraints()),
                    contentAlignment = Alignment.TopStart,
                ) {

                    // A negative spacing of 1dp pulls each child up over the previous one. The
                    // wave and the coloured box below it therefore overlap by one dp instead of
                    // meeting edge to edge.
                    Column(
                        verticalArrangement = Arrangement.spacedBy((-1).dp),
                        horizontalAlignment = Alignment.Start,
                    ) {

                        // The wave is drawn only when the teaser has a background colour. It uses
                        // the same hex value, converted to a Color, as the box beneath it, and is
                        // fixed to the bottom position.
                        if (backgroundColor != null) {
                            WaveWidget(
                                Wave(
                                    WavePosition.BOTTOM,
                                    HexColor(backgroundColor).toColor(),
                                    null,
                                )
                            )
                        }

                        // This is the two-argument form of getBackgroundColor, with
                        // Color.Transparent passed as the second argument. The notification button
                        // further down uses the one-argument form instead.
                        Box(
                            modifier = Modifier
                                .background(getBackgroundColor(backgroundColor, Color.Transparent))
                                .fillMaxWidth(),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            Column(
                                verticalArrangement = Arrangement.Bottom,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // The strip is chosen only when all six parts are absent at once.
                                // If any single one is present, for example just one button, the
                                // full row and button list are composed instead.
                                if (cutOutImage == null && overline == null && headline == null && copy == null && notifyData == null && buttons.isEmpty()) {
                                    // Keeps a fixed-height strip below the wave when there is no content
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(33.dp)
                                    )
                                } else {
                                    // With bottom alignment, the notification button lines up with
                                    // the bottom of the text column rather than its top when the
                                    // texts are taller.
                                    Row(
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.Bottom,
                                    ) {
                                        // A weight of 1 gives the text column all the row width
                                        // that remains after the notification button has been
                                        // measured, so the button keeps its own size.
                                        Column(
                                            modifier = Modifier
                                                .weight(1f),
                                            verticalArrangement = Arrangement.Bottom,
                                            horizontalAlignment = Alignment.Start,
                                        ) {
                                            // Every text item uses 16dp at start and end. Its top
                                            // and bottom padding come from helpers that receive
                                            // the whole teaser together with the item type.
                                            // Overline sets colour, size, family and alignment as
                                            // separate Text parameters rather than through a
                                            // TextStyle.
                                            overline?.let {
                                                Text(
                                                    text = it.value,
                                                    modifier = Modifier
                                                        .semantics(true, overlineSemantics())
                                                        .fillMaxWidth()
                                                        .padding(
                                                            start = 16.dp,
                                                            top = getTopPadding(
                                                                teaser = this@with,
                                                                type = StageTeaserItemType.OVERLINE
                                                            ),
                                                            end = 16.dp,
                                                            bottom = getBottomPadding(
                                                                teaser = this@with,
                                                                type = StageTeaserItemType.OVERLINE
                                                            )
                                                        ),
                                                    color = getContentColor(it.color),
                                                    fontSize = getFontSize(
                                                        it.fontName,
                                                        TextType.OVERLINE,
                                                        sizeType,
                                                    ),
                                                    fontFamily = getFontFamily(it.fontName, TextType.OVERLINE),
                                                    textAlign = getTextAlign(it.textAlign),
                                                )
                                            }

                                            // The cut-out image sits between the overline and the
                                            // headline. It is composed only when cutOutImage is
                                            // set.
                                            if (cutOutImage != null) {
                                                Box(
                                                    modifier = Modifier
                                                        .fillMaxWidth()
                                                        .padding(
                                                            start = 16.dp,
                                                            top = getTopPadding(
                                                                teaser = this@with,
                                                                type = StageTeaserItemType.CUTOUT
                                                            ),
                                                            end = 16.dp,
                                                            bottom = getBottomPadding(
                                                                teaser = this@with,
                                                                type = StageTeaserItemType.CUTOUT
                                                            )
                                                        ),
                                                    contentAlignment = Alignment.TopStart,
                                                ) {
                                                    // The width is a quarter of currentSize's width,
                                                    // found by integer division and then taken as dp.
                                                    // For example, 1081 / 4 = 270, which becomes 270.dp.
                                                    // Because currentSize is read during composition,
                                                    // this content recomposes when it changes. The safe
                                                    // cast passes null when the cut-out is not a
                                                    // MediaImage.
                                                    MediaImageWidget(
                                                        media = cutOutImage as? Media.MediaImage,
                                                        width = (currentSize.value.width / 4).dp,
                                                        height = 64.dp,
                                                    )
                                                }
                                            }

                                            // Unlike overline, the headline builds a full
                                            // TextStyle with a fixed normal weight and
                                            // includeFontPadding set to false. The platform's
                                            // extra font padding is therefore dropped, leaving the
                                            // spacing to the getTopPadding and getBottomPadding
                                            // values.
                                            headline?.let {
                                                Text(
                                                    text = it.value,
                                                    modifier = Modifier
                                                        .semantics(true, headlineSemantics())
                                                        .fillMaxWidth()
                                                        .padding(
                                                            start = 16.dp,
                                                            top = getTopPadding(
                                                                teaser = this@with,
                                                                type = StageTeaserItemType.HEADLINE
                                                            ),
                                                            end = 16.dp,
                                                            bottom = getBottomPadding(
                                                                teaser = this@with,
                                                                type = StageTeaserItemType.HEADLINE,
                                                            )
                                                        ),
                                                    style = TextStyle(
                                                        color = getContentColor(it.color),
                                                        fontSize = getFontSize(
                                                            it.fontName,
                                                            TextType.HEADLINE,
                                                            sizeType,
                                                        ),
                                                        fontWeight = FontWeight.Normal,
                                                        fontFamily = getFontFamily(it.fontName, TextType.HEADLINE),
                                                        textAlign = getTextAlign(it.textAlign),
                                                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                                                    ),
                                                )
                                            }

                                            // The copy is rendered as HTML. Its font is passed as
                                            // a resource id from getFontNameResourceId rather than
                                            // as a FontFamily. The copy also shares
                                            // onTouchListener, which is not given to any other
                                            // child here.
                                            copy?.let {
                                                HtmlTextWidget(
                                                    modifier = Modifier
                                                        .semantics(true, copySemantics())
                                                        .fillMaxWidth()
                                                        .padding(
                                                            start = 16.dp,
                                                            top = getTopPadding(
                                                                teaser = this@with,
                                                                type = StageTeaserItemType.COPY
                                                            ),
                                                            end = 16.dp,
                                                            bottom = getBottomPadding(
                                                                teaser = this@with,
                                                                type = StageTeaserItemType.COPY,
                                                            )
                                                        ),
                                                    text = it.value,
                                                    fontSize = getFontSize(
                                                        it.fontName, TextType.COPY, sizeType
                                                    ),
                                                    fontNameResourceId = getFontNameResourceId(
                                                        fontName = it.fontName,
                                                        textType = TextType.COPY
                                                    ),
                                                    color = if (it.color != null) {
                                                        // A copy with no colour falls back to
                                                        // TaltenexBlack, not to getContentColor as overline
                                                        // and headline do. HtmlTextWidget takes the colour
                                                        // as an ARGB Int, hence toArgb().
                                                        Color.fromHex(it.color!!).toArgb()
                                                    } else {
                                                        TaltenexBlack.toArgb()
                                                    },
                                                    textAlign = getTextAlign(it.textAlign),
                                                    onTouchListener = onTouchListener
                                                )
                                            }
                                        }
                                        // This button is placed even when notifyData is null, and
                                        // how it treats null is left to the widget. white is true
                                        // only when the single-argument background lookup gives
                                        // exactly TaltenexWhite. That lookup is not the
                                        // Transparent fallback used for the box above.
                                        NotificationButtonWidget(
                                            modifier = Modifier
                                                .padding(
                                                    end = 16.dp
                                                ),
                                            notifyData = notifyData,
                                            white = getBackgroundColor(
                                                this@with.backgroundColor
                                            ) == TaltenexWhite,
                                            onEvent = onEvent,
                                        )
                                    }

                                    // The button list is composed in every non-empty case,
                                    // including when buttons itself is empty but another part is
                                    // present. It uses absolutePadding, so its left and right
                                    // padding stay on those sides in right-to-left layouts. Its
                                    // bottom padding is a fixed 16dp, while the top comes from
                                    // getTopPadding.
                                    ButtonListWidget(
                                        modifier =
                                        Modifier.absolutePadding(
                                            left = 16.dp,
                                            top = getTopPadding(
                                                teaser = this@with,
                                                type = StageTeaserItemType.BUTTON
                                            ),
                                            right = 16.dp,
                                            bottom = 16.dp,
                                        ),
                                        buttons = buttons,
                                        onEvent = onEvent,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // constraintLayoutSideEffect is called during composition with the shared scope, start,
        // end and channel. The effect it returns runs after each composition of this content has
        // been applied, so it sees the constraints declared above in this same pass.
        SideEffect(constraintLayoutSideEffect(scope, start, end, channel))
    }
}
