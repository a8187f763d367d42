package de.taltenex.features.themeworld.domain.model

/**
 * A teaser that displays a single image.
 *
 * @property media The [Media] object containing the image to be displayed.
 * @property fallbackImage An optional fallback [Media.MediaImage] for the main [media].
 * @property altText The alternative text for the image.
 */
data class SingleImageTeaser(
    val media: Media,
    val fallbackImage: Media.MediaImage?,
    val altText: String?,
    override val padding: Padding?,
) : ThemeWorldItem(), MarkableTeaser
