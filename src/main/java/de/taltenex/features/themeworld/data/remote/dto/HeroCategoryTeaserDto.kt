/*
 * Wraps a single required list of hero category teaser items.
 */
package de.taltenex.features.themeworld.data.remote.dto

data class HeroCategoryTeaserDto(
    val items: List<HeroCategoryTeaserItemDto>,
)
