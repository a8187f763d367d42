/*
 * Draws one category row below a divider and hands the item itself back through onClick when
 * pressed. Selection picks the text weight and whether showClear is set.
 */
package de.taltenex.features.search.presentation

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.features.search.domain.model.FilterItem
import de.taltenex.presentation.theme.boldM
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexLightGrey
import de.taltenex.presentation.theme.regularM

@Composable
fun CategoryDropDownItem(filterTitle: String, filterItem: FilterItem, onClick: (FilterItem?) -> Unit) {
    // Thin divider line above each entry
    Spacer(Modifier.height(1.dp).border(1.dp, taltenexLightGrey).fillMaxWidth())
    // Only the weight changes with selection, and both styles use taltenexBlack.
    val style = if (filterItem.selected) boldM.copy(color = taltenexBlack) else regularM.copy(color = taltenexBlack)
    // filterTitle becomes the accessibility prefix, and the checkmark icon is passed to every row,
    // selected or not.
    DropDownItem(
        title = filterItem.title,
        selected = filterItem.selected,
        a11yPrefix = filterTitle,
        textStyle = style,
        icon = R.drawable.ic_checkmark_circle_24dp,
        showClear = filterItem.selected
    ) {
        // Selected rows also report their item rather than null, so what a repeat tap means is
        // left to the caller.
        onClick(filterItem)
    }
}
