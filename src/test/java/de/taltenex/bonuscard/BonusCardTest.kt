package de.taltenex.bonuscard

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.R
import de.taltenex.bonuscard.Ui.click
import de.taltenex.bonuscard.Ui.dump
import de.taltenex.bonuscard.Ui.s
import de.taltenex.bonuscard.Ui.type
import de.taltenex.view.fragments.BarcodeScanFragment
import de.taltenex.view.views.BonusCardWidget
import de.taltenex.view.views.FamilyCardInformationBottomSheet
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class BonusCardTest {

    private fun widgetText(id: Int): String? {
        val awm = AppWidgetManager.getInstance(AppRunner.app)
        val v = shadowOf(awm).getViewFor(1) ?: return "no view"
        return v.findViewById<View>(id)?.let { "${it.visibility == View.VISIBLE} ${(it as? TextView)?.text}" }
    }

    @Test
    fun explore() {
        Ui.newProcess()
        AppRunner.backend.reset()
        val awm = AppWidgetManager.getInstance(AppRunner.app)
        shadowOf(awm).bindAppWidgetId(1, ComponentName(AppRunner.app, BonusCardWidget::class.java))
        AppRunner.app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(AppRunner.app, BonusCardWidget::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(1)))
        shadowOf(AppRunner.app).grantPermissions(Manifest.permission.CAMERA)
        AppRunner.launch()
        AppRunner.waitFor(what = "feed") { AppRunner.texts(AppRunner.top).any { it.contains("Family Card") } }
        println("widget hint ${widgetText(R.id.bonuscard_hint)} number ${widgetText(R.id.bonuscard_number)}")
        try {
            AppRunner.top.findViewById<View>(R.id.floatingActionButtonFamilyCard).performClick()
            AppRunner.settle(500)
            val sheet = Ui.fragment(FamilyCardInformationBottomSheet::class.java)
            sheet!!.requireView().findViewById<View>(R.id.add_family_card).performClick()
            AppRunner.followStarted()
            dump("after add")
            click(s(R.string.login_button))
            dump("login")
            type(s(R.string.form_input_email), "ben.beispiel@example.com")
            type(s(R.string.form_input_password), "Winter2024!")
            click(s(R.string.login_button))
            Ui.waitFor(s(R.string.bonuscard_switch_button_add_card))
            dump("switch")
            click(s(R.string.bonuscard_switch_button_add_card))
            dump("add")
            type(s(R.string.bonuscard_add_label), "920000000000001013")
            click(s(R.string.family_card_activate))
            AppRunner.settle(3000)
            dump("after activate")
            AppRunner.followStarted()
            dump("end")
            println("widget hint ${widgetText(R.id.bonuscard_hint)} number ${widgetText(R.id.bonuscard_number)}")
            println("backend ${AppRunner.backend.recorded("/customer/familycard/")}")
            click(s(R.string.bottombar_menu_profile))
            AppRunner.settle(1000)
            dump("profile")
            click(s(R.string.family_card) + ",")
            AppRunner.followStarted()
            dump("detail")
            println("brightness ${AppRunner.top.window.attributes.screenBrightness}")
            click(s(R.string.bonuscard_details_button_replace_card))
            dump("replace dialog")
            click(s(R.string.cancel))
            click(s(R.string.bonuscard_details_button_remove_card))
            dump("remove dialog")
            click(s(R.string.bonuscard_details_button_remove_card))
            AppRunner.settle(2000)
            AppRunner.followStarted()
            dump("removed")
            println("widget hint ${widgetText(R.id.bonuscard_hint)} number ${widgetText(R.id.bonuscard_number)}")
        } catch (e: Throwable) {
            e.printStackTrace(System.out)
            dump("failed")
        }
    }
}
