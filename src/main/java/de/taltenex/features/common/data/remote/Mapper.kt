/*
 * Converts remote image, aspect ratio and color objects into domain models. Null or empty alt text
 * becomes null in both image conversions. A missing aspect ratio makes the media image fall back
 * to 16 by 9, ratio "16:9".
 */
package de.taltenex.features.common.data.remote

import de.taltenex.features.common.data.remote.dto.AspectRatioDto
import de.taltenex.features.common.data.remote.dto.ColorDto
import de.taltenex.features.common.data.remote.dto.ImageDto
import de.taltenex.features.common.domain.model.AspectRatio
import de.taltenex.features.common.domain.model.HexColor
import de.taltenex.features.common.domain.model.Image
import de.taltenex.features.themeworld.domain.model.Media

fun AspectRatioDto.toAspectRatio(): AspectRatio {
  return AspectRatio(width = width, height = height, ratio = ratio)
}

fun ColorDto.toHexColor(): HexColor {
  return HexColor(hex = hex)
}

fun ImageDto.toMediaImage(): Media.MediaImage {
  return Media.MediaImage(
    imageSrc = src,
    altText = altText.takeIf { it != "" },
    mediaRatio = aspectRatio?.toAspectRatio() ?: AspectRatio(16, 9, "16:9"),
    mimeType = mimeType
  )
}

/**
 * Unlike toMediaImage, this keeps a missing aspect ratio as null, so callers must handle its
 * absence.
 */
fun ImageDto.toImage(): Image {
  return Image(
    src = src,
    aspectRatio = aspectRatio?.toAspectRatio(),
    altText = altText.takeIf { it != "" },
    mimeType = mimeType
  )
}
