/*
 * Converts a failure into a Resource.Error and emits it to the given collector. The code comes
 * from a RetrofitException or HttpException, otherwise -1, and a throwable without a message gives
 * the text "null".
 */
package de.taltenex.activities

import de.taltenex.common.Resource
import de.taltenex.features.game.domain.model.HighScore
import de.taltenex.model.backend.exception.RetrofitException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException

class DiscountCodeErrorHandler {

    suspend operator fun invoke(
        collector: FlowCollector<Resource<HighScore>>,
        e: Throwable
    ) {
        val errorCode = when(e) {
            is RetrofitException -> e.code
            is HttpException -> e.code()
            else -> -1
        }

        val message = e.message.toString()

        val answer = Resource.Error<HighScore>(errorCode, message)

        collector.emit(answer)
    }
}
