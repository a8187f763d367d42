/*
 * Pairs an optional winning code and rank; rank is read from JSON key highscore.
 */
package de.taltenex.features.game.domain.model

import com.google.gson.annotations.SerializedName

data class HighScore(
    val winningCode: WinningCode?,
    @SerializedName("highscore")
    val highScore: HighScoreRank?,
)
