/*
 * Renders a titled grid of size filter chips whose column count depends on the font scale and
 * whose chip width is computed from the screen width, so that `columns` chips share each FlowRow
 * line. A remembered flag keeps the list collapsed to `columns * MAX_ROWS_AT_START` items until
 * the user taps the "show all sizes" row, which reveals the rest. Tapping a chip only reports the
 * item and a FILTER_SIZE tracking value to the caller; selection state comes from the items passed
 * in, so the caller must supply updated items to change how chips look.
 */
package de.taltenex.features.search.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.google.accompanist.flowlayout.FlowRow

import de.taltenex.R
import de.taltenex.features.search.common.Constants.MAX_ROWS_AT_START
import de.taltenex.features.search.domain.model.FilterItem
import de.taltenex.features.search.domain.model.FilterItemColor
import de.taltenex.features.search.domain.model.FilterType
import de.taltenex.features.tracking.domain.model.TrackingValue
import de.taltenex.features.tracking.domain.model.TrackingValueType
import de.taltenex.model.utils.maxSize30
import de.taltenex.model.utils.getScreenDensityFontScale
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexBlue
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexLightGrey
import de.taltenex.presentation.theme.taltenexMidGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.lightXs
import de.taltenex.presentation.theme.regularXs

@Composable
fun FilterSizes(
    title: String,
    items: List<FilterItem>,
    color: Color,
    onClick: (FilterItem, TrackingValue) -> Unit
) {
    // Survives recomposition and starts collapsed; only the expand row writes it, and it is never
    // set back to true, so once expanded the list stays expanded while this composable remains in
    // the composition.
    val isInitial: MutableState<Boolean> = remember { mutableStateOf(true) }

    // Fewer columns when the user has enlarged the font scale
    val fontScale = getScreenDensityFontScale()
    // Comparisons are strict: a scale of 1.3 gives 2 columns, 1.2 and 1.1 give 3, and exactly 1.0
    // gives 4.
    val columns =
        if (fontScale > 1.2) {
            2
        } else if (fontScale > 1.0f) {
            3
        } else {
            4
        }

    val maxItems = columns * MAX_ROWS_AT_START
    // Reserves 8 dp per column plus a fixed 32 dp before splitting the width; with 4 columns this
    // is 64.
    val padding = 8 * columns + 32
    // Integer arithmetic truncates; for a 360 dp wide screen with 4 columns, (360 - 64) / 4 - 2
    // gives 72 dp per chip.
    val displayWidth =
        (LocalConfiguration.current.screenWidthDp - padding) / columns - 2

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .semantics { isTraversalGroup = true },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                title,
                style = lightXs.copy(
                    color = taltenexBluishGrey,
                    fontSize = lightXs.fontSize.maxSize30
                )
            )
        }
        // take returns the whole list when it has fewer than maxItems elements, so short lists
        // show fully even while collapsed.
        val list = if (isInitial.value) items.take(maxItems) else items
        FlowRow(
            modifier = Modifier
                .padding(4.dp)
                .fillMaxWidth(),
            mainAxisSpacing = 8.dp,
            crossAxisSpacing = 8.dp
        ) {
            list.forEach {
                // Colours follow the item's selected flag: selected chips get black text and
                // border on a light grey background, unselected ones grey text on white.
                val config = FilterItemColor(
                    textColor = if (it.selected) taltenexBlack else taltenexBluishGrey,
                    borderColor = if (it.selected) taltenexBlack else taltenexMidGrey,
                    iconColor = taltenexGrey,
                    backgroundColor = if (it.selected) taltenexLightGrey else taltenexWhite
                )
                FilledCheckBoxWidget(
                    modifier = Modifier
                        .width(displayWidth.dp)
                        .semantics{
                            // The selected semantics flag is set only for selected chips;
                            // unselected chips leave it unset rather than setting it to false.
                            if (it.selected) {
                                selected = true
                            }
                            // Prefixing the section title lets a screen reader announce which
                            // filter group the size belongs to.
                            contentDescription = "${title}, ${it.title}"
                        },
                    title = it.title,
                    filterColor = config
                ) {
                    // The item's title doubles as the tracking value, so two items with the same
                    // title are indistinguishable in tracking.
                    onClick(it, TrackingValue(TrackingValueType.FILTER_SIZE, it.title))
                }
            }
        }
        // Shown only while collapsed and when items were actually cut off; with exactly maxItems
        // items no expand row appears.
        if (isInitial.value && items.size > maxItems) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp)
                    .clickable {
                        // Changing this state recomposes the widget: the list switches to all
                        // items and this row's condition turns false, removing it.
                        isInitial.value = false
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(R.string.filter_show_all_sizes),
                    style = regularXs.copy(color = color),
                    textAlign = TextAlign.Center
                )
                // The arrow is decorative, so it has no content description; the text beside it
                // carries the meaning.
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_down),
                    contentDescription = null,
                    modifier = Modifier.requiredSize(24.dp),
                    tint = color
                )
            }
        }
    }
}

@Preview
@Composable
fun FilterSizesPreview() {
    // Feeds 23 identical unselected items, so whether the expand row appears in the preview
    // depends on MAX_ROWS_AT_START and the preview's font scale.
    val size = (1..23).map {
        FilterItem(
            "23/23",
            "",
            type = FilterType.SIZE,
            selected = false,
            image = null
        )
    }
    FilterSizes(
        title = "Example",
        items = size,
        color = taltenexBlue
    ) { _, _ -> }
}
