/*
 * One scoreboard row with name, avatar, score, rank and optional top percentage.
 */
package de.taltenex.features.game.domain.model

data class HighScoreEntry(
    val name: String,
    val userAvatar: Int,
    val score: Int,
    val rank: Int,
    val topPercentage: Int?,
    val isUserScore: Boolean,
)
