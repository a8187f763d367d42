/*
 * Score response in which the JSON key "highscore" fills highScore, and both parts may be absent.
 */
package de.taltenex.features.game.data.remote.dto

import com.google.gson.annotations.SerializedName

data class HighScoreDto (
    val winningCode: WinningCodeDto?,
    @SerializedName("highscore")
    val highScore: HighScoreRankDto?
)
