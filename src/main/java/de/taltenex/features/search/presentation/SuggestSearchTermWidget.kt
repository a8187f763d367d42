/*
 * Shows one search suggestion's title as a white, padded text row that runs the given callback on
 * tap, with a bounded ripple as feedback.
 */
package de.taltenex.features.search.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.taltenex.features.search_suggestion.data.remote.dto.SearchSuggestionItemDto
import de.taltenex.presentation.theme.regularM
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexWhite

/**
 * Tappable suggested search term, drawn like the category rows beside it.
 */
@Composable
fun SuggestSearchTermWidget(item: SearchSuggestionItemDto, onClick: () -> Unit) {
    // Remembering the interaction source keeps the same instance across recompositions, so a
    // ripple in progress is not cut off when the row redraws.
    val interactionSource = remember { MutableInteractionSource() }
    // The modifiers apply in order: background, then clickable, then padding. The white fill and
    // the tap and ripple area therefore cover the 16dp padding as well as the text.
    Text(
        text = item.title,
        modifier = Modifier
            .background(taltenexWhite)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true),
                onClick = onClick
            )
            .padding(16.dp),
        style = regularM.copy(color = taltenexBlack)
    )
}
