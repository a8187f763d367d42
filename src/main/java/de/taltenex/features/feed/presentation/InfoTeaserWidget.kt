/*
 * Draws a collapsible info teaser card: a header row with an optional icon, the info text and,
 * when the item is expandable, an arrow that toggles a content section holding an optional
 * overline, headline, HTML copy and buttons. Expansion starts from the item's isExpanded and then
 * lives only in remembered local state, while the arrow angle is a separate Animatable moved by
 * coroutines launched on each tap. getInfoTeaserFontSize supplies the size for every text in the
 * card from its font and text type. Button events go out through onEvent, and touches on the HTML
 * copy go to listener.
 */
package de.taltenex.features.feed.presentation

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.taltenex.R
import de.taltenex.common.Constants.ANIMATION_OPEN_TIME
import de.taltenex.common.Constants.ARROW_CLOSE_ROTATION_LEFT
import de.taltenex.common.Constants.ARROW_OPEN_ROTATION_LEFT
import de.taltenex.features.common.ext.fromHex
import de.taltenex.features.common.ext.noRippleClickable
import de.taltenex.features.common.ext.toColor
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.HtmlTextWidget
import de.taltenex.features.core.presentation.getFontFamily
import de.taltenex.features.core.presentation.getFontNameResourceId
import de.taltenex.features.themeworld.common.FontName
import de.taltenex.features.themeworld.common.TextType
import de.taltenex.features.themeworld.domain.model.InfoTeaser
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.features.themeworld.listener.ActionTouchListener
import de.taltenex.features.themeworld.presentation.ButtonListWidget
import de.taltenex.features.themeworld.presentation.getTextAlign
import de.taltenex.presentation.theme.taltenexBlack
import kotlinx.coroutines.launch

/**
 * Renders only InfoTeaser items; any other ThemeWorldItem returns before any layout is emitted, so
 * nothing is drawn for it.
 */
@Composable
fun InfoTeaserWidget(
    modifier: Modifier,
    themeWorldItem: ThemeWorldItem,
    onEvent: (Event) -> Unit = {},
    listener: ActionTouchListener? = null
) {
    if (themeWorldItem !is InfoTeaser) return
    // The explicit type relies on the smart cast from the check above; themeWorldItem is a
    // parameter and cannot change in between.
    val infoTeaser: InfoTeaser = themeWorldItem

    // Keyed by nothing, so isExpanded is read only on the first composition; a later item with
    // another isExpanded at the same call site keeps the current state.
    val state = remember {
        mutableStateOf(infoTeaser.isExpanded)
    }
    // The start angle is chosen from the initial state so the arrow is already in place on first
    // display and does not animate.
    val rotation = remember {
        Animatable(if (state.value) ARROW_OPEN_ROTATION_LEFT else ARROW_CLOSE_ROTATION_LEFT)
    }

    // Launched rotations run in this scope and are cancelled when the widget leaves the
    // composition.
    val coroutineScope = rememberCoroutineScope()
    // A null backgroundColor leaves the card transparent, so the parent background shows through.
    Column(
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .background(color = infoTeaser.backgroundColor?.toColor() ?: Color.Transparent),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Reading state.value here makes the hint follow each toggle; it describes the action a
        // tap will perform, collapse when open and expand when closed.
        val expandHint =
            stringResource(id = if (state.value) R.string.info_teaser_a11y_header_hint_collapse else R.string.info_teaser_a11y_header_hint_expand)

        // Header Row
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is hidden from accessibility services, so the header text and the arrow
            // hint are what screen readers announce.
            infoTeaser.icon?.let {
                AsyncImage(
                    modifier = Modifier
                        .semantics { invisibleToUser() }
                        .padding(12.dp)
                        .width(30.dp)
                        .aspectRatio(1f),
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(it.src)
                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                        .build(),
                    contentDescription = it.altText,
                )
            }
            // weight(1f) gives the text all width the icon and arrow leave. When there is no
            // arrow, an 8dp end padding replaces the arrow's own 12dp padding. The header always
            // uses INTERSTATE_REGULAR at overline size, which falls to the else branch: 13.sp.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        top = 12.dp,
                        end = if (infoTeaser.isExpandable) 0.dp else 8.dp,
                        bottom = 12.dp
                    ),
                text = infoTeaser.infoText.text,
                color = Color.fromHex(infoTeaser.infoText.textStyle?.color),
                fontSize = getInfoTeaserFontSize(FontName.INTERSTATE_REGULAR, TextType.OVERLINE),
                fontFamily = getFontFamily(FontName.INTERSTATE_REGULAR, TextType.OVERLINE),
                textAlign = getTextAlign(infoTeaser.infoText.textStyle?.textAlign)
            )
            // Only expandable teasers get the arrow, so the clickable below is always enabled when
            // it exists; non-expandable teasers cannot change state at all.
            if (infoTeaser.isExpandable) {
                // rotate comes before padding, so the whole padded 48dp box turns around its
                // centre rather than just the 24dp glyph.
                Image(
                    modifier = Modifier
                        .semantics { contentDescription = expandHint }
                        .rotate(rotation.value)
                        .padding(12.dp)
                        .width(24.dp)
                        .aspectRatio(1f)
                        .noRippleClickable(enabled = infoTeaser.isExpandable) {
                            // State flips first: the content visibility and hint update at once,
                            // and the branch below reads the new value to pick the target angle.
                            state.value = !state.value
                            // Each tap starts a new coroutine; animateTo on the same Animatable
                            // cancels a running animation, so a quick second tap turns the arrow
                            // back from its current angle.
                            coroutineScope.launch {
                                if (state.value) {
                                    // Both directions take ANIMATION_OPEN_TIME ms at constant
                                    // speed, so opening and closing look symmetric.
                                    rotation.animateTo(
                                        targetValue = ARROW_OPEN_ROTATION_LEFT,
                                        animationSpec = tween(
                                            durationMillis = ANIMATION_OPEN_TIME,
                                            easing = LinearEasing
                                        )
                                    )
                                } else {
                                    rotation.animateTo(
                                        targetValue = ARROW_CLOSE_ROTATION_LEFT,
                                        animationSpec = tween(
                                            durationMillis = ANIMATION_OPEN_TIME,
                                            easing = LinearEasing
                                        )
                                    )
                                }
                            }
                        },
                    painter = painterResource(id = R.drawable.ic_arrow_down),
                    contentDescription = expandHint,
                    colorFilter = ColorFilter.tint(Color.fromHex(infoTeaser.infoText.textStyle?.color))
                )
            }
        }

        // Driven only by state.value; the content is composed while visible and while its exit
        // animation runs.
        AnimatedVisibility(
            modifier = Modifier.fillMaxWidth(),
            visible = state.value
        ) {
            // Content
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each optional block is emitted only when its model value is non-null, so a
                // teaser with none of them expands to just the buttons, or to nothing but the
                // bottom padding.
                infoTeaser.overline?.let {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // mergeDescendants makes the text a single focus stop for screen readers.
                        // A null color falls back to taltenexBlack.
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .semantics(mergeDescendants = true) {},
                            text = it.value,
                            color = it.color?.let { Color.fromHex(color = it) }
                                ?: taltenexBlack,
                            fontFamily = getFontFamily(it.fontName, TextType.OVERLINE),
                            textAlign = getTextAlign(it.textAlign),
                            fontSize = getInfoTeaserFontSize(it.fontName, TextType.OVERLINE)
                        )
                    }
                }
                // Uses HEADLINE sizes, e.g. PATRICK_HAND gives 23.sp against 15.sp for the same
                // font as overline.
                infoTeaser.headline?.let {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .semantics(mergeDescendants = true) {},
                            text = it.value,
                            color = it.color?.let { Color.fromHex(color = it) }
                                ?: taltenexBlack,
                            fontFamily = getFontFamily(it.fontName, TextType.HEADLINE),
                            textAlign = getTextAlign(it.textAlign),
                            fontSize = getInfoTeaserFontSize(it.fontName, TextType.HEADLINE)
                        )
                    }
                    // The 8dp gap is added only with a headline, separating it from whatever
                    // follows.
                    Spacer(modifier = Modifier.height(8.dp))
                }
                // The copy is raw HTML rendered by HtmlTextWidget. That widget takes an ARGB Int
                // colour and a font resource id instead of a Compose Color and FontFamily, hence
                // the conversions.
                infoTeaser.copy?.let {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        HtmlTextWidget(
                            modifier = Modifier
                                .fillMaxWidth()
                                .semantics(mergeDescendants = true) {},
                            rawText = it.value,
                            textSize = getInfoTeaserFontSize(it.fontName, TextType.COPY),
                            fontId = getFontNameResourceId(
                                it.fontName,
                                TextType.COPY
                            ),
                            textColor = it.color?.let { Color.fromHex(color = it).toArgb() }
                                ?: taltenexBlack.toArgb(),
                            textAlign = getTextAlign(it.textAlign),
                            onTouchListener = listener
                        )
                    }
                }
                // The buttons row is skipped for an empty list, so its 12dp top padding never
                // leaves an empty gap.
                if (infoTeaser.buttons.isNotEmpty()) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        ButtonListWidget(
                            modifier = Modifier.padding(top = 12.dp),
                            onEvent = onEvent,
                            buttons = infoTeaser.buttons
                        )
                    }
                }
            }
        }
    }
}

/**
 * Looks up a text size by text type, then by font; a null or unlisted font takes the else branch
 * of each table. Example: (GOCHI_HAND, HEADLINE) gives 22.sp, (null, COPY) gives 13.sp. The outer
 * when has no else, so it compiles only because it names every TextType value.
 */
fun getInfoTeaserFontSize(style: FontName?, textType: TextType): TextUnit {
    return when (textType) {
        // Overline default is 13.sp; COMFORT_AA and KAISEI_DECOL go smaller at 12.sp, the
        // hand-written fonts larger.
        TextType.OVERLINE -> when (style) {
            FontName.UNKEMPT -> 14.sp
            FontName.PATRICK_HAND -> 15.sp
            FontName.GOCHI_HAND -> 16.sp
            FontName.COMFORT_AA -> 12.sp
            FontName.KAISEI_DECOL -> 12.sp
            else -> 13.sp
        }

        // Headline default is 18.sp. LIBRE_BASKERVILLE is the only listed font below that at
        // 16.sp, with KAISEI_DECOL at 17.sp.
        TextType.HEADLINE -> when (style) {
            FontName.UNKEMPT -> 20.sp
            FontName.PATRICK_HAND -> 23.sp
            FontName.GOCHI_HAND -> 22.sp
            FontName.QUICKSAND -> 19.sp
            FontName.LIBRE_BASKERVILLE -> 16.sp
            FontName.KAISEI_DECOL -> 17.sp
            else -> 18.sp
        }

        // The copy table holds the same values as the overline table, so changing one size without
        // the other makes overline and copy differ for that font.
        TextType.COPY -> when (style) {
            FontName.UNKEMPT -> 14.sp
            FontName.PATRICK_HAND -> 15.sp
            FontName.GOCHI_HAND -> 16.sp
            FontName.COMFORT_AA -> 12.sp
            FontName.KAISEI_DECOL -> 12.sp
            else -> 13.sp
        }
    }
}
