/*
 * Renders a modal bottom sheet in which the user marks entries of a list, narrows the visible rows
 * with a text search, and then either clears the marks or commits them. Marks are kept by title in
 * a state list that starts from the items flagged as selected. The search query only decides which
 * rows are shown, so marks on rows hidden by the filter are kept. Reset empties the local marks
 * before calling the caller's callback. Save hands back the caller's items whose titles are
 * marked, in their original order. The private search field keeps no text of its own: it reports
 * each edit upward and shows a clear icon once text is present.
 */
package de.taltenex.features.core.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import de.taltenex.R
import de.taltenex.features.common.ext.noRippleClickable
import de.taltenex.presentation.theme.boldM
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.inputSearch
import de.taltenex.presentation.theme.regularM
import de.taltenex.presentation.theme.regularXs
import de.taltenex.presentation.theme.searchPlaceholder

/**
 * Multi-select bottom sheet with a search field and reset/save actions.
 */
@Composable
public fun MultiSelectBottomSheetWidget(
    title: String,
    items: List<SheetItem>,
    searchPlaceholder: String,
    onReset: () -> Unit,
    onSave: (List<SheetItem>) -> Unit,
    onDismiss: () -> Unit,
) {
    // With skipPartiallyExpanded set to true, the sheet opens straight to full height instead of
    // stopping at a half-expanded state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // This is keyed on items, so a new list from the caller rebuilds the marks from its isSelected
    // flags and drops local toggles, while recompositions with the same list keep them. Null
    // titles are dropped and duplicates merged: selected items "A", "A" and one with a null title
    // give ["A"].
    val selectedTitles = remember(items) { mutableStateListOf<String>().apply {
        items
            .filter { it.isSelected }
            .mapNotNull { it.title }
            .distinct()
            .forEach { add(it) }
    } }
    // This is not keyed on items, so the typed query stays when the caller passes a new list.
    var searchQuery by remember { mutableStateOf("") }

    // The match is a case-insensitive substring test, so the query "ber" keeps "Berlin" and
    // "Oberhausen". Items with a null title never match a non-blank query. A whitespace-only query
    // counts as blank and shows every item.
    val filteredItems = remember(items, searchQuery) {
        val query = searchQuery
        if (query.isBlank()) items else items.filter { it.title?.contains(query, ignoreCase = true) == true }
    }

    // The top padding is the screen height in dp divided by 2.2. An 800dp screen gives about
    // 363.6dp, so the sheet covers roughly the lower part of the screen.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.padding(top = (LocalConfiguration.current.screenHeightDp / 2.2).toFloat().dp),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = taltenexWhite,
    ) {
        // fillMaxHeight, together with the weighted list at the bottom, lets the list take
        // whatever height is left below the header, buttons and search field. The navigation bar
        // insets keep the last rows above the system bar.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .windowInsetsPadding(WindowInsets.navigationBars),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Header with title and close icon; tapping it dismisses the sheet
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable(onClick = onDismiss)
                    .padding(16.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(text = title, style = regularM.copy(color = taltenexBlack))
                Image(
                    painter = painterResource(R.drawable.ic_close_24dp),
                    contentDescription = stringResource(R.string.modal_view_cancel)
                )
            }

            // Reset + Save buttons
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(64.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Top,
            ) {
                // Reset only empties the local marks and leaves the query as it is. The sheet
                // stays open unless onReset closes it.
                DynamicHeightButtonWidget(
                    Modifier,
                    stringResource(R.string.menu_search_filter_reset),
                    taltenexWhite,
                    taltenexBluishGrey,
                    taltenexBluishGrey,
                    regularXs,
                    onClick = {
                        selectedTitles.clear()
                        onReset()
                    }
                )
                // Save matches by title, so every item whose title is marked is returned,
                // including duplicates. Items with a null title are never returned. The sheet does
                // not dismiss itself here.
                DynamicHeightButtonWidget(
                    Modifier,
                    stringResource(R.string.profile_testcenter_useragent_dialog_confirm),
                    taltenexWhite,
                    taltenexBluishGrey,
                    taltenexBluishGrey,
                    regularXs,
                    onClick = {
                        val updated = items.filter { item -> item.title in selectedTitles }
                        onSave(updated)
                    }
                )
            }

            // Search field
            SearchField(
                value = searchQuery,
                onValueChange = { searchQuery = it },
                placeholder = searchPlaceholder,
                modifier = Modifier.padding(horizontal = 16.dp)
            )

            // The list shows filteredItems, while the marks check against selectedTitles, which
            // the filter leaves untouched.
            LazyColumn(modifier = Modifier.weight(1f)) {
                // LazyColumn keys must be unique within the list; the position is part of each
                // key so items sharing a title stay distinct.
                itemsIndexed(items = filteredItems, key = { index, item -> "$index:${item.title}" }) { _, item ->
                    val isMarked = item.title in selectedTitles
                    // A divider is drawn above each row, the first one included, so a line also
                    // separates the search field from the list.
                    HorizontalDivider(
                        modifier = Modifier.padding(start = 16.dp),
                        thickness = 1.dp,
                        color = taltenexGrey,
                    )
                    // A tap toggles the title: remove returns false when the title is absent, and
                    // then it is added. Because marks are kept by title, toggling one row marks or
                    // unmarks every row with the same title. Rows with a null title cannot be
                    // toggled. The content description is set only when the item supplies one.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .noRippleClickable(onClick = {
                                item.title?.let { itemTitle ->
                                    if (!selectedTitles.remove(itemTitle)) selectedTitles.add(itemTitle)
                                }
                            })
                            .padding(16.dp)
                            .semantics { item.contentDescription?.let { contentDescription = it } },
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        // A marked row shows its title in bold. A null title shows as empty text.
                        Text(
                            text = item.title ?: "",
                            style = if (isMarked)
                                boldM.copy(color = taltenexBlack)
                            else
                                regularM.copy(color = taltenexBlack)
                        )
                        // The checkmark has a null content description, so accessibility services
                        // skip it.
                        if (isMarked) {
                            Image(
                                painter = painterResource(R.drawable.ic_checkmark_circle_24dp),
                                contentDescription = null
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The field is stateless: the caller's value decides the text, whether the placeholder shows and
 * whether the clear icon appears.
 */
@Composable
private fun SearchField(
    value: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(taltenexWhite, RoundedCornerShape(8.dp))
            .border(1.dp, taltenexBluishGrey, RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_search_grey_24dp),
            contentDescription = null,
        )
        Spacer(Modifier.width(8.dp))
        // The Box lays the placeholder over the text field. weight(1f) gives it the width left
        // after the search icon and the optional clear icon.
        Box(modifier = Modifier.weight(1f)) {
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                textStyle = inputSearch,
                singleLine = true,
                modifier = Modifier
                    .fillMaxWidth(),
            )
            // The placeholder shows only for an empty value. A query of spaces hides it, even
            // though the sheet's filter treats that query as blank.
            if (value.isEmpty()) {
                Text(
                    text = placeholder,
                    style = searchPlaceholder
                )
            }
        }
        // The clear icon sends an empty string through onValueChange. In the sheet, this resets
        // searchQuery and shows every item again.
        if (value.isNotEmpty()) {
            Spacer(Modifier.width(8.dp))
            Image(painter = painterResource(R.drawable.ic_close_24dp),
                contentDescription = stringResource(R.string.modal_view_cancel),
                modifier = Modifier.noRippleClickable(onClick = { onValueChange("") })
            )
        }
    }
}
