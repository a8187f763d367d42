/*
 * Converts a session token DTO into the domain SessionToken, turning the expiry date string into
 * whole days remaining.
 */
package de.taltenex.features.login.data.remote

import de.taltenex.features.login.data.local.ExpireInDaysCalculator
import de.taltenex.features.login.data.remote.dto.SessionTokenDto
import de.taltenex.features.login.domain.model.SessionToken

fun SessionTokenDto.toSessionToken(): SessionToken {

    // A null expiry yields 0 days, and an already passed date gives a negative count.
    val expiresInDays = expires?.let { date ->
        ExpireInDaysCalculator.calculate(date)
    } ?: 0

    return SessionToken(
        accessToken = accessToken,
        refreshToken = refreshToken,
        expiresInDays = expiresInDays,
        brazeToken = brazeToken
    )
}
