/*
 * Carries a color as hex text from the remote source.
 */
package de.taltenex.features.common.data.remote.dto

data class ColorDto(
  val hex: String
)
