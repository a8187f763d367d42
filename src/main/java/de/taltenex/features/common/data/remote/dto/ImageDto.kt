/*
 * Carries a remote image; Gson fills the type field from the JSON key "@type".
 */
package de.taltenex.features.common.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ImageDto(
  @SerializedName("@type")
  val type: String,
  val src: String,
  val aspectRatio: AspectRatioDto?,
  val altText: String?,
  val mimeType: String?
)
