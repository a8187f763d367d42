/*
 * Base for every item type; each instance starts with its own empty, mutable property list.
 */
package de.taltenex.features.themeworld.domain.model

abstract class ThemeWorldItem {
    /**
     * Declared outside any constructor, so data-class equality and copy of subclasses ignore these
     * properties.
     */
    private val _properties: MutableList<TeaserProperty> = mutableListOf()
    val properties: MutableList<TeaserProperty> get() = _properties
}
