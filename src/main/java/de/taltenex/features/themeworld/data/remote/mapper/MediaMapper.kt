/*
 * Maps a MediaDto to a domain Media image or video; both variants copy source, alt text and MIME
 * type and convert aspect ratio the same way.
 */
package de.taltenex.features.themeworld.data.remote.mapper

import de.taltenex.features.common.data.remote.toAspectRatio
import de.taltenex.features.themeworld.data.remote.dto.MediaDto
import de.taltenex.features.themeworld.domain.model.Media

internal fun MediaDto.toMedia(): Media {
    // Matching is case-sensitive: only "image" gives an image, while null or any other type,
    // including "Image", becomes a video.
    return when (type) {
        "image" -> this.toMediaImage()
        else -> this.toMediaVideo()
    }
}

internal fun MediaDto.toMediaImage(): Media.MediaImage {
    return Media.MediaImage(
        imageSrc = src,
        altText = altText,
        mediaRatio = aspectRatio.toAspectRatio(),
        mimeType = mimeType
    )
}

internal fun MediaDto.toMediaVideo(): Media.MediaVideo {
    return Media.MediaVideo(
        videoSrc = src,
        altText = altText,
        mediaRatio = aspectRatio.toAspectRatio(),
        mimeType = mimeType
    )
}
