/*
 * Describes one media item whose kind Gson reads from the "@type" key; the optional fallback nests
 * another MediaDto.
 */
package de.taltenex.features.themeworld.data.remote.dto

import com.google.gson.annotations.SerializedName
import de.taltenex.features.common.data.remote.dto.AspectRatioDto

data class MediaDto(
    @SerializedName("@type")
    val type: String,
    val altText: String?,
    val src: String,
    val aspectRatio: AspectRatioDto,
    val mimeType: String,
    val fallback: MediaDto?
)
