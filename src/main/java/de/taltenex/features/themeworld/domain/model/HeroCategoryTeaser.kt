/*
 * Wraps a list of hero category entries as one padded theme-world item.
 */
package de.taltenex.features.themeworld.domain.model

data class HeroCategoryTeaser(
    val items: List<HeroCategoryTeaserItem>,
    override val padding: Padding?
) : ThemeWorldItem(), MarkableTeaser
