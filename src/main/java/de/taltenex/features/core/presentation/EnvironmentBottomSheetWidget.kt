/*
 * Shows a bottom sheet that lists four environment labels taken from string resources and marks
 * the entry at selectedIndex as selected. When an item is picked and its payload is an Int, that
 * value goes to onEnvironmentSelected; in every other case onDismiss runs.
 */
package de.taltenex.features.core.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import de.taltenex.R
import de.taltenex.view.shared.SelectorState

@Composable
fun EnvironmentBottomSheetWidget(
    selectedIndex: Int,
    onEnvironmentSelected: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    // Selection is matched by position in this list, not by the resource suffix, so dropdown_3
    // sits at position 2 and is highlighted only when selectedIndex is 2.
    val environmentList = listOf(
        stringResource(R.string.profile_testcenter_environment_dropdown_0),
        stringResource(R.string.profile_testcenter_environment_dropdown_2),
        stringResource(R.string.profile_testcenter_environment_dropdown_3),
        stringResource(R.string.profile_testcenter_environment_dropdown_5),
    )
    val title = stringResource(R.string.profile_testcenter_environment_headline)

    BottomSheetWidget(
        title = title,
        items = environmentList.mapIndexed { index, element ->
            val selected = index == selectedIndex
            // Both the selected flag and the SelectorState come from the same comparison, so they
            // always agree.
            SheetItem(
                element,
                element,
                index,
                selected,
                if (selected) SelectorState.SELECTED else SelectorState.UNSELECTED,
            )
        },
        onItemSelected = { item: SheetItem? ->
            // The item payload is the environment index; anything else closes the sheet
            val index = item?.item as? Int
            if (index != null) {
                onEnvironmentSelected(index)
            } else {
                onDismiss()
            }
        },
        onDismiss = onDismiss,
    )
}
