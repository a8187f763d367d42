/*
 * Holds separate margins for a first line and following lines.
 */
package de.taltenex.features.core.presentation

data class IndentData(
    val firstLineMargin: Int,
    val otherLinesMargin: Int
)
