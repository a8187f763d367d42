/*
 * Renders one clickable category row in the search suggestions, with an optional grey breadcrumb
 * line above a black title. Tapping the row sends a category-typed suggestion event carrying the
 * item to the caller's handler. When a breadcrumb exists, screen readers get one combined
 * description on the breadcrumb text, and the title is hidden from them so the row is announced
 * once. A preview shows the row at several font scales.
 */
package de.taltenex.features.search_suggestion.presentation

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.unit.dp

import de.taltenex.R
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.search_suggestion.common.SuggestionType
import de.taltenex.features.search_suggestion.domain.model.SearchCategory
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexDarkGrey
import de.taltenex.presentation.theme.lightXs
import de.taltenex.presentation.theme.regularM

@Composable
fun SuggestionKeywordCategoryWidget(
    item: SearchCategory,
    onEvent: (Event) -> Unit = {}
) {
    // Remembering the interaction source keeps the same instance across recompositions, so the
    // press state shown by the indication is not reset.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = LocalIndication.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                onClick = { onEvent(Event.Suggestion(item, SuggestionType.CATEGORY)) }
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val a11y = stringResource(R.string.search_a11y_category_subcategory_in)
        // Turning '>' into ',' makes the path read as a spoken list: title "Shoes" with breadcrumb
        // "Men > Sports" becomes "Shoes <phrase> Men , Sports".
        val breadcrumbDescription = "${item.title} $a11y ${item.breadcrumb.replace(">", ",")}"

        // With an empty breadcrumb, the breadcrumb text and spacer are skipped, and the title
        // stays visible to accessibility services.
        if (item.breadcrumb.length>0) {
            // breadcrumb
            Text(
                text = item.breadcrumb,
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics {
                        contentDescription = breadcrumbDescription
                    },
                style = lightXs.copy(color = taltenexDarkGrey)
            )

            Spacer(modifier = Modifier.height(2.dp))
        }

        // title
        Text(
            text = item.title,
            modifier = Modifier.semantics {
                // This must use the same test as the breadcrumb branch, or the title would be
                // announced twice or not at all.
                if (item.breadcrumb.length > 0) invisibleToUser()
            },
            style = regularM.copy(color = taltenexBlack)
        )
    }
}

@PreviewFontScale
@Composable
fun SuggestionKeywordCategoryWidgetPreview() {
    // The default no-op onEvent means taps in the preview do nothing.
    SuggestionKeywordCategoryWidget(
        SearchCategory("hallo > du > da", "test", "", "", null, null, null)
    )
}
