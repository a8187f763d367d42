/*
 * Wraps a single required page identifier string.
 */
package de.taltenex.features.themeworld.data.remote.dto

data class ThemeWorldIdDto(
    val pageId: String
)
