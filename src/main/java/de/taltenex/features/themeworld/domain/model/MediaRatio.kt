/*
 * Holds a width and height next to a ratio kept as text.
 */
package de.taltenex.features.themeworld.domain.model

data class MediaRatio(
    val width: Int,
    val height: Int,
    val ratio: String
)
