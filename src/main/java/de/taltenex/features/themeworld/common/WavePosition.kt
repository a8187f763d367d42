/*
 * Top or bottom placement, with no string key unlike its sibling enums.
 */
package de.taltenex.features.themeworld.common

enum class WavePosition {
    TOP,
    BOTTOM
}
