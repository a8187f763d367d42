/*
 * Renders one category suggestion in search results as a full-width white tappable card, with a
 * small dark-grey breadcrumb line above the black category title. The caller's onClick runs
 * directly on tap, with a bounded ripple as feedback. The breadcrumb carries its own spoken
 * description, with ">" separators swapped for commas. A preview composable renders the card with
 * a sample DTO.
 */
package de.taltenex.features.search.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.taltenex.features.search_suggestion.data.remote.dto.SearchSuggestionCategoryDto
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexDarkGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.lightXs
import de.taltenex.presentation.theme.regularM

@Composable
fun SuggestCategoryWidget(category: SearchSuggestionCategoryDto, onClick: () -> Unit) {
    // Remembered so the same interaction source, and with it the ripple state, survives
    // recomposition instead of being recreated on every redraw.
    val interactionSource = remember { MutableInteractionSource() }

    // The modifier order matters: clickable comes before padding, so the whole card, including the
    // 16dp inset, is the touch and ripple area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(taltenexWhite)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true),
                onClick = onClick
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = category.breadcrumb,
                modifier = Modifier.semantics(mergeDescendants = false) {
                    // For example, "test > sample" becomes "test , sample", so a screen reader
                    // pauses between levels instead of reading the ">" symbol.
                    contentDescription = category.breadcrumb.replace(">", ",")
                },
                style = lightXs.copy(color = taltenexDarkGrey)
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(text = category.title, style = regularM.copy(color = taltenexBlack))
        }

    }
}

@Composable
@Preview
fun SuggestCategoryWidgetPreview() {
    val dto = SearchSuggestionCategoryDto(
        "test",
        "test",
        "23",
        "test > sample",
        null,
        null,
        null
    )

    // The empty trailing lambda is the onClick, so tapping the card in the preview does nothing.
    SuggestCategoryWidget(category = dto) {}
}
