/*
 * Sends a newly received username to Flutter and keeps it on the activity as
 * lastGeneratedUserName. An error replies with null and leaves the stored name unchanged.
 */
package de.taltenex.activities

import de.taltenex.common.Resource
import de.taltenex.features.game.domain.model.User
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StringCodec
import kotlinx.coroutines.flow.FlowCollector

class UserNameCollector(
    val activity: FlutterGameActivity,
    val reply: BinaryMessenger.BinaryReply
): FlowCollector<Resource<User>> {

    override suspend fun emit(value: Resource<User>) {
        when (value) {
            is Resource.Success -> {
                // The reply encodes this stored field, so Flutter gets exactly what the activity
                // now holds, null included.
                activity.lastGeneratedUserName = value.data?.username
                reply.reply(StringCodec.INSTANCE.encodeMessage(activity.lastGeneratedUserName))
            }
            is Resource.Error -> {
                reply.reply(null)
            }
            else -> {}
        }
    }
}
