/*
 * Immutable domain model of one wave teaser in a theme world, holding its media, styled texts,
 * buttons, branding, notify data and layout flags.
 */
package de.taltenex.features.themeworld.domain.model

import de.taltenex.features.core.domain.data.model.LinkAction
import de.taltenex.features.themeworld.data.remote.dto.CopyTrackingDto

/**
 * fallback accepts only a Media.MediaImage, while media and cutOutImage accept any Media.
 */
data class WaveTeaser(
    val reduceMarginBottom: Boolean,
    val media: Media,
    val fallback: Media.MediaImage?,
    val backgroundColor: String?,
    val headline: StyledText?,
    val overline: StyledText?,
    val copy: StyledText?,
    val cutOutImage: Media?,
    val buttons: List<Button>,
    val fixedHeight: Boolean,
    val brandLogo: BrandLogo?,
    val notifyData: NotifyData?,
    override val padding: Padding?,
    val action: LinkAction?,
    override val copyTracking: List<CopyTrackingDto>
) : ThemeWorldItem(), MarkableTeaser, CopyTrackingTeaser
