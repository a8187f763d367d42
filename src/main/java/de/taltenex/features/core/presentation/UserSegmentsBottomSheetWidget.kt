/*
 * Turns the plain segment names into sheet items marked selected or unselected, shows them in the
 * multi-select sheet, and on save hands back only the titles of the items the sheet returns.
 */
package de.taltenex.features.core.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.taltenex.R
import de.taltenex.view.shared.SelectorState

@Composable
fun UserSegmentsBottomSheetWidget(
  segments: List<String>,
  preselected: List<String>,
  onReset: () -> Unit,
  onSave: (List<String>) -> Unit,
  onDismiss: () -> Unit,
) {
  // One item per segment in list order; selection comes from preselected.contains, so preselected
  // names absent from segments are ignored.
  val sheetItems =
    segments.map { segment ->
      val isSelected = preselected.contains(segment)
      SheetItem(
        title = segment,
        isSelected = isSelected,
        state = if (isSelected) SelectorState.SELECTED else SelectorState.UNSELECTED,
      )
    }

  val userSegmentsTitle = stringResource(R.string.toolbar_title_search_filter)
  // On save, items with a null title are dropped from the returned list.
  MultiSelectBottomSheetWidget(
    title = userSegmentsTitle,
    items = sheetItems,
    searchPlaceholder = stringResource(R.string.toolbar_search_hint),
    onReset = onReset,
    onSave = { onSave(it.mapNotNull { sheetItem -> sheetItem.title }) },
    onDismiss = onDismiss,
  )
}
