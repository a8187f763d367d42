/*
 * Draws a white bottom bar with three items, Export, Leeren and Filter, each showing a tinted icon
 * above a small label. The composable holds no state of its own. A tap only calls
 * onBottomNavItemClick with the BottomNavActions value tied to that item, and the caller decides
 * what the action does. Of the four enum values, only EXPORT_DATALAYER, CLEAR_DATALAYER and
 * OPEN_FILTER_DATALAYER are sent from this bar.
 */
package de.taltenex.features.data_layer.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import de.taltenex.R
import de.taltenex.features.data_layer.common.BottomNavActions
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexLightGrey
import de.taltenex.presentation.theme.taltenexWhite

/**
 * Bottom Navigation UI to the DATA_LAYER.
 *
 * @param [onBottomNavItemClick] called with the action of the clicked bottom item
 */
@Composable
fun DataLayerBottomNavigation(onBottomNavItemClick: (BottomNavActions) -> Unit) {
    // The background is fixed to the theme white rather than taken from the material theme, and
    // the 4 dp elevation casts a shadow over the content above the bar.
    BottomNavigation(
        modifier = Modifier,
        backgroundColor = taltenexWhite,
        elevation = 4.dp,
    ) {

        // Every item passes selected = false, so none is ever shown as highlighted and the bar
        // behaves like a row of buttons rather than a tab selection.
        BottomNavigationItem(
            onClick = { onBottomNavItemClick.invoke(BottomNavActions.EXPORT_DATALAYER) },
            selected = false,
            icon = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The ColorFilter tints the drawable, so its own colors are replaced by
                    // taltenexBluishGrey.
                    Image(
                        painter = painterResource(id = R.drawable.ic_share_24dp),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(color = taltenexBluishGrey)
                    )
                    // The label color is set directly here, so it does not follow the item's
                    // content colors.
                    Text(text = "Export", color = taltenexBluishGrey, fontSize = 12.sp)
                }
            },

            selectedContentColor = taltenexBlack,
            unselectedContentColor = taltenexLightGrey)

        // Uses the same layout as Export, and a tap sends CLEAR_DATALAYER.
        BottomNavigationItem(
            onClick = { onBottomNavItemClick.invoke(BottomNavActions.CLEAR_DATALAYER) },
            selected = false,
            icon = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_delete_24dp),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(color = taltenexBluishGrey)
                    )
                    Text(text = "Leeren", color = taltenexBluishGrey, fontSize = 12.sp)
                }
            },

            selectedContentColor = taltenexBlack,
            unselectedContentColor = taltenexLightGrey)

        // This item opens the filter, and no item in this bar sends CLOSE_FILTER_DATALAYER.
        BottomNavigationItem(
            onClick = { onBottomNavItemClick.invoke(BottomNavActions.OPEN_FILTER_DATALAYER) },
            selected = false,
            icon = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Unlike the other two items, this icon is a vector from the material Icons
                    // set rather than a drawable resource, but it gets the same tint.
                    Image(
                        imageVector = Icons.Filled.Menu,
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(color = taltenexBluishGrey)
                    )
                    Text(text = "Filter", color = taltenexBluishGrey, fontSize = 12.sp)
                }
            },

            selectedContentColor = taltenexBlack,
            unselectedContentColor = taltenexLightGrey)
    }
}
