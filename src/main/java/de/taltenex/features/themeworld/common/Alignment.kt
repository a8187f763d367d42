/*
 * Three horizontal alignments, each carrying its lowercase name as a string key.
 */
package de.taltenex.features.themeworld.common

enum class Alignment(val key: String) {
    LEFT("left"),
    CENTER("center"),
    RIGHT("right")
}
