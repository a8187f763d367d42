/*
 * Hosts a Flutter game screen and acts as the native end of its message channels.
 * configureFlutterEngine registers one BinaryMessenger handler per channel name from the companion
 * object, and each handler decodes the Dart message with a standard codec. It then stores the
 * value in shared preferences, calls a repository flow or opens another screen. Startup builds one
 * JSON payload from stored high scores and flags, today's discount code, a feature-toggle expiry
 * date, the game end date read in onCreate and localized texts, then passes it with the reply to a
 * username collector. Back presses go to Dart, and while started a shake can open the data layer
 * screen.
 */
package de.taltenex.activities

import android.annotation.SuppressLint
import android.any.TAG
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.userLocale
import android.content.vibrate
import android.hardware.SensorManager
import android.os.Bundle
import android.text.format.DateUtils
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import com.squareup.seismic.ShakeDetector
import dagger.hilt.android.AndroidEntryPoint
import de.taltenex.R
import de.taltenex.common.DateFormatterConfig
import de.taltenex.common.formatOfPattern
import de.taltenex.common.toLocalDateFromMillis
import de.taltenex.data.delegate.DeeplinkHandlerInterface
import de.taltenex.data.delegate.UrlOpenDelegate
import de.taltenex.data.delegate.UrlOpenDelegateImpl
import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository
import de.taltenex.features.feature_toggle.domain.repository.FeatureToggleConfigRepository
import de.taltenex.features.game.domain.model.User
import de.taltenex.features.game.domain.model.UserHighScore
import de.taltenex.features.game.domain.repository.GameRepository
import de.taltenex.features.promotion_code.domain.repository.PromotionCodeRepository
import de.taltenex.features.tracking.presentation.TrackingViewModel
import de.taltenex.model.backend.exception.RetrofitException
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.tracking.s2s.S2sTrackingViewModel
import de.taltenex.tracking.s2s.model.S2sPageType
import io.flutter.embedding.android.SplashScreen
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.JSONMessageCodec
import io.flutter.plugin.common.StringCodec
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber

@AndroidEntryPoint
class FlutterGameActivity : Hilt_FlutterGameActivity(), ShakeDetector.Listener, UrlOpenDelegate by UrlOpenDelegateImpl() {

    @Inject
    lateinit var customerLoginDataRepository: CustomerLoginDataRepository

    @Inject
    lateinit var deeplinkHandler: DeeplinkHandlerInterface

    @Inject
    lateinit var featureToggleConfigRepository: FeatureToggleConfigRepository

    @Inject
    lateinit var gameRepository: GameRepository

    @Inject
    lateinit var promotionCodeRepository: PromotionCodeRepository

    @Inject
    lateinit var trackingManager: TrackingManager

    /**
     * Both view models are created lazily on first access and scoped to this activity, so they
     * survive configuration changes with it.
     */
    private val trackingViewModel: TrackingViewModel by viewModels()
    private val s2sTrackingViewModel: S2sTrackingViewModel by viewModels()

    /**
     * Read when the game confirms a name reservation. While it is still null, a reservation
     * request stores the flag but claims no name.
     */
    internal var lastGeneratedUserName: String? = null

    /**
     * Lazy, so the system service is looked up on the first onStart, when the activity is already
     * attached.
     */
    private val sensorManager: SensorManager by lazy {
        getSystemService(SENSOR_SERVICE) as SensorManager
    }

    /**
     * Passing this makes hearShake the callback for every detected shake.
     */
    private val shakeDetector: ShakeDetector by lazy {
        ShakeDetector(this)
    }

    /**
     * Application context used for preferences, intents and locale lookups. It is lazy because
     * applicationContext is not available before the activity is attached.
     */
    private val context: Context by lazy {
        applicationContext
    }


    override fun provideSplashScreen(): SplashScreen = FlutterSplashScreen()

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        // Started before the handlers exist, so game tracking loading has begun before any Dart
        // message can arrive.
        trackingViewModel.loadGameTracking()
        super.configureFlutterEngine(flutterEngine)
        val binaryMessenger = flutterEngine.dartExecutor.binaryMessenger
        // Only startup, winOrLoose and generateName get the reply object. The other handlers
        // ignore it and send no answer.
        binaryMessenger.setMessageHandler(STARTUP) { _, reply -> handleStartup(reply) }
        binaryMessenger.setMessageHandler(WINORLOOSE) { buffer, reply -> handleWinOrLoose(buffer, reply) }
        // The payload is ignored, and any message on this channel ends the activity.
        binaryMessenger.setMessageHandler(CLOSE) { _, _ -> closeGame() }
        binaryMessenger.setMessageHandler(LINKCLICK) { buffer, _ ->
            handleLinkClick(StringCodec.INSTANCE.decodeMessage(buffer))
        }
        // The preference keys written here must match the keys handleStartup reads, or the game
        // would not get its saved settings back.
        binaryMessenger.setMessageHandler(MUTE) { buffer, _ -> saveBooleanMessage(buffer, "GAME_MUTED") }
        binaryMessenger.setMessageHandler(GENERATENAME) { _, reply -> generateUserName(reply) }
        binaryMessenger.setMessageHandler(NAMERESERVATION) { buffer, _ -> handleNameReservation(buffer) }
        binaryMessenger.setMessageHandler(A11YHINT) { buffer, _ -> saveBooleanMessage(buffer, "GAME_A11Y_HINT") }
        binaryMessenger.setMessageHandler(A11YMODE) { buffer, _ -> saveBooleanMessage(buffer, "GAME_A11Y_MODE") }
        // Each high score mode has its own key, and the value is whatever integer the game sends,
        // stored as given.
        binaryMessenger.setMessageHandler(HIGHSCORECLASSIC) { buffer, _ -> saveIntMessage(buffer, "GAME_HIGHSCORE_CLASSIC") }
        binaryMessenger.setMessageHandler(HIGHSCORETIME) { buffer, _ -> saveIntMessage(buffer, "GAME_HIGHSCORE_TIME") }
        binaryMessenger.setMessageHandler(HIGHSCORECOLLECT) { buffer, _ -> saveIntMessage(buffer, "GAME_HIGHSCORE_COLLECT") }
        // The buffer content is not used, so any message opens the promotion code list.
        binaryMessenger.setMessageHandler(DISCOUNTCODEVIEW) { buffer, _ ->
            Timber.tag("PromoCode").d("show the modal")
            gotoPromotionCodeList()
        }
        // Page views and event clicks use separate channels and separate tracking paths.
        binaryMessenger.setMessageHandler(TRACKING) { buffer, reply ->
            handleTracking(buffer)
        }
        binaryMessenger.setMessageHandler(EVENTTRACKING) { buffer, reply ->
            handleEventTracking(buffer)
        }


    }

    /**
     * Copies each top-level key of the JSON message into a String map, then sends that map as
     * element-click data under the fixed label.
     */
    private fun handleEventTracking(buffer: ByteBuffer?) {
        val message = JSONMessageCodec.INSTANCE.decodeMessage(buffer) as JSONObject
        val map = HashMap<String, String>()
        for (key in message.keys()) {
            try {
                map[key] = message[key] as String
            } catch (ignored: JSONException) {
            }
        }
        trackingManager.sendElementClickData("Gewinnspiel",map)
    }

    /**
     * Maps a failure to a numeric code: the code from a RetrofitException, the HTTP status from an
     * HttpException, and -1 for anything else. For example, an HttpException for a 404 response
     * gives 404. The return type is nullable, but none of these branches returns null.
     */
    internal fun errorCodeOf(e: Throwable): Int? {
        if (e is RetrofitException) {
            return e.code
        }
        if (e is HttpException) {
            return e.code()
        }
        return -1
    }

    /**
     * Runs in lifecycleScope, so the request is cancelled when the activity is destroyed. Errors
     * go to UserNameErrorHandler, and emitted values go with the reply to UserNameCollector.
     */
    private fun generateUserName(reply: BinaryMessenger.BinaryReply){
        lifecycleScope.launch {
            gameRepository.generateUsername()
                .catch(UserNameErrorHandler(this@FlutterGameActivity)::invoke)
                .collect(UserNameCollector(this@FlutterGameActivity, reply))
        }
    }

    /**
     * Each message does two things: it forwards the decoded string as game tracking and records a
     * page view with a fixed type and id.
     */
    private fun handleTracking(buffer : ByteBuffer?){
        trackingViewModel.sendGameTracking(StringCodec.INSTANCE.decodeMessage(buffer) as String)
        s2sTrackingViewModel.trackPageView(
            pageType = S2sPageType.GEWINNSPIEL,
            pageId = "App_Game"
        )
    }

    /**
     * Expects a JSON object with a String "gameType" and an Int "highscore". If a field is missing
     * or has another type, get or the cast throws before any request starts.
     */
    private fun handleWinOrLoose(buffer: ByteBuffer?, reply: BinaryMessenger.BinaryReply) {
        val winOrLooseRequest = JSONMessageCodec.INSTANCE.decodeMessage(buffer) as JSONObject
        val winOrLooseRequestModel =
            WinOrLooseRequest(winOrLooseRequest.get("gameType") as String, winOrLooseRequest.get("highscore") as Int)
        // Records when the result arrived.
        winOrLooseStart = System.currentTimeMillis()
        getDiscountCode(reply, winOrLooseRequestModel)
    }

    /**
     * Builds a checksum from the score and the current access token, then saves the high score
     * with it. The saved result is handled by DiscountCodeCollector, which gets the coroutine
     * scope, the reply and this activity.
     */
    private fun getDiscountCode(reply: BinaryMessenger.BinaryReply, winOrLooseRequestModel: WinOrLooseRequest) {
        lifecycleScope.launch {
            // MD5 of salt, access token and score as 32 hex digits
            val pin = "PIN_SALT${customerLoginDataRepository.getAuthAccessToken()}spiel${winOrLooseRequestModel.score}"
            val bytes = MessageDigest.getInstance("MD5").digest(pin.toByteArray())
            // Signum 1 makes the digest a positive number, so no minus sign can appear in the hex
            // text.
            val hash = BigInteger(1, bytes)
            val hex = hash.toString(16)
            // toString(16) drops leading zeros. If the digest's first byte is 0x0a, the hex has 31
            // digits, and padStart adds the missing leading '0' to make 32 again.
            val hashString = hex.padStart(32, '0')
            val usHighScore = UserHighScore(
                gameName = "konfetti",
                gametype = winOrLooseRequestModel.gameType,
                score = winOrLooseRequestModel.score,
                checksum = hashString,
            )
            // The score and checksum come from the same request model, so the checksum always
            // covers the score that is sent.
            gameRepository.saveHighScore(usHighScore)
                .catch(DiscountCodeErrorHandler()::invoke)
                .collect(DiscountCodeCollector(this, reply, this@FlutterGameActivity))
        }
    }

    /**
     * Assigned in handleWinOrLoose.
     */
    private var winOrLooseStart: Long = 0;
    /**
     * Set from the launching intent in onCreate. addGameEndDate falls back to the current time
     * while it is null.
     */
    private var gameEndDate: Long? = null;

    /**
     * Only the exact string "participation" opens the participation page. Any other value,
     * including null, opens the privacy page.
     */
    private fun handleLinkClick(linkType: String?) {
        if (linkType == PARTICIPATIONLINK) {
            deeplinkHandler.handlePseudoUrl(this, "ef://game_participation", "ChildStackFragmentModal")
        } else {
            deeplinkHandler.handlePseudoUrl(this, "ef://privacy", "ChildStackFragmentModal")
        }
    }

    /**
     * The new screen slides up while this one stays in place underneath.
     */
    private fun gotoPromotionCodeList() {
        startActivity(
            Intent(context, PromotionCodeActivity::class.java),
            ActivityOptions.makeCustomAnimation(context, R.anim.anim_slide_up, R.anim.anim_stay).toBundle()
        )
    }

    /**
     * gotDiscountCodes is true when any code is stored. discount is the value of the first code
     * whose validFrom falls on today, judged by DateUtils.isToday in the device time zone. If no
     * code matches, the discount property is left out. handleStartup calls this on the IO
     * dispatcher.
     */
    internal suspend fun addDiscountCodes(result: JsonObject) {
        val discountCodes = promotionCodeRepository.getAll()
        result.addProperty("gotDiscountCodes", discountCodes.isNotEmpty())
        discountCodes.find { DateUtils.isToday(it.validFrom) }?.let {
            Timber.d("flutter discount and barcode:")
            Timber.tag(TAG).d("flutter_game discount: %s", it.value)
            result.addProperty("discount", it.value)
        }
    }

    private fun closeGame() {
        finish()
        // Called right after finish so the closing screen uses the slide animations instead of the
        // default transition.
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right)
    }

    /**
     * collect suspends until the config flow completes, so startup waits for it.
     * ExpireDateCollector writes into the Ref holder, and element stays null if nothing assigns
     * it, in which case no expiry date is added.
     */
    internal suspend fun getDiscountCodeExpireDate(): String?{
        val discountCodeExpireDate = Ref.ObjectRef<String>()
        featureToggleConfigRepository.getConfig()
            .catch(ExpireDateErrorLogger()::invoke)
            .collect(ExpireDateCollector(discountCodeExpireDate))
        return discountCodeExpireDate.element
    }

    /**
     * super is not called, so back does not finish the activity. The game decides and closes
     * itself through the closeView channel.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // The back press is sent to Dart with a null payload. If there is no engine, the press
        // does nothing.
        flutterEngine?.dartExecutor?.binaryMessenger?.send(BACKPRESSED, null)
    }

    /**
     * The preference values are read synchronously on the calling thread and default to 0 or false
     * when absent. Everything that needs I/O or a repository runs in the coroutine below.
     */
    private fun handleStartup(reply: BinaryMessenger.BinaryReply) {
        val result = JsonObject()
        result.addProperty("highscoreClassic", SharedPrefManager.getIntFromPreferencesById(context, "GAME_HIGHSCORE_CLASSIC", 0))
        result.addProperty("highscoreTime", SharedPrefManager.getIntFromPreferencesById(context, "GAME_HIGHSCORE_TIME", 0))
        result.addProperty("highscoreCollect", SharedPrefManager.getIntFromPreferencesById(context, "GAME_HIGHSCORE_COLLECT", 0))
        result.addProperty("nameGenerationDelayed", SharedPrefManager.getBooleanFromPreferencesById(context, "GAME_USERNAME_CANCELED", false))
        result.addProperty("muted", SharedPrefManager.getBooleanFromPreferencesById(context, "GAME_MUTED", false))
        result.addProperty("a11yModeHintShown", SharedPrefManager.getBooleanFromPreferencesById(context, "GAME_A11Y_HINT", false))
        result.addProperty("isA11yModeActive", SharedPrefManager.getBooleanFromPreferencesById(context, "GAME_A11Y_MODE", false))

        lifecycleScope.launch {
            // Repository reads for discount codes and the feature config run off the main thread.
            // result is filled there and used again after withContext returns.
            withContext(Dispatchers.IO) {
                addDiscountCodes(result)
                // The key is only added when a date was found, so the game must handle it being
                // absent.
                getDiscountCodeExpireDate()?.let {
                    result.addProperty("discountCodeExpireDate", it)
                }

            }

            // Runs after withContext returns, back on the lifecycleScope dispatcher.
            addGameEndDate(result)

            // add Keys for Translations
            Timber.tag(TAG).d("flutter_game json.toString: %s", result.toString())
            // All texts go in one nested object under textResource, keyed by resource name.
            result.add("textResource", getTextsForKeys())
            // StartupUserNameCollector gets the finished payload and the reply. Errors from the
            // username flow go to StartupUserNameErrorHandler.
            gameRepository.getUserName()
                .catch(StartupUserNameErrorHandler(this@FlutterGameActivity)::invoke)
                .collect(StartupUserNameCollector(result, reply))
        }
    }

    /**
     * Sends the end date twice, as raw epoch millis and as a date with the long month name in the
     * user's locale. While gameEndDate is null, the current time is used for both.
     */
    private fun addGameEndDate(result: JsonObject) {
        val date = gameEndDate ?: System.currentTimeMillis()
        val formattedDate = date.toLocalDateFromMillis().formatOfPattern(
            pattern = DateFormatterConfig.getPattern(
                DateFormatterConfig.DateFormatterType.DAY_WITH_LONG_MONTH_NAME,context.userLocale()),
            locale = context.userLocale()
        )
        result.addProperty("dateString", formattedDate)
        result.addProperty("dateMillis", date)
    }

    /**
     * Compares case-insensitively with "true". So "True" stores true, while "1", "yes" or a null
     * message store false.
     */
    private fun saveBooleanMessage(buffer: ByteBuffer?, id: String) {
        SharedPrefManager.saveBooleanToPreferences(
            context,
            id,
            StringCodec.INSTANCE.decodeMessage(buffer)?.lowercase(Locale.getDefault()) == "true"
        )
    }

    /**
     * A null message saves nothing. A string such as "1200" stores 1200, but a non-numeric string
     * makes toInt throw NumberFormatException.
     */
    private fun saveIntMessage(buffer: ByteBuffer?, id: String) {
        StringCodec.INSTANCE.decodeMessage(buffer)?.let {

            SharedPrefManager.saveIntToPreferences(
                context,
                id,
                it.toInt()
            )
        }
    }

    /**
     * Expects a Boolean "reserve" and an Int "avatarId". The stored cancel flag is the inverse of
     * reserve, and handleStartup sends it back as nameGenerationDelayed. The name is claimed only
     * when reserve is true and a name has been generated. The claim is launched without waiting
     * for or checking its result.
     */
    private fun handleNameReservation(buffer: ByteBuffer?) {
        val message = JSONMessageCodec.INSTANCE.decodeMessage(buffer) as JSONObject
        val usernameReservationModel =
            UsernameReservationModel(message.get("reserve") as Boolean, message.get("avatarId") as Int)
        SharedPrefManager.saveBooleanToPreferences(context, "GAME_USERNAME_CANCELED", !usernameReservationModel.reserve)
        val username = lastGeneratedUserName
        if (usernameReservationModel.reserve && username != null) {

            lifecycleScope.launch {
                gameRepository.claimUsername(User(username, usernameReservationModel.avatarId))
            }
        }
    }

    /**
     * Each key is looked up by name as a string resource of this package and stored under the same
     * name. getIdentifier returns 0 for an unknown name, and getString(0) then throws
     * Resources.NotFoundException. So every key listed must exist as a string resource.
     */
    private fun getTextsForKeys(): JsonObject {
        val result = JsonObject()
        listOf(
            "appgame_cta_shuffle",
            "appgame_cta_delete_color",
            "appgame_game_title_classic",
            "appgame_game_description_classic",
            "appgame_game_title_time",
            "appgame_game_description_time",
            "appgame_game_title_collect",
            "appgame_game_description_collect",
            "appgame_game_description_highscore",
            "appgame_game_description_highscore_moves",
            "appgame_hint_delete_color",
            "appgame_highscore_top_ten",
            "appgame_highscore_scoreboard",
            "appgame_highscore_placement",
            "appgame_highscore_cta_code",
            "appgame_highscore_cta_raffle",
            "appgame_highscore_moves",
            "appgame_highscore_points",
            "appgame_highscore_placement_number",
            "appgame_highscore_top_percentage",
            "appgame_highscore_mid_precentage",
            "appgame_highscore_low_percentage",
            "appgame_moves",
            "appgame_points",
            "appgame_username_create_title",
            "appgame_username_create_description",
            "appgame_username_create_subtitle",
            "appgame_username_create_your_name",
            "appgame_username_cta_create",
            "appgame_username_cta_recreate",
            "appgame_username_cta_skip_avatar",
            "appgame_cta_next",
            "appgame_cta_play_now",
            "appgame_cta_play_again",
            "appgame_cta_play_again_fun",
            "appgame_cta_try_again",
            "appgame_cta_create_username",
            "appgame_cta_leave",
            "appgame_cta_leave_shopping",
            "appgame_startup_title_first",
            "appgame_startup_title",
            "appgame_startup_title_won_today",
            "appgame_startup_benefit_1",
            "appgame_startup_benefit_2",
            "appgame_startup_benefit_3",
            "appgame_discount_code_link",
            "appgame_startup_legal",
            "appgame_countdown_days",
            "appgame_countdown_hours",
            "appgame_countdown_minutes",
            "appgame_bubble_headline_good_game",
            "appgame_bubble_headline",
            "appgame_bubble_points_reached",
            "appgame_bubble_new_highscore",
            "appgame_bubble_highscore_points",
            "appgame_bubble_lost",
            "appgame_bubble_highscore_moves",
            "appgame_bubble_moves_used",
            "appgame_bubble_subline_highscore",
            "appgame_bubble_subline",
            "appgame_result_date_hint",
            "appgame_result_date_hint_again",
            "appgame_result_date_coupon_hint",
            "appgame_result_headline_no_win",
            "appgame_result_headline_already_won",
            "appgame_result_headline_won",
            "appgame_result_copy_try_again",
            "appgame_result_copy_already_won",
            "appgame_mode_selection_title",
            "appgame_mode_selection_copy",
            "appgame_mode_selection_new",
            "appgame_close_overlay_title",
            "appgame_close_overlay_copy",
            "appgame_close_overlay_cty_play",
            "appgame_close_overlay_cty_leave",
            "appgame_start_counter",
            "appgame_info_initial_title",
            "appgame_info_initial_copy_short",
            "appgame_info_initial_copy",
            "appgame_info_initial_cta_tutorial",
            "appgame_info_initial_cty_accept",
            "appgame_info_lets_go",
            "appgame_info_mode_title",
            "appgame_info_mode_copy",
            "appgame_info_collect_title",
            "appgame_info_collect_copy",
            "appgame_info_shuffle_title",
            "appgame_info_shuffle_copy",
            "appgame_info_new",
            "appgame_info_color_delete_title",
            "appgame_info_color_delete_copy",
            "appgame_info_joker_title",
            "appgame_info_joker_copy",
            "appgame_info_highscore_title",
            "appgame_info_highscore_copy",
            "appgame_time",
            "appgame_username_create_select_image",
            "appgame_move",
            "appgame_cta_delete_form",
            "appgame_a11y_hint_overlay_title",
            "appgame_a11y_hint_overlay_copy",
            "appgame_a11y_hint_overlay_cta_start",
            "appgame_a11y_hint_overlay_cta_cancel",
            "appgame_extra_time_overlay",
            "appgame_highscore_share",
            "appgame_highscore_share_button"
        ).forEach {
            // To give the game a new text, add its key to the list and a string resource with the
            // same name.
            result.addProperty(
                it,
                getString(resources.getIdentifier(it, "string", packageName))
            )
        }

        return result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getLongExtra returns the current time when the extra is missing. gameEndDate stays null
        // only when there is no intent.
        gameEndDate = intent?.getLongExtra("gameEndDate", Date().time)
    }

    /**
     * Channel names shared with the Dart code. A handler only receives messages sent on exactly
     * the same string.
     */
    companion object {
        private const val TRACKING = "tracking"
        private const val EVENTTRACKING = "eventTracking"
        private const val STARTUP = "startup"
        private const val DISCOUNTCODEVIEW = "discountCodeView"
        private const val WINORLOOSE = "winOrLoose"
        private const val CLOSE = "closeView"
        private const val LINKCLICK = "linkClick"
        private const val MUTE = "mute"
        private const val GENERATENAME = "generateName"
        private const val NAMERESERVATION = "nameReservation"
        private const val BACKPRESSED = "backPressed"
        private const val A11YHINT = "a11yHint"
        private const val A11YMODE = "a11yMode"
        private const val HIGHSCORECLASSIC = "highscoreClassic"
        private const val HIGHSCORETIME = "highscoreTime"
        private const val HIGHSCORECOLLECT = "highscoreCollect"
        private const val PARTICIPATIONLINK = "participation"

        /**
         * Vibration length in milliseconds for a shake that opens the data layer screen.
         */
        private const val VIBRATE_TIME = 500L
        private const val SEND_DISCOUNT_DELAY = 2000L
    }

    /**
     * The detector listens only between onStart and onStop, so sensor events are not consumed
     * while the screen is hidden.
     */
    override fun onStart() {
        super.onStart()
        shakeDetector.setSensitivity(ShakeDetector.SENSITIVITY_MEDIUM)
        shakeDetector.start(sensorManager)
    }

    override fun onStop() {
        super.onStop()
        shakeDetector.stop()
    }

    /**
     * Acts only when the TRACKING_SHAKE_ENABLED preference is true. It then vibrates for
     * VIBRATE_TIME and opens DataLayerUI with the slide-up animation. Otherwise it just logs the
     * shake.
     */
    override fun hearShake() {
        if (SharedPrefManager.getBooleanFromPreferencesById(this, "TRACKING_SHAKE_ENABLED", false)) {
            vibrate(VIBRATE_TIME)
            startActivity(
                Intent(this, DataLayerUI::class.java),
                ActivityOptions.makeCustomAnimation(this, R.anim.anim_slide_up, R.anim.anim_stay).toBundle()
            )
        } else {
            Timber.d("Shake detected, but DataLayer UI disabled")
        }
    }
}
