/*
 * Drives the game screen's Flutter channels from the test side. Dart wraps the engine's binary
 * messenger: it encodes each message as text, with maps sent as JSON objects, and decodes the
 * reply as plain text or a JSON object. Each test first starts the app and then opens the game
 * link. That leaves a FlutterGameActivity on top for Dart to wrap. The tests check the replies,
 * the requests recorded by the backend and the promotion codes stored in the activity's
 * repository.
 */
package de.taltenex.shopping

import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.activities.FlutterGameActivity
import de.taltenex.activities.PromotionCodeActivity
import io.flutter.plugin.common.StringCodec
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The game's Dart side, as the Flutter engine stand-in delivers its channel messages. */
internal class Dart(private val game: FlutterGameActivity) {
    /** Sends a message; the plain text reply. */
    fun sendForText(channel: String): String {
        // Set only inside the reply callback, and the wait polls it until it is non-null. So this
        // helper suits channels that answer with text.
        var reply: String? = null
        game.flutterEngine!!.dartExecutor.binaryMessenger.send(channel, null) { reply = StringCodec.INSTANCE.decodeMessage(it) }
        AppRunner.waitFor(what = "reply on $channel") { reply != null }
        return reply!!
    }

    /** Sends a message; waits for the reply unless the channel gives none ([awaitReply] false). */
    fun send(channel: String, message: Any? = null, awaitReply: Boolean = true): JSONObject? {
        // The flag is kept apart from the text because a reply may decode to null. Waiting on the
        // flag still ends the wait in that case.
        var reply: String? = null
        var replied = false
        // A map becomes JSON object text, for example a JSON object with the keys reserve and
        // avatarId. Anything else becomes its toString. Null stays null and is sent as no payload.
        val text = (message as? Map<*, *>)?.let { JSONObject(it).toString() } ?: message?.toString()
        game.flutterEngine!!.dartExecutor.binaryMessenger.send(channel, text?.let(StringCodec.INSTANCE::encodeMessage)) {
            reply = StringCodec.INSTANCE.decodeMessage(it)
            replied = true
        }
        // Waits up to 30 seconds for the reply. Settling and following started activities
        // afterwards lets any screen the message opened be created before the caller looks.
        if (awaitReply) AppRunner.waitFor(30000, what = "reply on $channel") { replied }
        AppRunner.settle(1000)
        AppRunner.followStarted()
        // No reply, or a null reply, gives null. Any other reply is parsed as a JSON object.
        return reply?.let(::JSONObject)
    }

    /**
     * play does not start the app; callers run Shopper.start() first. It leaves the game on top,
     * so a caller can wrap AppRunner.top in Dart again and keep sending.
     */
    companion object {
        /** Opens the game from its link; the guest plays [score] points in the classic mode. */
        fun play(score: Int): JSONObject? {
            Shopper.open("https://www.de.shop.example/spiel/konfetti")
            val dart = Dart(AppRunner.top as FlutterGameActivity)
            dart.send("startup")
            return dart.send("winOrLoose", mapOf("gameType" to "classic", "highscore" to score))
        }
    }
}

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class GameTest {

    /**
     * Each later startup reply reflects the state set by the steps before it: first no codes, then
     * the claimed name, then a code.
     */
    @Test
    fun playerGetsANameAndAWinnerGetsACode() {
        Shopper.start()
        Shopper.open("https://www.de.shop.example/spiel/konfetti")
        val game = AppRunner.top as FlutterGameActivity
        val dart = Dart(game)

        val first = dart.send("startup")!!
        assertFalse(first.getBoolean("gotDiscountCodes"))
        assertTrue(first.getJSONObject("textResource").getString("appgame_cta_play_now").isNotBlank())

        val name = dart.sendForText("generateName")
        // nameReservation gives no reply. Instead, the test waits until the claim request reaches
        // the backend and compares its username with the generated name.
        dart.send("nameReservation", mapOf("reserve" to true, "avatarId" to 3), awaitReply = false)
        AppRunner.waitFor(what = "name claim") { AppRunner.backend.recorded("/game/username/claim").isNotEmpty() }
        assertEquals(name, (AppRunner.backend.recorded("/game/username/claim").single()["body"] as Map<*, *>)["username"])
        assertEquals(name, dart.send("startup")!!.getJSONObject("userParameter").getString("username"))

        val won = dart.send("winOrLoose", mapOf("gameType" to "classic", "highscore" to 1200))!!
        // A classic score of 1200 earns a discount of 15 at rank 1, and exactly one valid code is
        // stored afterwards.
        assertEquals(15, won.getInt("discount"))
        assertEquals(1, won.getJSONObject("position").getInt("rank"))
        assertEquals(1, game.promotionCodeRepository.numberOfValidPromotionCodes(System.currentTimeMillis()))
        assertTrue(dart.send("startup")!!.getBoolean("gotDiscountCodes"))

        dart.send("discountCodeView", awaitReply = false)
        // followStarted runs inside the poll, so the activity started by discountCodeView is
        // created while the test waits for it.
        AppRunner.waitFor(what = "the promotion codes") { AppRunner.followStarted(); AppRunner.top is PromotionCodeActivity }
        Shopper.waitFor("15% Rabatt")
    }

    /**
     * A score of 300 earns no discount and 1000 does. A later 1500 earns none, because only one
     * code is kept per player.
     */
    @Test
    fun lowScoresAndSecondWinsGetNoCode() {
        Shopper.start()
        assertFalse(Dart.play(300)!!.has("discount"))
        val dart = Dart(AppRunner.top as FlutterGameActivity)
        assertTrue(dart.send("winOrLoose", mapOf("gameType" to "classic", "highscore" to 1000))!!.has("discount"))
        assertFalse("one code a player", dart.send("winOrLoose", mapOf("gameType" to "classic", "highscore" to 1500))!!.has("discount"))
        assertEquals(1, (AppRunner.top as FlutterGameActivity).promotionCodeRepository.numberOfValidPromotionCodes(System.currentTimeMillis()))
    }
}
