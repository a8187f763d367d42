/*
 * One leaderboard row, where only topPercentage may be null and the rest are required.
 */
package de.taltenex.features.game.data.remote.dto

data class HighScoreEntryDto(
    val name: String,
    val userAvatar: Int,
    val score: Int,
    val rank: Int,
    val topPercentage: Int?,
    val isUserScore: Boolean
)
