package de.taltenex.features.themeworld.domain.model

import de.taltenex.features.themeworld.data.remote.dto.CopyTrackingDto

/**
 * A teaser for rich text content.
 * @property copy A [StyledText] that contains the main text content of the teaser.
 */
data class RichTextTeaser(
    val copy: StyledText?,
    override val copyTracking: List<CopyTrackingDto>,
    override val padding: Padding?,
) : ThemeWorldItem(), CopyTrackingTeaser, MarkableTeaser
