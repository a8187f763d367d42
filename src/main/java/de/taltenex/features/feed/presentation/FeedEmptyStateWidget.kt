/*
 * Renders the empty-feed error case: for a FeedEmptyState it shows FeedNoDataErrorCaseWidget with
 * a localized headline and copy and a red button, and passes retry to onErrorClick.
 */
package de.taltenex.features.feed.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import de.taltenex.R
import de.taltenex.features.feed.domain.model.FeedEmptyState
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.presentation.theme.taltenexRed

@Composable
fun FeedEmptyStateWidget(
    themeWorldItem: ThemeWorldItem,
    onErrorClick: () -> Unit
) {
    // Any other item type composes nothing, so callers may pass every item through here.
    if (themeWorldItem !is FeedEmptyState) return
    FeedNoDataErrorCaseWidget(
        headline = stringResource(R.string.feed_soon_no_result_headline),
        errorMessage = stringResource(R.string.feed_soon_no_result_copy),
        buttonColor = taltenexRed,
        onRetry = onErrorClick
    )
}
