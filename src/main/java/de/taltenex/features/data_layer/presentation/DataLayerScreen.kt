/*
 * Renders one data layer entry as a stateless screen: a top bar with the entry's title and
 * subtitle, a close icon and previous/next arrows; a scrolling list of key/value rows; a bottom
 * navigation bar; and a filter bottom sheet. All displayed state comes in through currentEntry and
 * filterEntries, and every tap is only reported out through the callbacks. The caller must
 * therefore supply a new currentEntry before the arrows, the list or the sheet's visibility change
 * on screen.
 */
package de.taltenex.features.data_layer.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import de.taltenex.R
import de.taltenex.features.data_layer.common.BottomNavActions
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexLightGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.lightXs
import de.taltenex.presentation.theme.regularM

/**
 * The arrows follow the entry's flags. When hasPrevious is false, the before arrow gets a plain
 * Modifier instead of clickable and is tinted taltenexLightGrey, so it looks disabled and taps do
 * nothing. For example, the first entry with hasPrevious=false and hasNext=true shows only a
 * working next arrow. The close icon has a null contentDescription and is always clickable.
 */
@Composable
fun DataLayerScreen(
  currentEntry: LayerEntry,
  filterEntries: List<FilterEntry>,
  onFilterItemSelect: (FilterEntry) -> Unit,
  onPreviousClick: () -> Unit,
  onNextClick: () -> Unit,
  onNavigationIconClick: () -> Unit,
  onBottomNavItemClick: (BottomNavActions) -> Unit,
) {
  // The sheet is emitted after the list in the content slot, so it is drawn above it. Only the
  // list receives the Scaffold inner padding, which keeps its rows clear of the top and bottom
  // bars.
  Scaffold(
    modifier = Modifier.fillMaxSize(),
    topBar = {
      TopAppBar(
        title = {
          Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
          ) {
            // The Column fills the bar's height with centred arrangement, so the title and the
            // smaller subtitle sit as a vertically centred pair. Both are tinted
            // taltenexBluishGrey.
            Text(
              text = currentEntry.title,
              style = regularM.copy(color = taltenexBluishGrey)
            )
            Text(
              text = currentEntry.subTitle,
              style = lightXs.copy(color = taltenexBluishGrey)
            )
          }
        },
        navigationIcon = {
          Spacer(modifier = Modifier.width(16.dp))
          Image(
            painter = painterResource(R.drawable.ic_close_24dp),
            contentDescription = null,
            modifier = Modifier
              .size(24.dp)
              .clickable { onNavigationIconClick() },
            colorFilter = ColorFilter.tint(color = taltenexBluishGrey)
          )
          Spacer(modifier = Modifier.width(16.dp))
        },
        actions = {
          Image(
            painter = painterResource(R.drawable.ic_navigate_before_24dp),
            contentDescription =
              stringResource(id = R.string.debug_datalay_btn_prev),
            modifier = Modifier
              .size(24.dp)
              .then(if (currentEntry.hasPrevious) Modifier.clickable { onPreviousClick() } else Modifier),
            colorFilter = ColorFilter.tint(
              color = if (currentEntry.hasPrevious) taltenexBluishGrey else taltenexLightGrey
            )
          )
          Spacer(modifier = Modifier.width(16.dp))
          Image(
            painter = painterResource(R.drawable.ic_navigate_next_24dp),
            contentDescription =
              stringResource(id = R.string.debug_datalay_btn_next),
            modifier = Modifier
              .size(24.dp)
              .then(if (currentEntry.hasNext) Modifier.clickable { onNextClick() } else Modifier),
            colorFilter = ColorFilter.tint(
              color = if (currentEntry.hasNext) taltenexBluishGrey else taltenexLightGrey
            )
          )
          Spacer(modifier = Modifier.width(16.dp))
        },
      )
    },
    bottomBar = {
      DataLayerBottomNavigation(
        onBottomNavItemClick = onBottomNavItemClick
      )
    },
    backgroundColor = taltenexWhite,
    content = { padding ->

      LazyColumn(
        modifier = Modifier.padding(padding),
      ) {
        // No key selector is passed, so rows are identified by their position in
        // currentEntry.items. An empty list shows an empty area between the bars. Hiding the
        // filter sheet is reported as the CLOSE_FILTER_DATALAYER bottom-nav action rather than
        // through its own callback.
        items(currentEntry.items) { item ->
          LayerEntryWidget(key = item.key, value = item.value, expandable = item.expandable)
        }
      }

      DataLayerFilterBottomSheet(
        filterEntries = filterEntries,
        visible = currentEntry.showFilter,
        onFilterItemSelect = onFilterItemSelect,
        onSheetHide = { onBottomNavItemClick(BottomNavActions.CLOSE_FILTER_DATALAYER) })
    }
  )
}
