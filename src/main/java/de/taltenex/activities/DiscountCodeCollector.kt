/*
 * Turns a high-score result into the JSON string sent over a Flutter binary reply and saves any
 * won discount code. A success with data builds an object with optional "discount" and "position"
 * and an always-present "topTen"; a success without data, or an error, replies "{}". Other
 * Resource variants send no reply.
 */
package de.taltenex.activities

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import de.taltenex.common.Resource
import de.taltenex.features.game.domain.model.HighScore
import de.taltenex.model.database.model.PromotionCodeData
import de.taltenex.model.utils.Utils
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StringCodec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import java.util.Date

class DiscountCodeCollector(
    private val scope: CoroutineScope,
    private val reply: BinaryMessenger.BinaryReply,
    private val activity: FlutterGameActivity
): FlowCollector<Resource<HighScore>> {

    override suspend fun emit(value: Resource<HighScore>) {
        when (value) {
            is Resource.Success -> {

                if (value.data == null) {
                    reply.reply(
                        StringCodec.INSTANCE.encodeMessage(JsonObject().toString())
                    )
                } else {
                    // Milliseconds since the epoch, used as both the code's start of validity and
                    // its creation time, so the two match.
                    val now = Date().time

                    // A null string, or one for which Utils.formatDate3 gives no date, leaves
                    // expireDate null.
                    val expireDateString = activity.getDiscountCodeExpireDate()
                    var expireDate: Long? = null

                    if (expireDateString != null) {
                        expireDate = Utils.formatDate3(expireDateString, null)?.time
                    }

                    val jsonAnswer = JsonObject()
                    // The percentage is sent even without an expire date, e.g. 15 with no date
                    // yields "discount":15 but nothing is stored.
                    if (value.data.winningCode != null) {

                        jsonAnswer.addProperty(
                            "discount",
                            value.data.winningCode.discountPercentage
                        )

                        // A code is saved only with an end of validity, and it is saved as not
                        // used.
                        if (expireDate != null) {
                            activity.promotionCodeRepository.insert(
                                PromotionCodeData(
                                    code = value.data.winningCode.discountCode,
                                    value = value.data.winningCode.discountPercentage,
                                    validFrom = now,
                                    validTo = expireDate,
                                    createdAt = now,
                                    used = false
                                )
                            )
                        }
                    }

                    // Added only when both highScore and currentRank exist, with the same six
                    // fields as each top-ten entry.
                    value.data.highScore?.currentRank?.let { r ->
                        val position = JsonObject().apply {
                            addProperty("name", r.name)
                            addProperty("avatarId", r.userAvatar)
                            addProperty("rank", r.rank)
                            addProperty("score", r.score)
                            addProperty("isUserScore", r.isUserScore)
                            addProperty("topPercentage", r.topPercentage)
                        }
                        jsonAnswer.add("position", position)
                    }

                    // Always added, as an empty array when highScore or its list is null, and
                    // entries keep the list's order.
                    val topTen = JsonArray()
                    value.data.highScore?.topTen?.forEach { r ->
                        val rank = JsonObject().apply {
                            addProperty("name", r.name)
                            addProperty("avatarId", r.userAvatar)
                            addProperty("rank", r.rank)
                            addProperty("score", r.score)
                            addProperty("isUserScore", r.isUserScore)
                            addProperty("topPercentage", r.topPercentage)
                        }

                        topTen.add(rank)
                    }
                    jsonAnswer.add("topTen", topTen)


                    reply.reply(
                        StringCodec.INSTANCE.encodeMessage(jsonAnswer.toString())
                    )
                }
            }
            is Resource.Error -> {
                // Same reply as a success without data, so the two cannot be told apart by the
                // payload.
                reply.reply(
                    StringCodec.INSTANCE.encodeMessage(JsonObject().toString())
                )
            }
            else -> {}
        }
    }

}
