/*
 * Bundles a display color, image resource, headline and body copy for errors.
 */
package de.taltenex.features.search_suggestion.domain.model

import androidx.compose.ui.graphics.Color

data class Error(
    val color: Color,
    val imageResId: Int,
    val headline: String,
    val copy: String,
)
