/*
 * Shows a scrollable screen for a search that found nothing. It stacks a half-screen error block
 * above a recommendations widget. The screen holds no state of its own: the caller supplies the
 * recommendation state and receives the widget's events through onEvent.
 */
package de.taltenex.features.search.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import de.taltenex.R
import de.taltenex.features.core.presentation.Event
import de.taltenex.features.errorcase.presentation.HalfScreenErrorCase
import de.taltenex.features.recommendation.presentation.RecommendationViewModel
import de.taltenex.features.recommendation.presentation.RecommendationWidget
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.presentation.theme.taltenexBlue
import de.taltenex.presentation.theme.taltenexWhite

/**
 * The tint is the only themable color, and it defaults to the brand blue.
 */
@Composable
fun SearchNoResultsScreen(
    modifier: Modifier = Modifier,
    searchTerm: String,
    tint: Color = taltenexBlue,
    recommendationState: RecommendationViewModel.RecommendationState,
    onEvent: (Event) -> Unit
) {
    // The vertical scroll lets the error block and the recommendations together grow taller than
    // the screen without being cut off.
    Column(
        modifier = modifier
            .background(taltenexWhite)
            .fillMaxSize()
            .verticalScroll(state = rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The search term fills a placeholder in the message resource. The tint colors only the
        // headline, while the body text stays black.
        HalfScreenErrorCase(
            headline = stringResource(R.string.search_no_result_headline),
            errorMessage = stringResource(R.string.search_zero_results_copy, searchTerm),
            imageRes = R.drawable.keine_suchergebnisse,
            headlineColor = tint,
            textColor = taltenexBlack
        )
        // Events from this widget go straight to the caller's onEvent.
        RecommendationWidget(
            state = recommendationState,
            onEvent = onEvent
        )
    }
}
