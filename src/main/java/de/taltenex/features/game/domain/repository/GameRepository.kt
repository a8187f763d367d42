/*
 * Declares the game data contract, where the three non-suspend methods return Flows of
 * Resource-wrapped results.
 */
package de.taltenex.features.game.domain.repository

import de.taltenex.common.Resource
import de.taltenex.features.game.domain.model.HighScore
import de.taltenex.features.game.domain.model.User
import de.taltenex.features.game.domain.model.UserHighScore
import kotlinx.coroutines.flow.Flow

interface GameRepository {

    fun saveHighScore(userHighScore: UserHighScore): Flow<Resource<HighScore>>

    fun getUserName(): Flow<Resource<User>>

    fun generateUsername(): Flow<Resource<User>>

    /**
     * Suspends instead of returning a Flow, so callers receive no result value.
     */
    suspend fun claimUsername(user: User)
}
