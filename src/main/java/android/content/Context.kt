/*
 * Provides extension helpers on Context and Activity for clipboard copying, finding the hosting
 * Activity, device checks (language, location, screen size, vibration), restarting the app and
 * showing several modal dialogs. The dialog helpers share one pattern: inflate a layout with no
 * parent, wrap it in a CustomDialog, wire the close and action buttons so each dismisses after
 * acting, remove the title bar, then show. findActivity supports openWebActivity and the finishing
 * check in showCopyUrlOverlay, and copyToClipboard backs the copy button of the URL dialog. The
 * guest wishlist warning reads and sets a flag on SessionManager, so it is not shown again while
 * that flag stays set.
 */
package android.content

import android.app.Activity
import android.app.ActivityOptions
import android.graphics.Point
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.RequiresApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import de.taltenex.R
import de.taltenex.activities.ModalActivity
import de.taltenex.common.CommonLocale
import de.taltenex.components.HxButton
import de.taltenex.data.delegate.DeeplinkHandlerInterface
import de.taltenex.features.core.presentation.HtmlTextWidget
import de.taltenex.features.deeplink.domain.model.Deeplink
import de.taltenex.features.deeplink.domain.model.PageType
import de.taltenex.features.deeplink.domain.model.SubPageType
import de.taltenex.features.themeworld.listener.InternalLinkTouchListener
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.utils.Utils
import de.taltenex.model.utils.communication.NotificationHelper
import de.taltenex.presentation.theme.taltenexBlack
import de.taltenex.view.fragments.BaseFragment
import de.taltenex.view.fragments.ChildStackFragment
import de.taltenex.view.fragments.profile.HelpFragment
import de.taltenex.view.shared.CustomDialog
import java.util.Locale

/**
 * Tag under which showTextOverlay adds the help fragment to the child stack.
 */
private const val HELP_TAG = "HelpFragment"

fun Context.copyToClipboard(text: CharSequence) {
    // The service lookup and the cast are both null-tolerant, so when no ClipboardManager is
    // returned nothing is copied and no exception is raised.
    getSystemService(Context.CLIPBOARD_SERVICE)
        ?.let { it as? ClipboardManager }
        ?.let { clipboard ->
            val clip = ClipData.newPlainText(null, text)
            clipboard.setPrimaryClip(clip)
        }
}

/**
 * Unwraps the ContextWrapper chain until it reaches an Activity. For example, a
 * ContextThemeWrapper around an Activity is not itself an Activity, so its baseContext is taken
 * and then returned. An application context or any non-wrapper context yields null.
 */
fun Context.findActivity(): Activity? {
    var context = this
    while (context is ContextWrapper) {
        // Activity is itself a ContextWrapper, so the check must come before unwrapping or the
        // Activity would be skipped.
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/**
 * Only the language of the first configured locale is compared, so any region variant with the
 * same language code counts as a match.
 */
fun Context.isDeviceLanguageNL(): Boolean =
    resources.configuration.locales[0].language == CommonLocale.netherlands.language

/**
 * Reports false when the location service is unavailable.
 */
fun Context.isLocationEnabled(): Boolean =
    (getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.isLocationEnabled ?: false

fun Context.openWebActivity(title: String, url: String, deeplinkSubPageType: SubPageType? = null) {
    val intent = ModalActivity.webIntent(this, title, url, deeplinkSubPageType)
    // Slides the new screen up while the current one stays in place.
    val activityOptions = ActivityOptions.makeCustomAnimation(
        this,
        R.anim.anim_slide_up,
        R.anim.anim_stay
    )
    // Starts only when an Activity can be found, and otherwise does nothing. The result goes back
    // to that Activity with request code 9001.
    findActivity()?.startActivityForResult(intent, 9001, activityOptions.toBundle())
}

fun Context.restartApp() {
    packageManager.getLaunchIntentForPackage(packageName)?.let { intent ->
        val mainIntent = Intent.makeRestartActivityTask(intent.component)
        startActivity(mainIntent)
        // The process ends right after the restart intent is sent. If the package has no launch
        // intent, nothing happens at all.
        Runtime.getRuntime().exit(0)
    }
}

fun Context.screenHeight(): Int {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // From Android R the height comes from the current window bounds, and before R from
    // Display.getSize. When no default display exists, the Point stays at 0 and 0 is returned.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val currentWindowMetrics = getSystemService(WindowManager::class.java).currentWindowMetrics
        currentWindowMetrics.bounds.height()
    } else {
        val display: Display? = windowManager.getDefaultDisplay()
        val pt = Point()
        if (display != null) {
            display.getSize(pt)
        }
        pt.y
    }
}

fun Context.screenWidth(): Int {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // Uses the same version split as screenHeight but takes the horizontal extent.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val currentWindowMetrics = getSystemService(WindowManager::class.java).currentWindowMetrics
        currentWindowMetrics.bounds.width()
    } else {
        val display: Display? = windowManager.getDefaultDisplay()
        val pt = Point()
        if (display != null) {
            display.getSize(pt)
        }
        pt.x
    }
}

/**
 * The exact-alarm settings action used below exists only from API 31, hence the annotation.
 */
@RequiresApi(api = 31)
fun Context.showAlarmAndReminderOverlay(activity: Activity?) {
    // The activity only gates whether the dialog appears; the dialog itself is built with this
    // context.
    if (activity == null) return
    val inflater = LayoutInflater.from(this)
    val view = inflater.inflate(R.layout.dialog_alarm_and_reminder_settings, null)
    val dialog = CustomDialog(this, view)

    view.findViewById<View>(R.id.dialog_activate)?.setOnClickListener {
        val intent =
            Intent().setAction(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
        // NEW_TASK is required because the start goes through the application context rather than
        // an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        applicationContext.startActivity(intent)
        dialog.dismiss()
    }
    view.findViewById<View>(R.id.dialog_close)?.setOnClickListener {
        dialog.dismiss()
    }
    dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.show()
}

fun Context.showCopyUrlOverlay(url: Uri, errorCode: String) {
    // Skips the dialog when the hosting Activity is finishing or destroyed. When no Activity is
    // found the comparison with true is false, so the dialog is still shown.
    if (findActivity()?.run { isFinishing || isDestroyed } == true) return
    val inflater = LayoutInflater.from(this)
    val view = inflater.inflate(R.layout.dialog_copy_url, null)
    val dialog = CustomDialog(this, view)
    view.findViewById<View>(R.id.dialog_close)?.setOnClickListener {
        dialog.dismiss()
    }
    view.findViewById<TextView>(R.id.dialog_url)?.text = url.toString()
    // The error code is shown after a fixed, non-localized prefix.
    view.findViewById<TextView>(R.id.dialog_error_code)?.text = "Error: $errorCode"
    view.findViewById<View>(R.id.dialog_copy)?.setOnClickListener {
        copyToClipboard(url.toString())
        dialog.dismiss()
    }
    dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.show()
}

fun Activity.showGuestSessionWishlistWarning(
    @ColorRes colorResId: Int,
    deeplinkHandler: DeeplinkHandlerInterface,
    sessionManager: SessionManager,
    onLoginClick: () -> Unit,
    onRegisterClick: () -> Unit
) {
    val sessionData = sessionManager.profileState.value as SessionManager.UserProfileDataState
    // Shown only for guest logins whose warning has not been displayed yet. The flag is set before
    // showing, so a second call does nothing.
    if (sessionData.loginState == SessionManager.LoginState.LOGGED_IN_GUEST &&
        !SessionManager.hasDisplayedGuestWarning
    ) {
        SessionManager.hasDisplayedGuestWarning = true
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_guest_wishlist, null)
        val dialog = CustomDialog(this, view)
        val accentColor = getColor(colorResId)
        view.findViewById<View>(R.id.dialog_close)?.setOnClickListener {
            dialog.dismiss()
        }
        // Picks the copy by days left: 0 gives the "today" text, 1 the singular text, and 5 the
        // plural text with 5 formatted in. Any other value, negative ones included, uses the
        // plural form.
        val text = with (SessionManager.sessionExpiresInDays) {
            when (this) {
                0 -> getString(R.string.wishlist_guest_warning_copy_today)
                1 -> getString(R.string.wishlist_guest_warning_copy_singular)
                else -> getString(R.string.wishlist_guest_warning_copy_plural, this)
            }
        }
        view.findViewById<TextView>(R.id.dialog_wishlist_guest_warning_copy).text = text
        view.findViewById<HxButton>(R.id.dialog_btn_login)?.apply {
            setColor(accentColor)
            setOnClickListener {
                // Opens the login subpage of the customer area through the deeplink handler
                // without clearing the back stack, then runs the callback and dismisses the
                // dialog.
                deeplinkHandler.executeBffDeeplink(
                    context,
                    Deeplink(
                        PageType.CUSTOMER_AREA,
                        SubPageType.LOGIN,
                        "",
                        emptyList(),
                        null,
                        emptyMap(),
                        null,
                        null,
                        false
                    ),
                    clearStack = false
                )
                onLoginClick()
                dialog.dismiss()
            }
        }
        view.findViewById<HxButton>(R.id.dialog_btn_register)?.apply {
            setColor(accentColor)
            setOnClickListener {
                // Same flow as the login button, but it targets the registration subpage and calls
                // onRegisterClick.
                deeplinkHandler.executeBffDeeplink(
                    context,
                    Deeplink(
                        PageType.CUSTOMER_AREA,
                        SubPageType.REGISTRATION,
                        "",
                        emptyList(),
                        null,
                        emptyMap(),
                        null,
                        null,
                        false
                    ),
                    clearStack = false
                )
                onRegisterClick()
                dialog.dismiss()
            }
        }
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.show()
    }
}

fun Context.showPushOverlay(activity: Activity?) {
    if (activity == null) return
    val inflater = LayoutInflater.from(this)
    val view = inflater.inflate(R.layout.dialog_push_settings, null)
    val dialog = CustomDialog(this, view)

    view.findViewById<View>(R.id.dialog_activate)?.setOnClickListener {
        // The "reminder" value and the request code are passed to NotificationHelper, so the
        // settings result arrives under BaseFragment.REQUEST_APP_SETTINGS_NOTIFICATIONS.
        NotificationHelper.showSystemSettings(activity, "reminder", BaseFragment.REQUEST_APP_SETTINGS_NOTIFICATIONS)
        dialog.dismiss()
    }
    view.findViewById<View>(R.id.dialog_close)?.setOnClickListener {
        dialog.dismiss()
    }
    dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.show()
}

fun Context.showTextOverlay(
    headline: String,
    description: String,
    deeplinkHandler: DeeplinkHandlerInterface
) {
    val view = LayoutInflater.from(this).inflate(R.layout.dialog_text, null)
    val dialog = CustomDialog(this, view)
    // The help target is handled locally by pushing HelpFragment. Every other link target goes to
    // the deeplink handler, tagged with the modal child-stack source name.
    val onLinkClick = { linkTarget: String, context: Context ->
        if (linkTarget == "ef://help") {
            // The context is cast directly instead of through findActivity, so a wrapped context
            // makes the help link do nothing.
            val fragmentActivity = context as? FragmentActivity
            if (fragmentActivity != null) {
                val fragment = HelpFragment.newInstance()
                // Help is pushed onto the topmost visible child stack
                val childStackFragment =
                    fragmentActivity.supportFragmentManager.fragments.findLast { it.isVisible }
                (childStackFragment as? ChildStackFragment)?.addChildFragment(
                    fragment,
                    HELP_TAG,
                    addToBackStack = true
                )
            }
        } else {
            // Passes the raw link target to the handler as a pseudo URL.
            deeplinkHandler.handlePseudoUrl(
                context,
                linkTarget,
                "ChildStackFragmentModal"
            )
        }
    }

    view.findViewById<View>(R.id.dialog_close)?.apply {
        setOnClickListener {
            // Sets the root view's accessibility description just before the dialog is dismissed.
            view.contentDescription = view.context.getString(R.string.profile_a11y_hide_information)
            dialog.dismiss()
        }
    }
    view.findViewById<TextView>(R.id.dialog_headline_text)?.text = headline
    view.findViewById<ComposeView>(R.id.compose_view)?.apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, so the HTML
        // content does not outlive the dialog.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            HtmlTextWidget(
                modifier = Modifier.fillMaxWidth(),
                rawText = description,
                textSize = 13.sp,
                textColor = taltenexBlack.toArgb(),
                fontId = R.font.interstate_light,
                textAlign = TextAlign.Left,
                onTouchListener = InternalLinkTouchListener {
                    // Inside apply, context resolves to the ComposeView's own context, which comes
                    // from the inflater built on this context.
                    onLinkClick(it, context)
                }
            )
        }
    }
    dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.show()
}

/**
 * Locale resolution is delegated entirely to Utils.getLocale.
 */
fun Context.userLocale(): Locale = Utils.getLocale(this)

fun Context.vibrate(time: Long) {
    // From Android S the default vibrator comes from VibratorManager. Older versions use the
    // deprecated vibrator service, and either lookup may yield null.
    val vibrator: Vibrator? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val vibratorManager =
            getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
        vibratorManager?.defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }

    vibrator?.let {
        // Does nothing on devices without vibration hardware.
        if (it.hasVibrator()) {
            // time is a duration in milliseconds at default amplitude.
            // VibrationEffect.createOneShot rejects values that are not positive.
            it.vibrate(VibrationEffect.createOneShot(time, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }
}
