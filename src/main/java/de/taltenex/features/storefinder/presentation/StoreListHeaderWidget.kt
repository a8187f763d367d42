/*
 * Renders the store list's header: a full-width strip with a light grey background holding one
 * line of resource text styled as a list-row header, plus a design-time preview of it.
 */
package de.taltenex.features.storefinder.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import de.taltenex.R
import de.taltenex.presentation.theme.taltenexLightGrey
import de.taltenex.presentation.theme.listRowHeader

@Composable
fun StoreListHeaderWidget() {

    // The column fills the width but wraps its height, so the strip is only as tall as the padded
    // text.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(taltenexLightGrey)

    ) {
        // Padding comes from dimension resources, grid_16 on the sides and grid_8 above and below,
        // so spacing follows the resource values rather than fixed dp.
        Text(
                text = stringResource(id = R.string.store_finder_list_header),
                style = listRowHeader,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.grid_16),
                        end = dimensionResource(id = R.dimen.grid_16),
                        top = dimensionResource(id = R.dimen.grid_8),
                        bottom = dimensionResource(id = R.dimen.grid_8)
                    )
            )
    }

}

/**
 * Preview only; it passes no arguments because the widget takes none.
 */
@Preview(showBackground = true, name = "StoreListHeaderWidgetPreview", group = "FilialFinder")
@Composable
@Suppress("MagicNumber")
fun StoreListHeaderWidgetPreview() {
    StoreListHeaderWidget()
}
