/*
 * Item that carries only the name of a type that was not found.
 */
package de.taltenex.features.themeworld.domain.model

data class UnknownElement(
    val notFoundType: String,
) : ThemeWorldItem()
