/*
 * Declares the game target ids, each exposing its string value as displayName.
 */
package de.taltenex.model.feed

enum class GameTargetIds(private val value: String) {
    Konfetti("konfetti");

    val displayName: String
        get() = value
}
