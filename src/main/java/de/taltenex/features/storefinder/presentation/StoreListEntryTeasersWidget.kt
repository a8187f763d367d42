/*
 * Shows a store's teaser strings as a caption followed by red, rounded text chips that wrap onto
 * new rows, and shows nothing when there are no teasers. The preview feeds two sample strings
 * through the same composable.
 */
package de.taltenex.features.storefinder.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.google.accompanist.flowlayout.FlowRow

import de.taltenex.R
import de.taltenex.presentation.theme.taltenexRed
import de.taltenex.presentation.theme.storeDetailTeaser
import de.taltenex.presentation.theme.storeListEntrySmall

@Composable
fun StoreListEntryTeasersWidget(list: List<String>?) {
    // A null list makes the safe call yield null, and an empty list yields false, so both return
    // before the spacer or caption is drawn.
    if (list?.isNotEmpty() != true) return

    val dimen8dp = dimensionResource(R.dimen.grid_8)
    val dimen4dp = dimensionResource(R.dimen.grid_4)
    val dimen2dp = dimensionResource(R.dimen.grid_2)

    Spacer(Modifier.height(dimen8dp))
    Text(
        text = stringResource(R.string.store_finder_detail_stores_list_store_action),
        style = storeListEntrySmall,
        modifier = Modifier.padding(bottom = dimen4dp)
    )
    // Chips wrap to the next row when the width runs out, with a fixed 4dp gap between chips and
    // between rows instead of a dimension resource.
    FlowRow(
        mainAxisSpacing = 4.dp,
        crossAxisSpacing = 4.dp
    ) {
        list.forEach { text ->
            Column {
                // Background comes before padding in the modifier chain, so the red rounded fill
                // also covers the padded area. maxLines keeps each chip to a single line.
                Text(
                    text = text,
                    style = storeDetailTeaser,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    modifier = Modifier
                        .background(
                            color = taltenexRed,
                            shape = RoundedCornerShape(dimen2dp)
                        )
                        .padding(
                            start = dimen4dp,
                            top = dimen2dp,
                            end = dimen4dp,
                            bottom = dimen2dp
                        )
                )
            }
        }
    }
}

@Preview(
    name = "StoreListEntryTeasersWidgetPreview",
    group = "FilialFinder",
    showBackground = true
)
@Composable
fun StoreListEntryTeasersWidgetPreview() {
    // With two strings, this renders the caption and two chips.
    StoreListEntryTeasersWidget(
        list = listOf("Glückwunsch", "Test"),
    )
}
