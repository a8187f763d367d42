/*
 * Holds one anchor string as a TeaserProperty, compared by value.
 */
package de.taltenex.features.themeworld.domain.model

data class AnchorProperty(val anchor: String) : TeaserProperty
