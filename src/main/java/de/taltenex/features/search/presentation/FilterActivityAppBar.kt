/*
 * Builds the top bar of the search filter screen: a close icon and the filter title on the left,
 * and a reset label on the right. Both groups sit in rows with equal weight, so each takes half of
 * the bar's width. The caller owns all behaviour through the two callbacks. isFilterActive decides
 * whether reset reacts and whether its label is drawn in the active or greyed colour. Each
 * accessibility label joins the visible text and an extra hint.
 */
package de.taltenex.features.search.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexMidGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.regularM
import de.taltenex.presentation.theme.regularXs

@Composable
fun FilterActivityAppBar(
    isFilterActive: Boolean,
    onCloseButtonClick: () -> Unit,
    onResetButtonClick: () -> Unit,
) {
    TopAppBar(backgroundColor = taltenexWhite) {
        val filterTitle = stringResource(id = R.string.toolbar_title_search_filter)
        val closeTitle = stringResource(id = R.string.modal_view_cancel)
        // The label is the cancel text, a comma and then the close hint. The icon below has no
        // description of its own, so this label on the button is what a screen reader announces.
        val a11yFilterClose = closeTitle + ", " + stringResource(id = R.string.filter_a11y_filter_close)
        // weight(1f) is set on both this row and the reset row, so the leftover bar width is split
        // evenly between them.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = onCloseButtonClick,
                modifier = Modifier.semantics { contentDescription = a11yFilterClose }
            ) {
                // A null description keeps the icon from being announced twice, since the button
                // already carries a11yFilterClose.
                Icon(Icons.Default.Close, null)
            }
            Text(
                text = filterTitle,
                style = regularM.copy(color = taltenexBluishGrey)
            )
        }
        val resetTitle = stringResource(id = R.string.menu_search_filter_reset)
        // Built the same way as the close label: the visible reset text, a comma and then the
        // reset hint.
        val a11yReset = resetTitle + ", " + stringResource(id = R.string.filter_a11y_filter_reset)
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // The label stays clickable when no filter is active, but the click lambda then does
            // nothing. Its colour is the only visual cue, switching from taltenexBluishGrey to
            // taltenexMidGrey.
            Text(
                text = resetTitle,
                modifier = Modifier
                    // Reset only acts while a filter is active
                    .clickable(onClick = { if (isFilterActive) onResetButtonClick() })
                    .semantics { contentDescription = a11yReset }
                    .padding(end = 16.dp),
                style = regularXs.copy(color = if (isFilterActive) taltenexBluishGrey else taltenexMidGrey)
            )
        }
    }
}
