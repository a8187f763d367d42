/*
 * Describes a recommendation teaser that is also a theme-world item. Its widget and page ids are
 * strings, the anchor may be null and tracking data is optional.
 */
package de.taltenex.features.recommendation.domain.model

import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.model.tracking.RecoPdsTracking

data class RecommendationTeaser(
    val title: String,
    val widgetId: String,
    val anchor: String?,
    val pageId: String,
    val recoPdsTracking: RecoPdsTracking? = null,
) : ThemeWorldItem()
