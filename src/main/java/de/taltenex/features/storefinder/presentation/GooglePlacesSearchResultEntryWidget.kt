/*
 * Renders one row of a place search result list: a grey-tinted pin icon followed by a headline and
 * a subline, with taps reported through the supplied callback. Both text lines pass the result's
 * search term, the line's own text and a bold SpanStyle to TextHighlightConverter, and the
 * returned text is what gets displayed. The preview builds a sample result with fixed values and a
 * no-op click handler so the row can be inspected in the IDE.
 */
package de.taltenex.features.storefinder.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.taltenex.R
import de.taltenex.features.core.domain.converter.TextHighlightConverter
import de.taltenex.features.storefinder.domain.data.model.GooglePlacesSearchResultInfo
import de.taltenex.presentation.theme.taltenexMidGrey
import de.taltenex.presentation.theme.taltenexWhite
import de.taltenex.presentation.theme.searchResultHeadline
import de.taltenex.presentation.theme.searchResultSubline

/**
 * Holds no state apart from the remembered interaction source; a tap only invokes clickAction, so
 * the caller decides what selecting a result does.
 */
@Composable
fun GooglePlacesSearchResultEntryWidget(
    searchResultInfo: GooglePlacesSearchResultInfo,
    clickAction: () -> Unit,
) {
    // Modifier order matters: background and clickable come before padding, so the white fill and
    // the bounded ripple cover the whole row including its 16dp side and 12dp vertical insets, and
    // remember keeps one MutableInteractionSource across recompositions.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(taltenexWhite)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                onClick = clickAction,
            )
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Fixed 24dp icon, tinted mid grey so the drawable's own colors do not show.
        Image(
            painter = painterResource(R.drawable.actions_pin_store),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(taltenexMidGrey),
        )
        // Fills the width left after the icon, starting 16dp to its right, and stacks the two
        // lines from the top.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The headline and subline use the same search term and bold span; they differ only in
            // the source text and the text style applied.
            Text(
                text = TextHighlightConverter.convert(
                    searchResultInfo.searchTerm,
                    searchResultInfo.headline,
                    SpanStyle(fontWeight = FontWeight.Bold),
                ),
                style = searchResultHeadline,
            )
            Text(
                text = TextHighlightConverter.convert(
                    searchResultInfo.searchTerm,
                    searchResultInfo.subline,
                    SpanStyle(fontWeight = FontWeight.Bold),
                ),
                style = searchResultSubline,
            )
        }
    }
}

/**
 * Grouped under FilialFinder with a background so the white row stands out in the preview pane.
 */
@Preview("Google Places SearchResult", group = "FilialFinder", showBackground = true)
@Composable
fun GooglePlacesSearchResultEntryWidgetPreview() {
    val searchResult = GooglePlacesSearchResultInfo(
        "Alsterdorfer Strasse",
        "Hamburg",
        "dsf",
        "alst",
        true,
    )
    // An empty lambda is enough here because the preview never handles taps.
    GooglePlacesSearchResultEntryWidget(searchResult, {})
}
