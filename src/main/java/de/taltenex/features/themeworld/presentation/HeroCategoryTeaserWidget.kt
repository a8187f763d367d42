/*
 * Renders a hero category teaser as a two-column grid. HeroCategoryTeaserWidget checks the item
 * type, splits the teaser items into pairs and lays out each pair in a Row. Each entry goes to
 * HeroCategoryTeaserItemWidget, which draws its media at half the screen width and an optional
 * centred HTML headline. When an entry has an action, tapping it sends an OpenTarget event through
 * onEvent. The preview shows four identical entries with horizontal padding enabled.
 */
package de.taltenex.features.themeworld.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.unit.dp
import de.taltenex.features.common.domain.model.AspectRatio
import de.taltenex.features.common.ext.fromHex
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.core.presentation.HtmlTextWidget
import de.taltenex.features.core.presentation.getFontNameResourceId
import de.taltenex.features.themeworld.common.TextType
import de.taltenex.features.themeworld.domain.model.HeroCategoryTeaser
import de.taltenex.features.themeworld.domain.model.HeroCategoryTeaserItem
import de.taltenex.features.themeworld.domain.model.Media
import de.taltenex.features.themeworld.domain.model.Padding
import de.taltenex.features.themeworld.domain.model.StyledText
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.presentation.theme.taltenexBlack

/**
 * Takes the generic ThemeWorldItem, so callers can pass any item. Only HeroCategoryTeaser
 * instances produce output, and click events are passed through unchanged to every entry.
 */
@Composable
fun HeroCategoryTeaserWidget(
    modifier: Modifier = Modifier,
    item: ThemeWorldItem,
    onEvent: (Event) -> Unit,
) {
    // Any other item type renders nothing. After this check, the smart cast allows item.padding
    // and item.items to be read.
    if (item !is HeroCategoryTeaser) return
    val itemPadding = item.padding
    // Only an explicit true flag gives 16dp. A null padding object or a false flag gives 0dp on
    // both sides of every row.
    val horizontalPadding = if (
        itemPadding?.horizontal == true
    ) 16.dp else 0.dp
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // chunked(2) produces pairs, and with an odd count the last chunk holds one item. For
        // example, five items give rows of 2, 2 and 1. An empty list produces no rows, so first()
        // is never called on an empty chunk.
        val items = item.items.chunked(2)
        items.forEach { teaserItems ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = horizontalPadding,
                        top = 0.dp,
                        end = horizontalPadding,
                        bottom = 0.dp
                    ),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // first item
                HeroCategoryTeaserItemWidget(
                    modifier = Modifier
                        .weight(1f),
                    heroCategoryTeaserItem = teaserItems.first(),
                    onEvent = onEvent
                )
                // second item
                if (teaserItems.size > 1) {
                    // Chunks hold at most two items, so last() here is always the second entry of
                    // the pair.
                    HeroCategoryTeaserItemWidget(
                        modifier = Modifier
                            .weight(1f),
                        heroCategoryTeaserItem = teaserItems.last(),
                        onEvent = onEvent
                    )
                } else {
                    // The spacer takes the second weight so that a lone entry keeps half the row
                    // width instead of stretching across it.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Draws one grid cell. The caller's modifier carries the row weight, and the click behaviour is
 * chained onto it.
 */
@Composable
fun HeroCategoryTeaserItemWidget(
    modifier: Modifier = Modifier,
    heroCategoryTeaserItem: HeroCategoryTeaserItem,
    onEvent: (Event) -> Unit,
){
    // clickable is added only when an action exists, so entries without a target get no click
    // handling or ripple.
    Column(
        modifier = modifier
            .then(
                if (heroCategoryTeaserItem.action == null) {
                    Modifier
                } else {
                    Modifier
                        .clickable {
                            onEvent(Event.OpenTarget(heroCategoryTeaserItem.action))
                        }
                }
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The width is the screen width minus the 8dp gap, halved. For example, a 360dp screen
        // gives 176dp. The fallback image is passed alongside the primary background.
        MediaWidget(
            media = heroCategoryTeaserItem.background,
            width = (LocalConfiguration.current.screenWidthDp.dp - 8.dp) / 2,
            mediaImage = heroCategoryTeaserItem.fallback,
            sizeType = SizeType.CALCULATE_WITH_RATIO
        )
        // Without a headline, the entry shows only its media.
        heroCategoryTeaserItem.headline?.let {
            // The merged semantics make screen readers announce the headline as a single node. A
            // missing colour falls back to taltenexBlack.
            HtmlTextWidget(
                rawText = it.value,
                modifier = Modifier
                    .semantics(mergeDescendants = true) {}
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                textSize = getFontSize(style = it.fontName, textType = TextType.COPY),
                fontId = getFontNameResourceId(it.fontName, TextType.HEADLINE),
                textAlign = TextAlign.Center,
                textColor = it.color?.let { color -> Color.fromHex(color).toArgb() } ?: taltenexBlack.toArgb()
            )
        }
    }
}

@Composable
@PreviewFontScale
fun HeroCategoryTeaserWidgetPreview() {
    // The sample entry has no action, so the preview cells are not clickable.
    val heroTeaserItem = HeroCategoryTeaserItem(
        headline = StyledText(value = "hallo test", textAlign = null, fontName = null, color = "fea782"),
        background = Media.MediaImage(
            imageSrc = "https://picsum.photos/200/300",
            altText = null,
            mediaRatio = AspectRatio(1920, 1080, "16:9"),
            mimeType = null
        ),
        fallback = null,
        action = null
    )
    // Four entries give two full rows, each with 16dp horizontal padding.
    HeroCategoryTeaserWidget(
        item = HeroCategoryTeaser(
            items = listOf(
                heroTeaserItem,
                heroTeaserItem,
                heroTeaserItem,
                heroTeaserItem
            ),
            padding = Padding(
                horizontal = true,
                vertical = false
            )
        ),
        onEvent = { }
    )
}
