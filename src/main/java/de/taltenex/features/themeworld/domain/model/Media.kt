/*
 * Represents media as either an image or a video, a closed set of two kinds that a `when` can
 * cover without an else branch.
 */
package de.taltenex.features.themeworld.domain.model

import de.taltenex.features.common.domain.model.AspectRatio

/**
 * Only src and ratio are stored on the base type; altText and mimeType are plain constructor
 * parameters, so each subclass keeps its own copies.
 */
sealed class Media private constructor(
    val src: String,
    altText: String?,
    val ratio: AspectRatio,
    mimeType: String?
) {

    data class MediaImage(
        val imageSrc: String,
        val altText: String?,
        val mediaRatio: AspectRatio,
        val mimeType: String?
    ) : Media(imageSrc, altText, mediaRatio, mimeType)


    data class MediaVideo(
        val videoSrc: String,
        val altText: String?,
        val mediaRatio: AspectRatio,
        val mimeType: String?
    ) : Media(videoSrc, altText, mediaRatio, mimeType)


}
