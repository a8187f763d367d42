/*
 * Empty marker type for entries in a ThemeWorldItem's properties list.
 */
package de.taltenex.features.themeworld.domain.model

interface TeaserProperty
