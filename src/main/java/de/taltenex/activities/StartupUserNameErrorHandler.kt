/*
 * Turns a failure into a Resource.Error for the collector, with the code from the activity's
 * errorCodeOf and the message text, which is "null" when the throwable has none.
 */
package de.taltenex.activities

import de.taltenex.common.Resource
import de.taltenex.features.game.domain.model.User
import kotlinx.coroutines.flow.FlowCollector

class StartupUserNameErrorHandler(
    val activity: FlutterGameActivity
) {

    suspend operator fun invoke(
        collector: FlowCollector<Resource<User>>,
        e: Throwable
    ) {
        val message = e.message.toString()

        val errorCode = activity.errorCodeOf(e)

        val answer = Resource.Error<User>(errorCode, message)

        collector.emit(answer)
    }
}
