package de.taltenex.bonuscard

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.R
import de.taltenex.activities.bonuscard.BonusCardActivity
import de.taltenex.bonuscard.Ui.click
import de.taltenex.bonuscard.Ui.dump
import de.taltenex.bonuscard.Ui.s
import de.taltenex.bonuscard.Ui.type
import de.taltenex.view.fragments.BarcodeScanFragment
import de.taltenex.view.views.BonusCardWidget
import de.taltenex.view.views.FamilyCardInformationBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class BonusCardTest {
    @get:Rule
    val watcher = object : TestWatcher() {
        override fun failed(e: Throwable?, description: Description?) = dump("FAILED ${description?.methodName}")
    }

    @Before
    fun start() {
        Ui.newProcess()
        AppRunner.backend.reset()
    }

    private val widgets get() = shadowOf(AppWidgetManager.getInstance(AppRunner.app))

    /** The user puts the widget on the home screen; Android asks the provider for its views. */
    private fun placeWidget() {
        widgets.bindAppWidgetId(1, ComponentName(AppRunner.app, BonusCardWidget::class.java))
        AppRunner.app.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(AppRunner.app, BonusCardWidget::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(1))
        )
        AppRunner.settle(300)
    }

    private fun widget(id: Int): View = widgets.getViewFor(1).findViewById(id)

    private fun widgetText(id: Int) = (widget(id) as TextView).text.toString()

    /** The feed's Family Card button, the sheet's add button and, logged out, the card flow's login. */
    private fun loginThroughCardFlow(email: String, password: String) {
        AppRunner.launch()
        AppRunner.waitFor(what = "feed") { AppRunner.top.findViewById<View>(R.id.floatingActionButtonFamilyCard)?.isShown == true }
        AppRunner.top.findViewById<View>(R.id.floatingActionButtonFamilyCard).performClick()
        AppRunner.settle(500)
        Ui.fragment(FamilyCardInformationBottomSheet::class.java)!!.requireView().findViewById<View>(R.id.add_family_card).performClick()
        AppRunner.followStarted()
        click(s(R.string.login_button))
        type(s(R.string.form_input_email), email)
        type(s(R.string.form_input_password), password)
        click(s(R.string.login_button))
    }

    /** What the camera and Play services' barcode detector hand to the scan screen's detector. */
    @Suppress("UNCHECKED_CAST")
    private fun scan(value: String) {
        val fragment = Ui.fragment(BarcodeScanFragment::class.java)!!
        val detector = BarcodeScanFragment::class.java.getDeclaredField("mBarcodeDetector").apply { isAccessible = true }.get(fragment) as Detector<Barcode>
        val processor = Detector::class.java.declaredFields.first { it.type == Detector.Processor::class.java }
            .apply { isAccessible = true }.get(detector) as Detector.Processor<Barcode>
        val barcode = Barcode().apply { displayValue = value; rawValue = value }
        processor.receiveDetections(Detector.Detections(SparseArray<Barcode>().apply { put(0, barcode) }, null, true))
        AppRunner.settle(300)
    }

    @Test
    fun activatesScannedPlasticCardAfterLoginAndWidgetShowsIt() {
        placeWidget()
        assertEquals(s(R.string.bonuscard_widget_logged_out), widgetText(R.id.bonuscard_hint))
        shadowOf(AppRunner.app).grantPermissions(Manifest.permission.CAMERA)

        loginThroughCardFlow("ben.beispiel@example.com", "Winter2024!")
        Ui.waitFor(s(R.string.bonuscard_switch_button_add_card))
        click(s(R.string.bonuscard_switch_button_add_card))
        click(s(R.string.bonuscard_add_scan_button))
        AppRunner.followStarted()
        scan("920000000000001013")
        Ui.returnFromTop(forResult = true)
        dump("scanned")
        click(s(R.string.family_card_activate))
        Ui.returnFromTop()
        dump("back")
        AppRunner.waitFor(what = "widget shows the card") { widget(R.id.bonuscard_number).visibility == View.VISIBLE }
        assertEquals("920000000000001013", widgetText(R.id.bonuscard_number))
        assertEquals(View.VISIBLE, widget(R.id.bonuscard_barcode).visibility)
        assertEquals(1, AppRunner.backend.recorded("/customer/familycard/920000000000001013").size)
    }

    @Test
    fun cardDetailShowsCopiesReplacesAndRemovesTheCard() {
        placeWidget()
        loginThroughCardFlow("anna.muster@example.com", "Sommer2024!")
        Ui.returnFromTop()
        dump("anna")
        click(s(R.string.bottombar_menu_profile))
        click(s(R.string.family_card) + ",")
        AppRunner.followStarted()
        dump("detail")
        println("brightness ${AppRunner.top.window.attributes.screenBrightness}")
        println("widget ${widgetText(R.id.bonuscard_number)}")
        click(s(R.string.family_card) + ",")
        println("clip ${(AppRunner.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text}")
        dump("copied")
        click(s(R.string.bonuscard_details_button_replace_card))
        dump("replace dialog")
        click(s(R.string.bonuscard_details_button_replace_card))
        AppRunner.followStarted()
        dump("replace")
        println("top ${AppRunner.top is BonusCardActivity}")
        AppRunner.top.onBackPressedDispatcher.onBackPressed()
        Ui.returnFromTop()
        click(s(R.string.bonuscard_details_button_remove_card))
        click(s(R.string.bonuscard_details_button_remove_card))
        Ui.returnFromTop()
        dump("removed")
        println("widget ${widgetText(R.id.bonuscard_hint)}")
        println("backend ${AppRunner.backend.recorded("/customer/familycard").map { it["method"] }}")
    }
}
