/*
 * Models an info teaser item that always has info text. The headline, overline, copy, cut-out
 * media, icon and background color are all optional. It also holds its buttons, its expandable and
 * expanded flags, and copy-tracking entries that it exposes through CopyTrackingTeaser.
 */
package de.taltenex.features.themeworld.domain.model

import de.taltenex.features.common.domain.model.HexColor
import de.taltenex.features.common.domain.model.Image
import de.taltenex.features.themeworld.common.CutOutImagePosition
import de.taltenex.features.themeworld.data.remote.dto.CopyTrackingDto

data class InfoTeaser(
    val backgroundColor: HexColor?,
    val infoText: InfoText,
    val headline: StyledText?,
    val overline: StyledText?,
    val copy: StyledText?,
    val cutOutImage: Media?,
    val cutOutImagePosition: CutOutImagePosition,
    val buttons: List<Button>,
    val isExpandable: Boolean,
    val isExpanded: Boolean,
    val icon: Image?,
    override val copyTracking: List<CopyTrackingDto>
) : ThemeWorldItem(), CopyTrackingTeaser
