/*
 * Shows a bottom sheet of category filters over a dimmed full-screen backdrop. The first row is a
 * built-in "all" entry and the remaining rows come from the passed list. Every choice goes through
 * the single onClick callback: the backdrop and the header report null, and each row reports its
 * own FilterItem. CategoryDropDownItem draws each row.
 */
package de.taltenex.features.search.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.features.search.domain.model.FilterItem
import de.taltenex.features.search.domain.model.FilterType
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexBlack80
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.regularM

@Composable
fun CategoryDropDown(list: List<FilterItem>?, onClick: (FilterItem?) -> Unit) {
    // screenHeightDp is already in dp, so an 800 dp screen gives a cap of 440.0, which is turned
    // back into Dp where heightIn applies it.
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // The sheet takes at most 55% of the screen height
    val sheetMaxHeight = screenHeight * 0.55
    // BottomCenter pins the sheet to the bottom edge, and a tap on the backdrop reports null to
    // the caller.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(taltenexBlack80)
            .clickable { onClick(null) },
        contentAlignment = Alignment.BottomCenter
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(taltenexWhite, RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp))
                .heightIn(max = sheetMaxHeight.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header passes selected false and an empty a11y prefix, and its clear action
            // reports null, just as a backdrop tap does.
            DropDownItem(
                title = stringResource(R.string.categories),
                selected = false,
                a11yPrefix = "",
                textStyle = regularM.copy(color = taltenexBlack),
                showClear = true,
                icon = R.drawable.ic_fieldclear
            ) {
                onClick(null)
            }
            // "All categories" entry is selected when no category is selected
            val allFilterItem = FilterItem(stringResource(R.string.search_filter_categories_all),
                "",
                FilterType.DROPDOWN,
                list?.find { it.selected } == null,
                image = null)
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                item {
                    // Tapping the "all" row hands back this built-in FilterItem rather than null.
                    CategoryDropDownItem(stringResource(R.string.filter_a11y_category),
                        allFilterItem,
                        onClick)
                }
                // Every passed category is emitted inside this one lazy item, and a null list
                // leaves it empty so that only the "all" row shows.
                item {
                    list?.forEach { item ->
                        CategoryDropDownItem(stringResource(R.string.filter_a11y_category), item, onClick)
                    }
                }
            }
        }
    }
}
