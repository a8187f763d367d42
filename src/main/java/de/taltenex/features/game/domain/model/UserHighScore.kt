/*
 * Carries game name, type, integer score and a checksum string.
 */
package de.taltenex.features.game.domain.model

data class UserHighScore(
    val gameName: String,

    val gametype: String,

    val score: Int,

    val checksum: String
)
