/*
 * Three brand logo positions, each carrying its lowercase name as a string key.
 */
package de.taltenex.features.themeworld.common

enum class BrandLogoPosition(val key: String) {
    LEFT("left"),
    CENTER("center"),
    RIGHT("right")
}
