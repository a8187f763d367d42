/*
 * Holds one content block's overline, headline and copy texts with their configurations, plus
 * buttons, cutout image and teaser action; only buttons defaults to an empty list, and
 * copyTracking must always be passed.
 */
package de.taltenex.features.themeworld.data.remote.dto

data class ContentDto(
    val overline: String?,
    val overlineConfig: TextConfigurationDto?,
    val headline: String?,
    val headlineConfig: TextConfigurationDto?,
    val copy: String?,
    val copyTracking: List<CopyTrackingDto>,
    val copyConfig: TextConfigurationDto?,
    val buttons: List<ButtonDto> = emptyList(),
    val cutoutImage: MediaDto?,
    val config: TextConfigurationDto?,
    val cutoutImagePosition: String?,
    val teaserAction: TeaserActionDto?,
)
