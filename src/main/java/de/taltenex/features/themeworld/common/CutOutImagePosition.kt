/*
 * Two cut-out image placements, each with a snake_case string key.
 */
package de.taltenex.features.themeworld.common

enum class CutOutImagePosition(val key: String) {
    OVER_IMAGE("over_image"),
    WAVE("wave")
}
