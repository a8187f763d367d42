/*
 * A theme-world item carrying only optional text, without padding or tracking data.
 */
package de.taltenex.features.themeworld.domain.model

data class HiddenPlaceHolder(
    val text: String?
) : ThemeWorldItem()
