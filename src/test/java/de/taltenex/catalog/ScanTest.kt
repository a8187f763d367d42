/*
 * Drives a barcode scan from the search screen. It taps the search bar's barcode icon and puts an
 * EAN-13 detection straight into the processor that the scanner fragment registered on its
 * detector. It then hands the scanner's result back to the launch activity by hand and checks the
 * product page and the EAN search call. Reflection is used to reach the fragment's private
 * detector and the detector's processor field.
 */
package de.taltenex.catalog

import android.Manifest
import android.util.SparseArray
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import de.taltenex.AppRunner
import de.taltenex.AppTestRunner
import de.taltenex.activities.BarcodeScanActivity
import de.taltenex.view.fragments.BarcodeScanFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ScanTest {

    /** The search bar's barcode icon: the clickable image without a description. */
    private fun tapBarcodeIcon() {
        var icon: SemanticsNode? = null
        fun walk(n: SemanticsNode) {
            // A content description made of one empty string, together with a click action, marks
            // the icon; once one is found, later nodes are no longer taken.
            if (icon == null && n.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") && SemanticsActions.OnClick in n.config) icon = n
            n.children.forEach(::walk)
        }
        // The lambda returns true once the icon is found, so the view search stops at the first
        // Compose root that holds it; only roots that are shown are walked.
        Screen.view { v -> if (v is ViewRootForTest && v.isShown) walk(v.semanticsOwner.unmergedRootSemanticsNode); icon != null }
        icon!!.config[SemanticsActions.OnClick].action!!.invoke()
        // This creates the scanner activity that the tap started.
        AppRunner.followStarted()
    }

    @Test
    fun scannedEanOpensTheProduct() {
        Screen.start()
        // The camera permission is granted before the scanner opens, so it already holds it when
        // it starts.
        shadowOf(AppRunner.app).grantPermissions(Manifest.permission.CAMERA)
        Screen.click("Suche")
        Screen.waitFor("Wohnen")
        tapBarcodeIcon()
        val scanner = AppRunner.top as BarcodeScanActivity

        // the camera's frames reach the processor the scanner registered on its detector
        val fragment = Screen.fragment(BarcodeScanFragment::class.java)!!
        // The private field is read by its name, so renaming it in the fragment breaks this
        // lookup.
        val detector = BarcodeScanFragment::class.java.getDeclaredField("mBarcodeDetector").apply { isAccessible = true }.get(fragment)
        @Suppress("UNCHECKED_CAST")
        val processor = Detector::class.java.declaredFields.single { it.type == Detector.Processor::class.java }
            .apply { isAccessible = true }.get(detector) as Detector.Processor<Barcode>
        val barcode = Barcode().apply { format = Barcode.EAN_13; rawValue = "4006380000193"; displayValue = rawValue }
        // The detection set holds one barcode under key 0, with empty frame metadata and the
        // operational flag set to true.
        processor.receiveDetections(Detector.Detections(SparseArray<Barcode>().apply { put(0, barcode) }, Frame.Metadata(), true))

        AppRunner.waitFor(what = "scanner result") { scanner.isFinishing }
        AppRunner.followStarted()
        // Robolectric does not deliver activity results by itself, so the scanner's result code
        // and data are passed to the launch activity, matched by the scanner's intent.
        shadowOf(Screen.launch).receiveResult(scanner.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        AppRunner.stack.last().resume()
        Screen.waitFor("In den Warenkorb")
        assertTrue(Screen.shows("Sommerkleid Blumen"))
        assertTrue(AppRunner.backend.recorded("/search/ean/4006380000193").isNotEmpty())
    }
}
