/*
 * Renders a FeedTitle feed item as a title line that expands and fades in or out as its visibility
 * changes, framed by spacers above and below. The text and visibility are the values FeedViewModel
 * computes in modifyFeedTitleData, which fills in the first name and decides whether the title is
 * shown; this widget only displays them. A preview shows one visible title.
 */
package de.taltenex.features.feed.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import de.taltenex.features.feed.domain.model.FeedTitle
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.presentation.theme.regularL

@Composable
fun FeedTitleWidget(themeWorldItem: ThemeWorldItem) {
    // Any item that is not a FeedTitle renders nothing at all, not even the spacers.
    if (themeWorldItem !is FeedTitle) return

    // displayText and isVisible are plain properties, not state, so these derived values change
    // only when the remember key changes, which happens when a new item arrives with a different
    // value.
    val displayText by remember(themeWorldItem.displayText) { derivedStateOf { themeWorldItem.displayText } }
    val isVisible by remember(themeWorldItem.isVisible) { derivedStateOf { themeWorldItem.isVisible } }

    // The top gap shrinks from 40dp to 1dp when the title is hidden, so a hidden title leaves
    // almost no space.
    Spacer(Modifier.height(if (isVisible) 40.dp else 1.dp))

    AnimatedVisibility(
        visible = isVisible,
        enter = expandVertically() + fadeIn(),
        exit = shrinkVertically() + fadeOut()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = displayText,
                style = regularL,
                modifier = Modifier.semantics {
                    // The content description repeats the shown text, so screen readers announce
                    // the title that is actually on screen.
                    contentDescription = displayText
                }
            )
        }
    }

    // This bottom gap of 24dp is added whether or not the title is visible.
    Spacer(Modifier.height(24.dp))
}


/**
 * The preview passes the placeholder as null, so no name substitution applies to this item.
 */
@Preview
@Composable
fun FeedTitleWidgetPreview() {
    // Preview item with a visible title.
    val item = FeedTitle(
        title = "only a Test",
        placeholder = null,
        isVisible = true,
        displayText = "only a Test"
    )
    FeedTitleWidget(themeWorldItem = item)
}
