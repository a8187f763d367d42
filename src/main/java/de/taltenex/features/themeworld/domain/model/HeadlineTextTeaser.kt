/*
 * Models a headline block with optional overline, headline and copy texts, an optional cut-out
 * image, buttons and a link action, plus padding and copy-tracking data.
 */
package de.taltenex.features.themeworld.domain.model

import de.taltenex.features.core.domain.data.model.LinkAction
import de.taltenex.features.themeworld.common.Alignment
import de.taltenex.features.themeworld.data.remote.dto.CopyTrackingDto

/**
 * cutOutImageAlignment is required even when cutOutImage is null.
 */
data class HeadlineTextTeaser(
    val reduceMarginBottom: Boolean,
    val headline: StyledText?,
    val overline: StyledText?,
    val copy: StyledText?,
    val cutOutImage: Media?,
    val cutOutImageAlignment: Alignment,
    val buttons: List<Button>,
    val action: LinkAction?,
    override val padding: Padding?,
    override val copyTracking: List<CopyTrackingDto>
) : ThemeWorldItem(), MarkableTeaser, CopyTrackingTeaser
