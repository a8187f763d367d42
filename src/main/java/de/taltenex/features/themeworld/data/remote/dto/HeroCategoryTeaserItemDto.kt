/*
 * Pairs a hero category teaser's content with its background media.
 */
package de.taltenex.features.themeworld.data.remote.dto

data class HeroCategoryTeaserItemDto(
    val content: ContentDto,
    val background: MediaDto
)
