/*
 * Holds an optional top-ten list plus a required current rank entry.
 */
package de.taltenex.features.game.domain.model

data class HighScoreRank(
    val topTen: List<HighScoreEntry>?,
    val currentRank: HighScoreEntry,
)
