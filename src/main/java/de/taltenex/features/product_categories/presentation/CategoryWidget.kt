/*
 * Shows one category as an accordion row followed by a grey divider. The row's spoken description
 * and its click action depend on whether the category has children. A category with a non-empty
 * children list acts as a folder: it shows an arrow, a click sends Toggle, and its description
 * ends with the collapse or expand hint according to isOpen. Any other category sends OpenTarget
 * and gets the open hint. The header shows the name at the caller's textSize in sp and is cut with
 * an ellipsis.
 */
package de.taltenex.features.product_categories.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import de.taltenex.R
import de.taltenex.domain.category.usecase.CategoryViewModel
import de.taltenex.features.product_categories.domain.model.Category
import de.taltenex.presentation.general.AccordionWidget
import de.taltenex.presentation.theme.categoryText
import de.taltenex.presentation.theme.taltenexGrey
import de.taltenex.presentation.theme.taltenexWhite

@Composable
internal fun CategoryWidget(
    category: Category,
    textSize: Float,
    onEvent: (CategoryViewModel.Event) -> Unit,
) {
    val context = LocalContext.current
    // A null children list is treated like an empty one, so such a category behaves as a leaf.
    val hasChildren = category.children?.isNotEmpty() ?: false
    // One hint is always appended after a comma, so an open folder with altText "Shoes" is read as
    // "Shoes, " followed by the collapse hint.
    var contentDescription = category.altText
    if (hasChildren) {
        contentDescription += if (category.isOpen) {
            ", ${ContextCompat.getString(context, R.string.categories_a11y_hint_collapse)}"
        } else {
            ", ${ContextCompat.getString(context, R.string.categories_a11y_hint_expand)}"
        }
    } else {
        contentDescription += ", ${ContextCompat.getString(context, R.string.categories_a11y_hint_open)}"
    }
    val modifierAccordionItem =
        Modifier
            .background(taltenexWhite)
            .semantics(mergeDescendants = false) {
                // This text is computed above on every composition, so it follows isOpen whenever
                // the caller passes an updated category.
                this.contentDescription = contentDescription
            }
    AccordionWidget(
        modifier = modifierAccordionItem,
        expanded = category.isOpen,
        hasArrow = hasChildren,
        headerPadding = PaddingValues(start = 16.dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
        onClick = {
            if (hasChildren) {
                // The row's expanded state comes only from category.isOpen, so it changes only
                // once the caller recomposes with an updated category.
                onEvent(CategoryViewModel.Event.Toggle(category))
            } else {
                onEvent(CategoryViewModel.Event.OpenTarget(category))
            }
        },
        header = {
            Text(
                text = category.name,
                style = categoryText,
                fontSize = textSize.sp,
                overflow = TextOverflow.Ellipsis,
            )
        },
    )
    HorizontalDivider(
        modifier = Modifier,
        color = taltenexGrey
    )
}
