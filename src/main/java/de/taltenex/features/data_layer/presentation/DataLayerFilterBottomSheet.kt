/*
 * Shows a list of filter entries in a modal bottom sheet whose visibility is controlled by the
 * caller through `visible` and `onSheetHide`. Tapping an entry's title reports that entry through
 * `onFilterItemSelect` and then asks the caller to hide the sheet. A checkmark marks each entry
 * flagged as selected.
 */
package de.taltenex.features.data_layer.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import de.taltenex.R

@Composable
fun DataLayerFilterBottomSheet(
    filterEntries: List<FilterEntry>,
    visible: Boolean,
    onFilterItemSelect: (FilterEntry) -> Unit,
    onSheetHide: () -> Unit
) {
    // The sheet state is remembered before the visibility check, so the same state is kept across
    // recompositions whether or not the sheet is shown.
    val sheetState = rememberModalBottomSheetState()
    if (visible) {
        // Swipe or scrim dismissal only calls `onSheetHide`. The caller must turn `visible` false,
        // or the sheet stays composed.
        ModalBottomSheet(onDismissRequest = onSheetHide, sheetState = sheetState) {
            LazyColumn(modifier = Modifier.padding(16.dp)) {
                items(filterEntries) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Only the title is clickable. Its weight of 1f takes the remaining width,
                        // which pushes any checkmark to the row's end.
                        Text(
                            text = it.title,
                            modifier = Modifier
                                .weight(1f)
                                .padding(16.dp)
                                .clickable {
                                    // Selection is reported before the hide request, so the caller
                                    // sees the chosen entry first.
                                    onFilterItemSelect(it)
                                    onSheetHide()
                                },
                            fontSize = 18.sp
                        )
                        // The checkmark follows each entry's own flag, so nothing here limits how
                        // many entries show it.
                        if (it.selected) {
                            Image(
                                painterResource(R.drawable.ic_checkmark_circle_24dp),
                                contentDescription = null
                            )
                        }
                    }
                    // A divider follows every row, the last one included.
                    Divider()
                }
            }
        }
    }
}
