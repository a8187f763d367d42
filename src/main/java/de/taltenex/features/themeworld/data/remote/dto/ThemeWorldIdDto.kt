package de.taltenex.features.themeworld.data.remote.dto

/**
 * Wraps the page id as the only, non-nullable field.
 */
internal data class ThemeWorldIdDto(
    val pageId: String
)
