/*
 * Exercises the bonus card flows: the home-screen widget, login reached from the feed's Family
 * Card sheet, scanning or creating a card, the card's detail screen, and the error messages.
 * @Before gives each test a fresh app state, and each test then launches the app itself.
 * placeWidget binds widget id 1 and sends the update broadcast, after which the widget's views are
 * read through the shadow AppWidgetManager. loginThroughCardFlow walks from the feed's button to
 * the login form. scanCard feeds a fabricated barcode into the scanner fragment's detector and
 * hands the scanner's result back to the activity that started it. The requests recorded by
 * AppRunner.backend show what the app sent.
 */
package de.taltenex.bonuscard

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.R
import de.taltenex.activities.BarcodeScanActivity
import de.taltenex.activities.bonuscard.BonusCardActivity
import de.taltenex.activities.bonuscard.BonusCardDetailActivity
import de.taltenex.bonuscard.Ui.click
import de.taltenex.bonuscard.Ui.s
import de.taltenex.bonuscard.Ui.type
import de.taltenex.view.fragments.BarcodeScanFragment
import de.taltenex.view.views.BonusCardWidget
import de.taltenex.view.views.FamilyCardInformationBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class BonusCardTest {
    @Before
    fun start() = AppRunner.fresh()

    /**
     * The getter fetches the shadow anew on each use.
     */
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(AppRunner.app))

    /** The user puts the widget on the home screen; Android asks the provider for its views. */
    private fun placeWidget() {
        // Id 1 is the only widget bound, and widget(id) always reads that same widget.
        widgets.bindAppWidgetId(1, ComponentName(AppRunner.app, BonusCardWidget::class.java))
        // The explicit class delivers the update to BonusCardWidget alone, as Android does when it
        // asks a provider for its views.
        AppRunner.app.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(AppRunner.app, BonusCardWidget::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(1))
        )
        AppRunner.settle(300)
    }

    /**
     * Here id is a view id inside the widget's layout; the widget id itself stays fixed at 1.
     */
    private fun widget(id: Int): View = widgets.getViewFor(1).findViewById(id)

    private fun widgetText(id: Int) = (widget(id) as TextView).text.toString()

    /** The feed's Family Card button, the sheet's add button and, logged out, the card flow's login. */
    private fun loginThroughCardFlow(email: String, password: String, tapLogin: (String) -> Unit = ::click) {
        AppRunner.launch()
        // The comparison with true covers the button not being inflated yet (null) as well as
        // being present but not shown.
        AppRunner.waitFor(what = "feed") { AppRunner.top.findViewById<View>(R.id.floatingActionButtonFamilyCard)?.isShown == true }
        AppRunner.top.findViewById<View>(R.id.floatingActionButtonFamilyCard).performClick()
        AppRunner.settle(500)
        // The non-null assertion requires the sheet to be showing after the 500 ms settle.
        Ui.fragment(FamilyCardInformationBottomSheet::class.java)!!.requireView().findViewById<View>(R.id.add_family_card).performClick()
        // This creates the activity started by the sheet's add button, so that its login button
        // can be found.
        AppRunner.followStarted()
        click(s(R.string.login_button))
        type(s(R.string.form_input_email), email)
        type(s(R.string.form_input_password), password)
        // tapLogin defaults to click; the wrong-password test passes tapUntilRefusalEnds instead.
        tapLogin(s(R.string.login_button))
    }

    /**
     * Taps [text] and runs the main thread's due tasks, its clock standing, until the refused
     * login's logout has started a new guest session: the login route shows the refusal only if it
     * sees LOGIN_ERROR before that logout replaces it (the app's race), which a busy main thread misses.
     */
    private fun tapUntilRefusalEnds(text: String) {
        // The number of guest-session requests is counted before the tap, and the loop below ends
        // once one more has been recorded.
        val sessions = AppRunner.backend.recorded("/auth/anonymous").size
        // The click action is invoked directly, so nothing but the loop below runs the main thread
        // afterwards.
        Ui.node(text) { SemanticsActions.OnClick in it.config }!!.config[SemanticsActions.OnClick].action!!.invoke()
        val end = System.currentTimeMillis() + 15000
        while (AppRunner.backend.recorded("/auth/anonymous").size == sessions) {
            check(System.currentTimeMillis() < end) { "no new guest session after the refused login" }
            // idle runs only tasks already due, without advancing the looper's clock; the 15 s
            // limit is measured in wall-clock time.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The card's scan button; the camera's frame with the card's ITF code reaches the scanner's detector. */
    private fun scanCard(number: String) {
        // The permission is granted up front so that the scanner can start without a permission
        // request.
        shadowOf(AppRunner.app).grantPermissions(Manifest.permission.CAMERA)
        // The card flow activity is kept here so that the scanner's result can be delivered to it
        // later.
        val flow = AppRunner.top
        click(s(R.string.bonuscard_add_scan_button))
        AppRunner.followStarted()
        val scanner = AppRunner.top as BarcodeScanActivity
        // Reflection reads the fragment's private detector field.
        val detector = BarcodeScanFragment::class.java.getDeclaredField("mBarcodeDetector").apply { isAccessible = true }
            .get(Ui.fragment(BarcodeScanFragment::class.java))
        @Suppress("UNCHECKED_CAST")
        val processor = Detector::class.java.declaredFields.single { it.type == Detector.Processor::class.java }
            .apply { isAccessible = true }.get(detector) as Detector.Processor<Barcode>
        // The raw and display values are both set to the card number, in ITF format.
        val code = Barcode().apply { format = Barcode.ITF; rawValue = number; displayValue = number }
        // The barcode sits at key 0, with empty frame metadata and true for the detector being
        // operational.
        processor.receiveDetections(Detector.Detections(SparseArray<Barcode>().apply { put(0, code) }, Frame.Metadata(), true))
        Ui.returnFromTop()
        // The scanner's result code and intent reach the flow activity, as onActivityResult would
        // deliver them.
        shadowOf(flow).receiveResult(scanner.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        AppRunner.settle(600)
    }

    @Test
    fun activatesScannedPlasticCardAfterLoginAndWidgetShowsIt() {
        placeWidget()
        // Before any login the widget shows its logged-out hint.
        assertEquals(s(R.string.bonuscard_widget_logged_out), widgetText(R.id.bonuscard_hint))

        loginThroughCardFlow("ben.beispiel@example.com", "Winter2024!")
        Ui.waitFor(s(R.string.bonuscard_switch_button_add_card))
        click(s(R.string.bonuscard_switch_button_add_card))
        scanCard("920000000000001013")
        click(s(R.string.family_card_activate))
        Ui.returnFromTop()
        // The widget updates asynchronously after activation, so the test waits for the number to
        // become visible.
        AppRunner.waitFor(what = "widget shows the card") { widget(R.id.bonuscard_number).visibility == View.VISIBLE }
        assertEquals("920000000000001013", widgetText(R.id.bonuscard_number))
        assertEquals(View.VISIBLE, widget(R.id.bonuscard_barcode).visibility)
        // Exactly one request to the scanned card's path shows that the activation was sent once.
        assertEquals(1, AppRunner.backend.recorded("/customer/familycard/920000000000001013").size)
    }

    @Test
    fun digitalCardDetailIsBrightCopiesOpensReplaceAndRemovesTheCard() {
        placeWidget()
        loginThroughCardFlow("ben.beispiel@example.com", "Winter2024!")
        Ui.waitFor(s(R.string.bonuscard_switch_button_create_card))
        click(s(R.string.bonuscard_switch_button_create_card))
        click(s(R.string.family_card_activate))
        Ui.returnFromTop()
        AppRunner.waitFor(what = "widget shows the card") { widget(R.id.bonuscard_number).visibility == View.VISIBLE }
        val number = widgetText(R.id.bonuscard_number)

        click(s(R.string.bottombar_menu_profile))
        // The profile's card entry is matched by the card label followed by a comma.
        Ui.waitFor(s(R.string.family_card) + ",")
        click(s(R.string.family_card) + ",")
        AppRunner.followStarted()
        assertTrue(AppRunner.top is BonusCardDetailActivity)
        // The detail screen raises the window's brightness to 0.8.
        assertEquals(0.8f, AppRunner.top.window.attributes.screenBrightness)
        // Tapping the card's entry on the detail screen copies its number, as the clipboard
        // assertion checks.
        click(s(R.string.family_card) + ",")
        val clipboard = AppRunner.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(number, clipboard.primaryClip?.getItemAt(0)?.text)

        click(s(R.string.bonuscard_details_button_replace_card))
        // The confirmation is found by the same label written in capitals.
        click(s(R.string.bonuscard_details_button_replace_card).uppercase())
        AppRunner.followStarted()
        assertTrue(AppRunner.top is BonusCardActivity)
        (AppRunner.top as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        Ui.returnFromTop()

        click(s(R.string.bonuscard_details_button_remove_card))
        click(s(R.string.bonuscard_details_button_remove_card).uppercase())
        Ui.returnFromTop()
        assertEquals(s(R.string.bonuscard_widget_no_card), widgetText(R.id.bonuscard_hint))
        // The methods are checked in order: POST from creating the card, then DELETE from removing
        // it.
        assertEquals(listOf("POST", "DELETE"), AppRunner.backend.recorded("/customer/familycard").map { it["method"] })
    }

    @Test
    fun wrongPasswordEmptyAndUnknownCardNumbersShowTheirErrors() {
        // The refusal has to be seen before the logout that follows it, which is why the tap goes
        // through tapUntilRefusalEnds.
        loginThroughCardFlow("ben.beispiel@example.com", "Falsch2024!", ::tapUntilRefusalEnds)
        Ui.waitFor(s(R.string.server_error_default))
        type(s(R.string.form_input_password), "Winter2024!")
        click(s(R.string.login_button))
        Ui.waitFor(s(R.string.bonuscard_switch_button_add_card))
        click(s(R.string.bonuscard_switch_button_add_card))

        click(s(R.string.family_card_activate))
        Ui.waitFor(s(R.string.form_field_err_bonuscard_empty))
        // An empty field is rejected in the app, so no card request is recorded.
        assertEquals(0, AppRunner.backend.recorded("/customer/familycard/").size)

        // This card number is refused by the backend, giving the generic error while the user
        // stays on BonusCardActivity.
        type(s(R.string.bonuscard_add_label), "920000000000009999")
        click(s(R.string.family_card_activate))
        Ui.waitFor(s(R.string.app_error_generic))
        assertTrue(AppRunner.top is BonusCardActivity)
    }
}
