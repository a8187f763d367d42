/*
 * Renders one filter category as a caption row above a dropdown-style checkbox showing the
 * selected item's title. When no item is selected, it shows a localized "all" label instead. It
 * keeps no state: the caller supplies the list and handles clicks through onClick, which is passed
 * straight to FilledCheckBoxWidget. A null list renders nothing.
 */
package de.taltenex.features.search.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import de.taltenex.R
import de.taltenex.features.search.domain.model.FilterItem
import de.taltenex.features.search.domain.model.FilterItemColor
import de.taltenex.model.utils.maxSize30
import de.taltenex.presentation.theme.taltenexBluishGrey
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexMidGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.lightXs

/**
 * Filter category widget.
 *
 * @param title Title of the category widget.
 * @param list Filter item list.
 * @param onClick Callback to the click event on the widget.
 */
@Composable
fun FilterCategoriesWidget(title: String, list: List<FilterItem>?, onClick: () -> Unit) {
    // A null list composes nothing, but an empty list still renders the widget, showing the "all"
    // label.
    if (list == null) return
    Box(modifier = Modifier
        .fillMaxWidth()
        .wrapContentSize(Alignment.BottomCenter)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp)) {
                Text(text = title, style = lightXs.copy(
                    color = taltenexBluishGrey,
                    fontSize = lightXs.fontSize.maxSize30
                ))
            }
            Row(modifier = Modifier.fillMaxWidth().padding(4.dp)) {
                // find returns the first selected item, so if several are marked selected only the
                // first title is shown. If none is selected, or the list is empty, the localized
                // "all" string is used.
                val selectedTitle = list.find { item -> item.selected }?.title
                    ?: stringResource(R.string.search_filter_categories_all)
                val color = FilterItemColor(taltenexBluishGrey, taltenexMidGrey, taltenexGrey, taltenexWhite)
                // The spoken label joins the category title, the shown selection and a localized
                // change hint. For example, title "Type" with "Cars" selected reads "Type, Cars, "
                // followed by the hint.
                val contentDescription = "$title, $selectedTitle, ${stringResource(R.string.filter_a11y_category_change)}"
                // The semantics modifier gives screen readers the combined description instead of
                // only the visible title.
                FilledCheckBoxWidget(
                    modifier = Modifier.semantics { this.contentDescription = contentDescription },
                    title = selectedTitle,
                    painter = painterResource(id = R.drawable.ic_arrow_down),
                    filterColor = color,
                    onClick = onClick
                )
            }
        }
    }
}

@Preview
@Composable
fun FilterCategoriesWidgetPreview() {
    // The preview uses a one-item list of fixed sample values with both flags false.
    val list = listOf(FilterItem("sadf", "d", null, false, false, null))
    FilterCategoriesWidget(title = "test", list = list, onClick = {})
}
