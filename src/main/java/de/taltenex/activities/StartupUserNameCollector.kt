/*
 * Completes a startup JSON answer with user data and sends it over a Flutter binary reply. A
 * success adds a "userParameter" object with username and avatarId, an error sends the JSON
 * unchanged, and other Resource variants send nothing.
 */
package de.taltenex.activities

import com.google.gson.JsonObject
import de.taltenex.common.Resource
import de.taltenex.features.game.domain.model.User
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StringCodec
import kotlinx.coroutines.flow.FlowCollector

class StartupUserNameCollector(
    val json: JsonObject,
    val reply: BinaryMessenger.BinaryReply
): FlowCollector<Resource<User>> {

    override suspend fun emit(value: Resource<User>) {
        when (value) {
            is Resource.Success -> {
                val userParameter = JsonObject().apply {
                    addProperty("username", value.data?.username)
                    addProperty("avatarId", value.data?.userAvatar)
                }

                // The passed-in object is changed in place, so the caller's JSON gains this entry
                // too, and a second success replaces the first.
                json.add("userParameter", userParameter)

                reply.reply(
                    StringCodec.INSTANCE.encodeMessage(json.toString())
                )
            }
            is Resource.Error -> {
                reply.reply(
                    StringCodec.INSTANCE.encodeMessage(json.toString())
                )
            }
            else -> {}
        }
    }
}
