/*
 * Holds an optional logo image and position; withWave defaults to true when omitted.
 */
package de.taltenex.features.themeworld.data.remote.dto

import de.taltenex.features.common.data.remote.dto.ImageDto

data class WaveTeaserBrandLogoDto(
    val image: ImageDto?,
    val withWave: Boolean = true,
    val position: String?,
)
