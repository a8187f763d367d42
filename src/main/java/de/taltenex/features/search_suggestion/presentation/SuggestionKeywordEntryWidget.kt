/*
 * Renders one keyword suggestion as a full-width clickable row whose tap sends Event.Suggestion
 * with the keyword and SuggestionType.KEYWORD to onEvent. The click handler is remembered per
 * onEvent and item, and the text gets a screen-reader description apart from its visible title.
 */
package de.taltenex.features.search_suggestion.presentation

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.unit.dp
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.search_suggestion.common.SuggestionType
import de.taltenex.features.search_suggestion.domain.model.SearchKeyword
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.regularM

@Composable
fun SuggestionKeywordEntryWidget(item: SearchKeyword, onEvent: (Event) -> Unit = {}) {
    // Remembered so press state survives recomposition; clickable shares it with the indication
    // taken from LocalIndication.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val indication = LocalIndication.current

    // Keyed on onEvent and item: a new lambda is built only when either changes, so recomposition
    // otherwise passes clickable the same handler.
    val onClick = remember(onEvent, item) {
        {
            onEvent(Event.Suggestion(item, SuggestionType.KEYWORD))
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                onClick = onClick,
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = item.title,
            // Screen readers read the ">" separators as commas
            modifier = Modifier.semantics {
                // For example "Garten > Möbel" is announced as "Garten , Möbel", while the visible
                // text still shows ">".
                contentDescription = item.title.replace(">", ",")
            },
            style = regularM.copy(
                color = taltenexBlack,
            ),
        )
    }
}

@PreviewFontScale
@Composable
fun SuggestionKeywordEntryWidgetPreview() {
    SuggestionKeywordEntryWidget(SearchKeyword("Test Eintrag", "dsf"))
}
