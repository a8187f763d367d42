/*
 * Builds quantity choices 1 to 15 for a bottom sheet and passes them, with a localized title, to
 * BottomSheetWidget. A choice is marked selected when it equals quantity and disabled when it
 * exceeds inventory. The tapped SheetItem goes straight to onItemSelected.
 */
package de.taltenex.features.core.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import de.taltenex.R
import de.taltenex.view.shared.SelectorState

@Composable
fun AmountBottomSheetWidget(
    quantity: Int,
    inventory: Int,
    onItemSelected: (sheetItem: SheetItem?) -> Unit,
    onCloseButtonTap: () -> Unit
) {

    val title = stringResource(R.string.pds_dropdown_select_amount)
    val items = (1..15).map { count ->
        val isSelected = quantity == count
        var itemA11yText = stringResource(R.string.pds_a11y_quantity) + ":" + count
        if (isSelected) {
            itemA11yText =
                stringResource(R.string.pds_a11y_dropdown_selection) + ", " + itemA11yText
        }
        // The combined case is checked first. With quantity 12 and inventory 10, item 12 becomes
        // SELECTED_UNAVAILABLE, 11 becomes DISABLED and 3 stays UNSELECTED.
        val selectorState = if (isSelected && count > inventory) {
            SelectorState.SELECTED_UNAVAILABLE
        } else if (isSelected) {
            SelectorState.SELECTED
        } else if (count > inventory) {
            SelectorState.DISABLED
        } else {
            SelectorState.UNSELECTED
        }
        SheetItem(
            title = count.toString(),
            contentDescription = itemA11yText,
            item = count,
            isSelected = isSelected,
            state = selectorState
        )
    }

    BottomSheetWidget(
        title,
        items = items,
        onItemSelected = onItemSelected,
        onDismiss = onCloseButtonTap
    )
}
