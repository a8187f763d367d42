/*
 * Scans barcodes through the camera and ends the host activity with a result or shows an error.
 * onCreate reads the scan context from the arguments and picks toolbar colours, and each onResume
 * rebuilds the surface view, detector and camera source in initialCamera. The detector's processor
 * is gated by mDetected, so one detection is handled until an error path re-arms it. A bonus card
 * scan is checked for length and returned as an extra; product and feed scans are looked up by EAN
 * through the repository and return a product intent or show a dialog.
 */
package de.taltenex.view.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.vibrate
import android.hardware.Camera
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector

import dagger.hilt.android.AndroidEntryPoint

import de.taltenex.R
import de.taltenex.common.Resource
import de.taltenex.components.HxButton
import de.taltenex.components.HxFilledCheckbox
import de.taltenex.databinding.FragmentBarcodeScanBinding
import de.taltenex.features.product.domain.model.Product
import de.taltenex.features.search.domain.repository.SearchRepository
import de.taltenex.model.utils.Constants
import de.taltenex.view.shared.CameraSource
import de.taltenex.view.shared.CustomDialog
import de.taltenex.view.shared.PageReferrer
import de.taltenex.view.views.SnackBar

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import timber.log.Timber

@AndroidEntryPoint
class BarcodeScanFragment : Hilt_BarcodeScanFragment() {

    // region members
    private lateinit var mCameraSource: CameraSource
    private lateinit var mBarcodeDetector: BarcodeDetector
    /**
     * Latch set on the first handled detection. It is cleared only by the snackbar dismissing, the
     * dialog being cancelled or its close button, so a successful scan leaves it set while the
     * activity finishes.
     */
    private var mDetected: Boolean = false
    /**
     * Rebuilt on each initialCamera call and attached to that call's surface holder; it ties the
     * camera source's start and stop to the surface's life.
     */
    private lateinit var mCallback: SurfaceHolder.Callback

    @Inject
    lateinit var repository: SearchRepository

    /**
     * Holds the state the next light-switch tap will apply, not the current torch state. It starts
     * true, so the first tap turns the torch on.
     */
    private var enableTorch = true
    private var _binding: FragmentBarcodeScanBinding? = null
    /**
     * Valid only between bindViews and onDestroyView; reading it outside that window throws on the
     * null backing field.
     */
    private val binding get() = _binding!!

    /**
     * Stays the bonus card context when no arguments are supplied.
     */
    private var scanContext = ARG_SCAN_CONTEXT_BONUSCARD
    private var searchReferrer: String? = null

    //endregion

    // region private interface
    private fun enableTorch(enabled: Boolean) {
        mCameraSource.flashMode = if (enabled) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
    }

    private fun executeEanSearch(ean: String) {
        // Runs in the view's lifecycle scope, so collection ends with the view; collectLatest
        // drops handling of an older emission when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            repository.searchByEan(ean).collectLatest { result ->
                if (result is Resource.Error<*>) {
                    showProductErrorOverlay(false)
                } else if (result is Resource.Success) {
                    activity?.vibrate(VIBRATE_SHORT)

                    // An empty item list shows the not-available dialog. Null data or null items
                    // fall through to the elvis branch below and show that same dialog.
                    if (result.data?.items != null && result.data?.items!!.isEmpty()) {
                        showProductErrorOverlay(true)
                    } else {
                        result.data?.items?.first()?.let { product ->
                            showDetailScreen(product)
                        } ?: run {
                            showProductErrorOverlay(true)
                        }
                    }
                }
            }
        }
    }

    private fun goBack() {
        activity?.onBackPressed()
    }

    private fun initialCamera() {
        // The fixed id lets the next call find and replace this view.
        val surfaceView = SurfaceView(context).apply {
            id = R.id.surfaceView
        }

        // replace a surface view left over from a previous resume
        for (i in 0 until binding.scanContainer.childCount) {
            // Removing shifts the remaining indices, so the loop stops after the first match.
            if (binding.scanContainer.getChildAt(i).id == R.id.surfaceView) {
                binding.scanContainer.removeViewAt(i)
                break
            }
        }
        // Index 0 puts the preview beneath the container's other children, which draw over it.
        binding.scanContainer.addView(surfaceView, 0)

        // Stop and release the camera source and detector from a previous resume.
        if (::mCameraSource.isInitialized) {
            // The previous source and detector are shut down before new ones replace them on each
            // resume.
            mCameraSource.stop()
        }
        if (::mBarcodeDetector.isInitialized) {
            mBarcodeDetector.release()
        }

        // Bonus cards are read as ITF; every other context reads EAN-13.
        mBarcodeDetector = if (scanContext == ARG_SCAN_CONTEXT_BONUSCARD) {
            BarcodeDetector.Builder(context)
                .setBarcodeFormats(Barcode.ITF)
                .build()
        } else {
            BarcodeDetector.Builder(context)
                .setBarcodeFormats(Barcode.EAN_13)
                .build()
        }

        mBarcodeDetector.setProcessor(object : Detector.Processor<Barcode?> {
            override fun release() {

            }

            override fun receiveDetections(detections: Detector.Detections<Barcode?>?) {
                val barcodes = detections?.detectedItems ?: SparseArray()
                // Only the first item of a batch is used, and only while the latch is open.
                if (!mDetected && barcodes.size() > 0) {
                    mDetected = true
                    val scanValue = barcodes.valueAt(0)!!.displayValue
                    // The work below touches views and the activity, so it is posted to the UI
                    // thread.
                    activity?.let { hostActivity ->
                        hostActivity.runOnUiThread {
                            when (scanContext) {
                                ARG_SCAN_CONTEXT_BONUSCARD -> {
                                    // A value of the wrong length shows the error snackbar and
                                    // leaves the latch set until the snackbar is dismissed.
                                    if (scanValue.length != Constants.CARDNUMBER_CHAR_LENGTH) {
                                        showError()
                                    } else {
                                        activity?.vibrate(VIBRATE_SHORT)
                                        // The card number is returned to the caller under the
                                        // "bonusCardId" extra.
                                        val result = Intent()
                                            .putExtra("bonusCardId", scanValue)
                                        hostActivity.setResult(Activity.RESULT_OK, result)
                                        activity?.finish()
                                    }
                                }

                                else -> {
                                    // Product and feed contexts both go through the EAN search.
                                    executeEanSearch(scanValue)
                                    Timber.d("scan value: [%s]", scanValue)
                                }
                            }
                        }
                    }
                }
            }
        })
        mCameraSource = CameraSource.Builder(context, mBarcodeDetector)
            .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
            .build()
        mCallback = object : SurfaceHolder.Callback {
            @SuppressLint("MissingPermission")
            override fun surfaceCreated(holder: SurfaceHolder) {
                try {
                    // A start failure is only logged, which leaves the preview empty with no
                    // detections.
                    mCameraSource.start(surfaceView.holder)
                } catch (ex: Exception) {
                    Timber.e("Can't start camera")
                }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                mCameraSource.stop()
            }
        }
        surfaceView.holder.addCallback(mCallback)
    }

    private fun showDetailScreen(product: Product) {
        // Carries the product id, referrer and a breadcrumb path back to the caller as the
        // activity result.
        val newProductIntent = Intent()
            .putExtra("ARG_FRAGMENT_TAG", "ChildStackFragmentSearch")
            .putExtra("ARG_PRODUCT_ID", product.id)
            .putExtra("ARG_REFERRER", PageReferrer.SEARCH.toString())
            .putExtra("ARG_PATH", arrayListOf("Suche", "Via_Scanner"))
        activity?.let {
            it.setResult(Activity.RESULT_OK, newProductIntent)
            it.finish()
        }
    }

    /**
     * Uses a long vibration, shakes the overlay and shows a snackbar; dismissing the snackbar
     * re-arms scanning.
     */
    private fun showError() {
        activity?.vibrate(VIBRATE_LONG)
        binding.scanOverlay.shake()
        showSnackBar(
            SnackBar.TYPE_ERROR,
            R.string.bonuscard_scan_hint_not_found,
            false,
            object : SnackBar.SnackBarListener {
                override fun onDismiss(view: View) {
                    mDetected = false
                }

                override fun onTextLink(view: View) {

                }
            })
    }

    /**
     * notAvailable selects the "not available" layout for an empty or missing result; false
     * selects the general error layout used for Error results.
     */
    internal fun showProductErrorOverlay(notAvailable: Boolean) {
        activity?.vibrate(VIBRATE_LONG)
        binding.scanOverlay.shake()
        activity?.let {
            val dialogOverlayLayout = if (notAvailable) {
                LayoutInflater.from(it)
                    .inflate(R.layout.dialog_scan_product_ean_not_available, view as? ViewGroup, false)
            } else {
                LayoutInflater.from(it)
                    .inflate(R.layout.dialog_scan_product_ean, view as? ViewGroup, false)
            }

            val builder = CustomDialog(it, dialogOverlayLayout).apply {
                setOnCancelListener {
                    mDetected = false
                }
            }
            // The dialog button is red in the feed context and blue otherwise, matching the header
            // colour set in onViewCreated.
            val buttonColor = if (scanContext == ARG_SCAN_CONTEXT_FEED) {
                ContextCompat.getColor(dialogOverlayLayout.context, R.color.taltenex_red)
            } else {
                ContextCompat.getColor(dialogOverlayLayout.context, R.color.taltenex_blue)
            }

            dialogOverlayLayout.findViewById<HxButton>(R.id.dialog_btn)
                .setColor(buttonColor)

            // The main button closes the dialog and backs out of the host activity without
            // re-arming the latch.
            dialogOverlayLayout.findViewById<View>(R.id.dialog_btn)?.setOnClickListener { _ ->
                builder.dismiss()
                it.onBackPressed()
            }

            dialogOverlayLayout.findViewById<View>(R.id.dialog_close)?.setOnClickListener {
                builder.dismiss()
                mDetected = false
            }
            // Requested before show(), since window features must be set before the dialog's
            // content is created.
            builder.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
            builder.show()
        }
    }
    //endregion

    // region fragment lifecycle callbacks
    override fun bindViews(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentBarcodeScanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Falls back to the bonus card context when the argument is missing.
            scanContext = it.getString(ARG_SCAN_CONTEXT, ARG_SCAN_CONTEXT_BONUSCARD)
            searchReferrer = it.getString(ARG_SCAN_REFERRER)
        }

        context?.let {
            // Any context other than bonus card or product, including feed or an unknown string,
            // gets the red styling.
            when (scanContext) {
                ARG_SCAN_CONTEXT_BONUSCARD -> {
                    color = ContextCompat.getColor(it, R.color.overlay_primary)
                    toolbarTextColor = ContextCompat.getColor(it, R.color.taltenex_bluish_grey)
                }

                ARG_SCAN_CONTEXT_PRODUCT -> {
                    color = ContextCompat.getColor(it, R.color.taltenex_blue)
                    toolbarTextColor = ContextCompat.getColor(it, R.color.taltenex_white)
                }

                else -> {
                    color = ContextCompat.getColor(it, R.color.taltenex_red)
                    toolbarTextColor = ContextCompat.getColor(it, R.color.taltenex_white)
                }
            }
        }

        title = getString(R.string.toolbar_title_scanner)
        layout = R.layout.fragment_barcode_scan
        menuId = null
        homeAsUpEnabled = true
        homeAsClosedIcon = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Turns the torch off when the view goes away, so it does not stay lit.
        enableTorch(false)
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home triggers a back press and is still passed on to super.
        if (item.itemId == android.R.id.home) {
            goBack()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The camera is rebuilt on every resume; initialCamera tears down the previous surface,
        // source and detector first.
        initialCamera()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the product and feed contexts recolour the header and hide the underline; the bonus
        // card keeps the layout defaults.
        if (scanContext == ARG_SCAN_CONTEXT_PRODUCT || scanContext == ARG_SCAN_CONTEXT_FEED) {
            view.findViewById<View>(R.id.constraint_container)
                .apply {
                    if (scanContext == ARG_SCAN_CONTEXT_FEED) {
                        this.setBackgroundColor(ContextCompat.getColor(view.context, R.color.taltenex_red))
                    } else {
                        this.setBackgroundColor(ContextCompat.getColor(view.context, R.color.taltenex_blue))
                    }
                }

            view.findViewById<View>(R.id.underline)
                .visibility = View.GONE

        }

        binding.lightSwitch.setOnClickListener {
            // The flag is applied first and then flipped. For example, the first tap turns the
            // torch on, sets the flag to false and shows bonuscard_light_off.
            enableTorch(enableTorch)
            enableTorch = !enableTorch
            val filledCheckbox = it as HxFilledCheckbox
            filledCheckbox.toogleState()
            val newText = if (enableTorch) {
                getString(R.string.bonuscard_light_on)
            } else {
                getString(R.string.bonuscard_light_off)
            }
            filledCheckbox.setText(newText)
        }
    }
    //endregion

    companion object {
        const val TAG = "BarcodeScanFragment"
        /**
         * Durations passed to vibrate: short on a successful scan, long on errors.
         */
        const val VIBRATE_SHORT = 200L
        const val VIBRATE_LONG = 500L
        const val ARG_SCAN_CONTEXT = "SCAN_CONTEXT"
        const val ARG_SCAN_CONTEXT_BONUSCARD = "ARG_SCAN_CONTEXT_BONUSCARD"
        const val ARG_SCAN_CONTEXT_PRODUCT = "ARG_SCAN_CONTEXT_PRODUCT"
        const val ARG_SCAN_CONTEXT_FEED = "ARG_SCAN_CONTEXT_FEED"
        const val ARG_SCAN_REFERRER = "ARG_SCAN_REFERRER"
        /**
         * With null params the arguments stay null, and onCreate keeps the bonus card context.
         */
        fun newInstance(params: Bundle?) = BarcodeScanFragment().apply { arguments = params }
    }
}
