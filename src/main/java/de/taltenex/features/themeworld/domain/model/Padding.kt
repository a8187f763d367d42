/*
 * Marks separately whether horizontal and vertical padding apply.
 */
package de.taltenex.features.themeworld.domain.model

data class Padding(
    val horizontal: Boolean,
    val vertical: Boolean
)
