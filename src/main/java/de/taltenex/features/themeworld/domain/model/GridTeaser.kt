/*
 * Groups child theme-world items, which may themselves be grids, into one grid item.
 */
package de.taltenex.features.themeworld.domain.model

data class GridTeaser(
    val teaser: List<ThemeWorldItem>
) : ThemeWorldItem()
