package de.taltenex.features.themeworld.domain.model

import de.taltenex.features.themeworld.common.BrandLogoPosition

/**
 * Brand logo shown on different themeworld screens.
 */
data class BrandLogo(
    val image: Media.MediaImage,
    val withWave: Boolean,
    val position: BrandLogoPosition
)
