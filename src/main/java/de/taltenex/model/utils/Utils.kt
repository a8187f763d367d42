/*
 * Collects app-wide helpers: date parsing and formatting through shared SimpleDateFormat
 * instances, price and distance text in the store's locale, color-string normalization with
 * fallbacks, fading views and showing a loading spinner, a depth-first catalog search and the
 * choice of backend environment. The environment and country helpers read SharedPrefManager keys
 * such as BASE_URL_NAME and COUNTRY. getBaseName and getCountryCode write a default back on first
 * read, so later calls see the same value. Price formatting goes through getLocaleContext,
 * getLocale and getCountryCode to pick a Stores locale. shutDownApp sets a relaunch alarm and then
 * ends the process.
 */
package de.taltenex.model.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.net.startActivity
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.airbnb.lottie.LottieAnimationView

import de.taltenex.R
import de.taltenex.components.HxLabelVM
import de.taltenex.features.core.common.Stores
import de.taltenex.model.apimodel.CatalogGroupData
import de.taltenex.model.tracking.CatalogInfo
import de.taltenex.model.utils.specification.BuildConfigSpecification
import de.taltenex.view.viewmodels.ProductLabel

import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.system.exitProcess

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

@Suppress("DEPRECATION")
object Utils {
    /**
     * The relaunch alarm is set 100 ms later than the process exit: 1100 ms against 1000 ms from
     * the call, so it fires only after exitProcess has run.
     */
    private const val DELAY_SHOTDOWN_APP: Long = 1000
    private const val DELAY_REOPEN_APP: Long = DELAY_SHOTDOWN_APP + 100

    /**
     * Falls back to the taltenex_grey resource color when Color.parseColor rejects the text, for
     * example "#12". Names it knows, such as "red", still parse.
     */
    fun safeParseColor(context: Context, color: String): Int {
        return try {
            Color.parseColor(color)
        } catch (e: Exception) {
            ContextCompat.getColor(context, R.color.taltenex_grey)
        }
    }

    /**
     * Reads text like "2024-05-03 10:15:30" in the device's default time zone; formatDate3 parses
     * with it.
     */
    val formatterWatson = SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ss",
        Locale.UK
    )

    val isoLocalDateFormatter = SimpleDateFormat(
        "yyyy-MM-dd",
        Locale.UK
    )

    /**
     * Has the same pattern and locale as isoLocalDateFormatter.
     */
    val pickUpDateFormatter = SimpleDateFormat(
        "yyyy-MM-dd",
        Locale.UK
    )

    /**
     * Gives the day of month as two digits, for example "05" for the 5th; germanMonthFormatter
     * does the same for the month.
     */
    val germanDayFormatter = SimpleDateFormat(
        "dd",
        Locale.GERMANY
    )

    val germanMonthFormatter = SimpleDateFormat(
        "MM",
        Locale.GERMANY
    )

    /**
     * Parses a [dateString] using the provided [format] and logs errors with optional [uniqueId].
     * @param format The SimpleDateFormat to use for parsing.
     * @param dateString The string representation of the date.
     * @param uniqueId Optional identifier for logging context.
     * @return The parsed [Date] or null if parsing fails.
     */
    private fun dateFormat(format: SimpleDateFormat, dateString: String, uniqueId: String?): Date? {
        // Returns a Date object extracted from the BackendData date string
        return try {
            // SimpleDateFormat.parse reads from the start of the text and ignores anything left
            // over. "2024-05-03 extra" still parses with the date-only formatter.
            format.parse(dateString) as Date
        } catch (e: ParseException) {
            // Both caught exceptions are logged with the id and turn into null. Any other
            // exception reaches the caller.
            Timber.e(e, "dateFrom '%s' from id '%s' can't be converted", dateString, uniqueId)
            null
        } catch (e: NumberFormatException) {
            Timber.e(e, "dateFrom '%s' from id '%s' can't be converted", dateString, uniqueId)
            null
        }
    }

    fun formatDate3(dateString: String, uniqueId: String?): Date? {
        return dateFormat(formatterWatson, dateString, uniqueId)
    }

    fun getPickUpDateFormat(dateString: String, uniqueId: String?): Date? {
        return dateFormat(isoLocalDateFormatter, dateString, uniqueId)
    }

    /**
     * Parses the date and time of an ISO date-time such as "2024-05-03T10:15:30.000Z"; anything
     * after the seconds is not read.
     */
    fun getISODateTimeFormat(dateString: String, uniqueId: String?): Date? {
        // A new formatter is built on each call and set to UTC. A time such as 10:15:30 is
        // therefore read as that instant in UTC, whatever the device's zone.
        return dateFormat(
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK).apply { timeZone = TimeZone.getTimeZone("UTC") },
            dateString,
            uniqueId
        )
    }

    /**
     * The German display form of an available-as date, e.g. "24.12.2024"; null stays null.
     */
    fun getAvailableAsDate(date: Date?): String? {
        return date?.let { SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY).format(it) }
    }

    /**
     * Formats a price such as "12.99" in the store's locale and currency, e.g. "12,99 €". Text
     * that is no number comes back unchanged.
     */
    fun formatPriceString(context: Context?, price: String?): String? {
        // Null or non-numeric text is returned as given. toFloatOrNull expects a dot, so "12,99"
        // comes back unchanged while "12.99" becomes 12.99f.
        val value = price?.toFloatOrNull() ?: return price
        return formatPriceString(context, value)
    }

    fun formatPriceString(context: Context?, price: Float?): String? {
        // With a null context the German locale applies, and the currency follows the locale.
        return price?.let { NumberFormat.getCurrencyInstance(getLocaleContext(context)).format(it) }
    }

    /**
     * The product label for [label] in white text: the custom texts stand in for CustomLabel1
     * and CustomLabel2, every other label shows its own text. Sale is red, all others dark grey.
     */
    fun getLabelByEnum(context: Context, label: ProductLabel, customLabel1: String?, customLabel2: String?): HxLabelVM {
        // A missing custom text becomes an empty label rather than the enum's name.
        val text = when (label) {
            ProductLabel.CustomLabel1 -> customLabel1 ?: ""
            ProductLabel.CustomLabel2 -> customLabel2 ?: ""
            else -> label.toString()
        }
        val background = if (label == ProductLabel.Sale) R.color.taltenex_red else R.color.taltenex_dark_grey
        return HxLabelVM(
            text,
            ContextCompat.getColor(context, R.color.taltenex_white),
            ContextCompat.getColor(context, background),
            null,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Goes through getCountryCode, so this call can write COUNTRY to preferences.
     */
    fun getLocale(context: Context): Locale {
        return Stores.getStore(
            getCountryCode(
                context
            )
        ).locale
    }

    /**
     * Falls back to the German locale when no [context] is given.
     */
    fun getLocaleContext(context: Context?): Locale {
        return context?.let { getLocale(it) }
            ?: Locale.GERMANY
    }

    /**
     * Returns "" if formatting throws; getGermanMonth does the same.
     */
    fun getGermanDay(date: Date): String {
        return try {
            germanDayFormatter.format(date)
        } catch (e: Exception) {
            ""
        }
    }

    fun getGermanMonth(date: Date): String {
        return try {
            germanMonthFormatter.format(date)
        } catch (e: Exception) {
            ""
        }
    }

    fun updatePreferences(context: Context, key: String, value: String) {
        SharedPrefManager.saveStringToPreferences(context, key, value)
    }

    /**
     * Reports a connection only when the active network has Wi-Fi, cellular or VPN transport. A
     * missing service, no active network, null capabilities or any other transport give false.
     */
    fun checkConnection(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (connectivityManager != null) {
            val activeNetwork = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            return capabilities?.let {
                when {
                    it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    it.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> true
                    else -> false
                }
            } ?: false
        }
        return false
    }

    /**
     * A null context does nothing. If opening the app link throws ActivityNotFoundException, the
     * web link is opened instead; an error there is not caught.
     */
    fun gotoPlayStore(context: Context?) {
        context?.let {
            val playStoreLink = context.getString(R.string.profile_playstore_link)
            val appLink = context.getString(R.string.profile_playstore_app_link)
            try {
                val uri = Uri.parse(appLink)
                uri.startActivity(context)
            } catch (anfe: ActivityNotFoundException) {
                val uri = Uri.parse(playStoreLink)
                uri.startActivity(context)
            }
        }
    }

    /**
     * Unlike the context overload, this one expands three-digit "#abc" and adds a missing "#"
     * through colorStringToIntOrNull. It uses a fixed fallback color only when parsing fails.
     */
    fun safeParseColor(color: String?): Int {
        return colorStringToIntOrNull(color)
            ?: Color.parseColor("#d9d9d9")
    }

    /**
     * "ff0000" becomes "#ff0000" and "#fff" stays as it is. Null or empty text uses defaultColor,
     * then the fixed fallback. Only the "#" is added; the digits are not checked.
     */
    fun fixColorValue(colorValue: String?, defaultColor: String? = null): String {
        return when {
            colorValue?.startsWith("#") == true -> colorValue
            !TextUtils.isEmpty(colorValue) -> "#".plus(colorValue)
            !TextUtils.isEmpty(defaultColor) -> defaultColor!!
            else -> "#a3cce8"
        }
    }

    /**
     * Fades to alpha 0 over 200 ms, then sets GONE. ViewPropertyAnimator starts on its own without
     * a start call, and a null view does nothing.
     */
    fun fadeoutView(view: View?) {
        view?.animate()?.setDuration(DEFAULT_FADE_OUT_VIEW_DURATION)?.alpha(0.0f)
            ?.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                    animation.removeAllListeners()
                }
            })
    }

    /**
     * "#abc" is doubled digit by digit to "#aabbcc". Any other length goes through fixColorValue,
     * so null becomes the fixed fallback and is never returned as null. Null comes back only when
     * Color.parseColor throws.
     */
    fun colorStringToIntOrNull(color: String?): Int? {
        return try {
            if (color != null && color.length == 4) {
                "#" + color[1] + color[1] + color[2] + color[2] + color[3] + color[3]
            } else {
                fixColorValue(color)
            }.let(Color::parseColor)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Unlike colorStringToIntOrNull, null goes straight to defaultColor and three-digit forms are
     * not expanded. "#abc" is rejected by Color.parseColor and also yields defaultColor.
     */
    fun safeToColorInt(color: String?, defaultColor: Int): Int {
        return color.takeIf { it != null }
            ?.let { runCatching { fixColorValue(it).let(Color::parseColor) }.getOrNull() }
            ?: defaultColor
    }

    /**
     * Durations are in milliseconds for ViewPropertyAnimator.setDuration.
     */
    private const val DEFAULT_FADE_IN_VIEW_DURATION: Long = 300
    private const val DEFAULT_FADE_OUT_VIEW_DURATION: Long = 200
    /**
     * Makes the view visible and chooses between its Lottie spinner and a static TextView spinner.
     * With animations off, the static one is shown centered at a fixed square size. Otherwise the
     * Lottie one fades in and the static one is hidden. Either spinner may be absent.
     */
    fun showView(view: View?) {
        if (view == null) return
        val context = view.context ?: return

        // Called off the main thread it returns without touching any view.
        if (Looper.myLooper() != Looper.getMainLooper()) return
        val loadingSpinner = view.findViewById<LottieAnimationView>(R.id.animatedLoadingSpinner)
        val staticLoadingSpinner = view.findViewById<TextView>(R.id.staticLoadingSpinner)

        // Convert 72dp, scaled by the user's font scale (at least 1), to pixels
        val fontScale = Resources.getSystem().configuration.fontScale.coerceAtLeast(1.0f)
        val sp72 = 72f
        // Example: font scale 1.3 on density 2.0 gives 72 × 1.3 = 93.6 dp, so 187.2 and then 187
        // px. A font scale of 0.85 is raised to 1, giving 144 px. The scale is read from the
        // system configuration, not from the view's context.
        val targetSizePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            sp72 * fontScale,
            context.resources.displayMetrics
        ).toInt()

        // fadeoutView leaves a view at alpha 0 and GONE, so a running fade-out is cancelled and
        // both are reset before showing.
        view.animate().cancel()
        // Cancelling ends a running fade-out, and its end listener sets GONE. These resets must
        // therefore come after the cancel.
        view.alpha = 1f
        view.visibility = View.VISIBLE
        view.bringToFront()

        // Returns false when the system animator duration scale is 0, for example when the user
        // has switched animations off.
        if (!ValueAnimator.areAnimatorsEnabled()) {
            loadingSpinner?.visibility = View.GONE

            staticLoadingSpinner?.apply {
                bringToFront()
                visibility = View.VISIBLE

                // A square of targetSizePx on each side, centered in its parent.
                layoutParams = FrameLayout.LayoutParams(
                    targetSizePx,
                    targetSizePx,
                ).apply {
                    gravity = Gravity.CENTER
                }
            }
        } else {
            // Fades in only when the spinner is hidden or partly transparent, so repeated calls
            // while it is fully shown do not restart the fade. setListener(null) drops any
            // listener left on this view's animator.
            loadingSpinner?.takeIf {
                it.visibility != View.VISIBLE || it.alpha < 1f
            }?.apply {
                alpha = 0f
                visibility = View.VISIBLE
                animate()
                    .alpha(1f)
                    .setDuration(DEFAULT_FADE_IN_VIEW_DURATION)
                    .setListener(null)
                    .start()
            }

            staticLoadingSpinner?.visibility = View.GONE
        }
    }

    /**
     * A color is used only if, after fixColorValue, it is "#" plus 3 or 6 hex digits and
     * Color.parseColor accepts it. Eight-digit ARGB values and names such as "red" (which becomes
     * "#red") get the fixed color.
     */
    fun getWaveColor(colorString: String?): Int {
        val waveColor = fixColorValue(colorString, "#a3cce8")
        return if (waveColor.matches("^#(?:[0-9a-fA-F]{3}){1,2}$".toRegex()))
            try {
                Color.parseColor(waveColor)
            } catch (e: Exception) {
                Color.parseColor("#a3cce8")
            } else {
            Color.parseColor("#a3cce8")
        }
    }

    /**
     * Searches the category tree depth first for the group whose keyword is [keyword]. The
     * result carries the names from the top group down as path; the top group's name is the main
     * category unless [mainCategoryName] is given. Null when no group matches.
     */
    fun getCatalogInfoForKeyword(
        groups: List<CatalogGroupData>,
        keyword: String,
        path: ArrayList<String>?,
        isProspect: Boolean,
        isTheme: Boolean,
        mainCategoryName: String?
    ): CatalogInfo? {
        // Example: A contains B, B has the keyword, and path and mainCategoryName are null. At A
        // the path is [A] and mainName is A. The recursive call finds B with path [A, B],
        // categoryName B and mainCategoryName A. Each group copies the path, so siblings never see
        // each other's names. A group with a null name adds nothing.
        groups.forEach { group ->
            val groupPath = ArrayList(path.orEmpty()).apply { group.name?.let { add(it) } }
            val mainName = mainCategoryName ?: group.name
            if (group.keyword == keyword) {
                return CatalogInfo().apply {
                    categoryId = group.uniqueID
                    categoryName = group.name
                    this.mainCategoryName = mainName
                    this.path = groupPath
                    this.isProspect = isProspect
                    this.isTheme = isTheme
                }
            }
            // The return inside the lambda leaves getCatalogInfoForKeyword itself, so the first
            // match wins. A parent is checked before its children, and an earlier sibling's whole
            // subtree before later siblings.
            group.groupData?.let { children ->
                getCatalogInfoForKeyword(children, keyword, groupPath, isProspect, isTheme, mainName)?.let { return it }
            }
        }
        return null
    }

    /**
     * Returns it's base url based on it's version
     */
    fun getCmsBaseUrl(context: Context): String {
        // Release builds always use the live host, whatever is stored. In other builds, "Andere
        // Umgebung" uses CUSTOM_BASE_URL, or the dev host when that is empty. Any unknown name
        // gets the preprod host.
        if (BuildConfigSpecification.isRelease()) return "https://api-consumer-app.shop.example/"
        return when (getBaseName(context)) {
            "Dev" -> "https://api-consumer-app.dev.shop.example/"
            "Live" -> "https://api-consumer-app.shop.example/"
            "Andere Umgebung" -> {
                SharedPrefManager.getStringFromPreferencesById(
                    context,
                    "CUSTOM_BASE_URL",
                    ""
                ).takeUnless { it.isNullOrEmpty() } ?: "https://api-consumer-app.dev.shop.example/"
            }
            else -> "https://api-consumer-app.preprod.shop.example/"
        }
    }

    /**
     * When BASE_URL_NAME is missing or empty, writes "Live" and a matching BASE_IMAGE_URL. The
     * first call therefore changes preferences, and later calls read "Live".
     */
    fun getBaseName(context: Context): String {
        return SharedPrefManager.getStringFromPreferencesById(context, "BASE_URL_NAME", null).takeUnless { it.isNullOrEmpty() }
            ?: "Live".also {
                updatePreferences(context, "BASE_URL_NAME", it)
                updatePreferences(context, "BASE_IMAGE_URL", "https://images.shop.example")
            }
    }

    /**
     * Unlike getBaseName it stores nothing and does not replace an empty value. The result is
     * lower-cased, for example "Dev" becomes "dev".
     */
    fun getLowercaseBasename(context: Context): String {
        return SharedPrefManager.getStringFromPreferencesById(context, "BASE_URL_NAME", "Live")?.lowercase()
            ?: "Live".lowercase()
    }

    /**
     * Compares ignoring case, so "LIVE" and "live" both count.
     */
    fun isUserOnLiveSystem(baseName: String): Boolean {
        return baseName.lowercase() == "Live".lowercase()
    }

    /**
     * Follows the same environment choice as getCmsBaseUrl, except that "Andere Umgebung" and
     * every other unknown name get the preprod key. getBrazeApiKey chooses the same way.
     */
    fun getCmsApiKey(context: Context): String {
        if (BuildConfigSpecification.isRelease()) return "<CMS_API_KEY_LIVE>"
        return when (getBaseName(context)) {
            "Dev" -> "<CMS_API_KEY_DEV>"
            "Live" -> "<CMS_API_KEY_LIVE>"
            else -> "<CMS_API_KEY_PREPROD>"
        }
    }

    fun getBrazeApiKey(context: Context): String {
        if (BuildConfigSpecification.isRelease()) return "<BRAZE_API_KEY_LIVE>"
        return when (getBaseName(context)) {
            "Dev" -> "<BRAZE_API_KEY_DEV>"
            "Live" -> "<BRAZE_API_KEY_LIVE>"
            else -> "<BRAZE_API_KEY_PREPROD>"
        }
    }

    /**
     * Restarts the app. A null context does nothing, and so does a context whose package has no
     * launch intent.
     */
    fun shutDownApp(context: Context?) {
        context?.let {
            val launchIntent: Intent? = context.packageManager
                .getLaunchIntentForPackage(context.packageName)
            val mPendingIntentId = 4711
            val mPendingIntent = PendingIntent.getActivity(
                context,
                mPendingIntentId,
                launchIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
            val mgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC measures wall-clock time and does not wake a sleeping device. The alarm outlives the
        // process and opens the launcher activity.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + DELAY_REOPEN_APP, mPendingIntent)
            // Ends the process on the main thread after 1000 ms, before the alarm fires.
            CoroutineScope(Dispatchers.Main).launch {
                delay(DELAY_SHOTDOWN_APP)
                exitProcess(0)
            }
        }
    }

    // Returns the stored country code, deriving it from the store id if it is missing
    fun getCountryCode(context: Context): String {
        val storeId = SharedPrefManager.getStringFromPreferencesById(
            context,
            "STORE_ID",
            "10151"
        )
        // A stored COUNTRY wins. Otherwise store id "10152" maps to AT, and every other id,
        // including the "10151" default, maps to DE.
        val countryCode = SharedPrefManager.getStringFromPreferencesById(
            context,
            "COUNTRY",
            null
        ) ?: if (storeId == "10151") {
            Stores.DE.code // countryCode doesn't exist yet but we have the storeId
        } else if (storeId == "10152") {
            Stores.AT.code
        } else {
            Stores.DE.code // default value
        }

        // Writes the value on every call, even when it was already stored.
        SharedPrefManager.saveStringToPreferences(context, "COUNTRY", countryCode)
        // now we have saved it and we don't have to worry about it anymore
        return countryCode
    }

    /**
     * Returns current time in format HH:MM
     * @return String
     */
    fun getCurrentTime(): String {
        // Uses the default time zone and the 24-hour field, padding with zeros, so 9:05 becomes
        // "09:05".
        val myCalendar = Calendar.getInstance()
        var hour = myCalendar.get(Calendar.HOUR_OF_DAY).toString()
        if (hour.length == 1) hour = "0$hour"
        var minute = myCalendar.get(Calendar.MINUTE).toString()
        if (minute.length == 1) minute = "0$minute"
        return "$hour:$minute"
    }

    /**
     * Example: 3.14159.roundTo(2) uses factor 100; 314.159 rounds to 314, giving 3.14. roundToInt
     * throws for NaN and clamps values beyond the Int range.
     */
    fun Double.roundTo(numFractionDigits: Int): Double {
        val factor = 10.0.pow(numFractionDigits)
        return (this * factor).roundToInt() / factor
    }

    fun getBitmapFromDrawable(drawable: Drawable): Bitmap {
        val wrappedDrawable = DrawableCompat.wrap(drawable).mutate()
        // Uses the drawable's intrinsic size. Drawables without one report -1, which makes
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(
            wrappedDrawable.intrinsicWidth,
            wrappedDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        wrappedDrawable.setBounds(0, 0, canvas.width, canvas.height)
        wrappedDrawable.draw(canvas)
        return bitmap
    }

    fun formatDistance(distance: String, context: Context): String {
        val unit = context.resources.getString(R.string.store_finder_distance_unit)
        val distanceAsDouble =
            distance.toDouble().roundTo(1).toString() + " " + unit
        return distanceAsDouble.replace(".", ",")
    }

    fun isLiveTrackingEnabled(context: Context): Boolean{
        // False unless ENABLE_LIVE_TRACKING has been stored as true.
        return SharedPrefManager.getBooleanFromPreferencesById(context, "ENABLE_LIVE_TRACKING", false)
    }

}
