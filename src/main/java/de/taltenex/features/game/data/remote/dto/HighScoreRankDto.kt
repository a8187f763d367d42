/*
 * Leaderboard made of an optional top-ten list and a required current-rank entry.
 */
package de.taltenex.features.game.data.remote.dto

data class HighScoreRankDto(
    val topTen: List<HighScoreEntryDto>?,
    val currentRank: HighScoreEntryDto
)
