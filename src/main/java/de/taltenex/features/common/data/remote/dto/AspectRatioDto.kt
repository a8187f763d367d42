/*
 * Carries an image's width, height and ratio text from the remote source.
 */
package de.taltenex.features.common.data.remote.dto

data class AspectRatioDto(
  val width: Int,
  val height: Int,
  val ratio: String
)
