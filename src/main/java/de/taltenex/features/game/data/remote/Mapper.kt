/*
 * Extension functions turn network DTOs into domain models by passing each field positionally, in
 * constructor order. A domain constructor that reorders parameters of the same type would
 * therefore swap values silently. Nested DTOs are converted through the other mappers here.
 */
package de.taltenex.features.game.data.remote

import de.taltenex.features.game.data.remote.dto.GameDiscountDataDto
import de.taltenex.features.game.data.remote.dto.HighScoreDto
import de.taltenex.features.game.data.remote.dto.HighScoreEntryDto
import de.taltenex.features.game.data.remote.dto.HighScoreRankDto
import de.taltenex.features.game.data.remote.dto.UserDto
import de.taltenex.features.game.data.remote.dto.WinningCodeDto
import de.taltenex.features.game.domain.model.GameDiscountData
import de.taltenex.features.game.domain.model.HighScore
import de.taltenex.features.game.domain.model.HighScoreEntry
import de.taltenex.features.game.domain.model.HighScoreRank
import de.taltenex.features.game.domain.model.User
import de.taltenex.features.game.domain.model.WinningCode

/**
 * Values pass through as raw strings, and no date or number parsing happens here.
 */
fun GameDiscountDataDto.toGameDiscountData(): GameDiscountData {
    return GameDiscountData(
        code,
        value,
        startDate,
        endDate
    )
}

/**
 * Missing parts stay null instead of failing. A present highScore goes to toHighScoreRank, which
 * maps each entry in turn.
 */
fun HighScoreDto.toHighScore(): HighScore {
    return HighScore(
        winningCode?.toWinningCode(),
        highScore?.toHighScoreRank()
    )
}

fun HighScoreEntryDto.toHighScoreEntry(): HighScoreEntry {
    return HighScoreEntry(
        name,
        userAvatar,
        score,
        rank,
        topPercentage,
        isUserScore
    )
}

/**
 * A missing topTen gives null, not an empty list. Because currentRank is non-null, it is mapped on
 * every call.
 */
fun HighScoreRankDto.toHighScoreRank(): HighScoreRank {
    return HighScoreRank(
        topTen?.map { it.toHighScoreEntry() },
        currentRank.toHighScoreEntry()
    )
}

fun UserDto.toUser(): User {
    return User(
        username,
        userAvatar
    )
}

fun WinningCodeDto.toWinningCode(): WinningCode {
    return WinningCode(
        discountCode,
        discountPercentage
    )
}
