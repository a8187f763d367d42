/*
 * Two small layout helpers: a full-width box that centres the shared Loader while content loads,
 * and a fixed-width spacer for horizontal gaps between items in a row.
 */
package de.taltenex.features.recommendation.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import de.taltenex.presentation.components.Loader

/**
 * Shown in place of the product row while a recommendation loads.
 */
@Composable
fun RecommendationLoadingWidget() {
    // Filling the width makes Center place the loader in the middle of the row rather than at its
    // start.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Loader()
    }
}

@Composable
fun HorizontalSpacer(width: Dp) {
    // Only the width is set, so the spacer takes no height and only pushes neighbours sideways.
    Spacer(modifier = Modifier.width(width))
}
