/*
 * Turns remote API calls into repository results: each flow method does nothing until collected,
 * then emits Loading, calls the API, maps the response data to a domain model and emits Success,
 * while claimUsername only forwards the user and returns nothing.
 */
package de.taltenex.features.game.data.remote.repository

import de.taltenex.common.Resource
import de.taltenex.data.remote.TaltenexApi
import de.taltenex.features.game.data.remote.toHighScore
import de.taltenex.features.game.data.remote.toUser
import de.taltenex.features.game.domain.model.HighScore
import de.taltenex.features.game.domain.model.User
import de.taltenex.features.game.domain.model.UserHighScore
import de.taltenex.features.game.domain.repository.GameRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GameRepositoryImpl(
    private val api: TaltenexApi,
): GameRepository {

    override suspend fun claimUsername(user: User) {
        api.claimUsername(user)
    }

    override fun generateUsername(): Flow<Resource<User>> = flow {
        emit(Resource.Loading())
        // Here the whole response is asserted non-null, unlike getUserName, which asserts its data
        // field; either null throws to the collector instead of emitting a result.
        val response = api.generateUsername()!!.data.toUser()
        emit(Resource.Success(response))
    }

    override fun getUserName(): Flow<Resource<User>>  = flow  {
        emit(Resource.Loading())
        val response = api.getUserName().data!!.toUser()
        emit(Resource.Success(response))
    }

    override fun saveHighScore(userHighScore: UserHighScore): Flow<Resource<HighScore>> = flow {
        emit(Resource.Loading())
        val response = api.saveHighScore(userHighScore).data.toHighScore()
        emit(Resource.Success(response))
    }
}
