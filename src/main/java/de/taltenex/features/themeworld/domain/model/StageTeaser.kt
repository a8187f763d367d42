package de.taltenex.features.themeworld.domain.model

import de.taltenex.features.core.domain.data.model.LinkAction
import de.taltenex.features.themeworld.data.remote.dto.CopyTrackingDto

/**
 * A teaser that is displayed on a stage.
 *
 * A content block that can contain elements like headlines, images and buttons.
 *
 * @property reduceMarginBottom Indicates whether the bottom margin should be reduced.
 * @property hasWave A flag indicating whether the teaser should have a wave shape.
 * @property media The primary [Media] object for the teaser.
 * @property fallback An optional fallback [Media.MediaImage] for the main [media].
 * @property backgroundColor The background color of the teaser.
 * @property headline A [StyledText] object for the main headline of the teaser.
 * @property overline A [StyledText] object for the overline of the teaser.
 * @property copy A [StyledText] object for the main body text of the teaser.
 * @property cutOutImage An optional [Media] object for a cut-out image.
 * @property buttons A list of [Button] objects of the teaser.
 * @property notifyData Optional [NotifyData] of the teaser.
 * @property action The action linked to the teaser.
 * @property copyTracking A list of [CopyTrackingDto] entries of the teaser.
 * @property brandLogo An optional [BrandLogo] to be displayed on the teaser.
 */
data class StageTeaser(
    val reduceMarginBottom: Boolean,
    val hasWave: Boolean,
    val media: Media,
    val fallback: Media.MediaImage?,
    val backgroundColor: String?,
    val headline: StyledText?,
    val overline: StyledText?,
    val copy: StyledText?,
    val cutOutImage: Media?,
    val buttons: List<Button>,
    val notifyData: NotifyData?,
    override val padding: Padding?,
    val action: LinkAction?,
    override val copyTracking: List<CopyTrackingDto>,
    val brandLogo: BrandLogo?,
) : ThemeWorldItem(), MarkableTeaser, CopyTrackingTeaser
