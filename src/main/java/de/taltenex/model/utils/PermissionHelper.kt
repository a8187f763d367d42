/*
 * Wraps Android runtime permission checks for location and camera in one stateless object. The
 * location and camera helpers read the current grant state through ContextCompat. If the camera is
 * already granted, the listener is called at once. Otherwise the helper either asks the system for
 * the permission or shows a dialog that leads to the app's settings page. Results from the request
 * and settings screens come back to the hosting activity under the request codes used here, not to
 * this object.
 */
package de.taltenex.model.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.isLocationEnabled
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import de.taltenex.R
import de.taltenex.model.utils.communication.DialogManager
import de.taltenex.view.fragments.BaseFragment
import de.taltenex.view.shared.PermissionListener
import timber.log.Timber

object PermissionHelper {
    /**
     * These are the return values of getPermissionStatus. While a permission is not granted, a
     * false rationale maps to BLOCKED_OR_NEVER_ASKED because Android returns false both before the
     * first request and after the user has blocked further prompts.
     */
    const val GRANTED = 0
    const val DENIED = 1
    const val BLOCKED_OR_NEVER_ASKED = 2

    /**
     * Checks whether fine or coarse location permission was granted and location is enabled.
     *
     * @return true if location can be used, false otherwise
     */
    fun canUseLocationService(context: Context?): Boolean {
        // A null context yields false. Either location permission is enough, but the device's
        // location setting must also be on.
        context?.let { ctx ->
            val permission1 = ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            val permission2 = ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            if ((permission1 || permission2) && ctx.isLocationEnabled()) {
                return true
            }
        }
        return false
    }

    fun checkCameraPermission(
            fragment: BaseFragment,
            listener: PermissionListener,
    ) {
        // Nothing happens if the fragment is detached and has no context. The listener is only
        // called when the permission is already granted, so a newly granted request must be
        // handled through the activity's permission result.
        fragment.context?.let { context ->
            val permission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
            when {
                permission != PackageManager.PERMISSION_GRANTED -> {
                    // A true rationale means the user declined before without blocking further
                    // prompts, so a dialog offers to open the app details settings instead of
                    // prompting again.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                                    fragment.requireActivity(),
                                    Manifest.permission.CAMERA)
                    ) {
                        DialogManager.create(context) {
                            headline { R.string.scanner_alert_headline }
                            copy { R.string.scanner_alert_copy }
                            positiveButton { R.string.settings }
                            negativeButton { R.string.cancel }
                            dialogListener {
                                object : DialogManager.DialogListener {
                                    override fun onPositiveClicked(context: Context, id: String?) {
                                        val packageName: String = context.packageName
                                        val uri: Uri = Uri.fromParts("package", packageName, null)
                                        val intent = Intent()
                                        intent.apply {
                                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                            data = uri
                                        }
                                        // The settings screen's result returns to the activity
                                        // under BaseFragment.REQUEST_APP_SETTINGS. A fragment
                                        // without an activity skips the launch.
                                        fragment.activity?.startActivityForResult(
                                                intent,
                                                BaseFragment.REQUEST_APP_SETTINGS
                                        )
                                    }

                                    override fun onNegativeClicked() {
                                        Timber.v("Clicked none")
                                    }
                                }
                            }
                        }
                    } else {
                        // The system prompt's answer arrives in the activity's permission callback
                        // with Constants.PERMISSION_REQUEST_CAMERA. The cast throws if the
                        // fragment has no activity.
                        ActivityCompat.requestPermissions(
                                fragment.activity as Activity,
                                arrayOf(Manifest.permission.CAMERA),
                                Constants.PERMISSION_REQUEST_CAMERA
                        )
                    }
                    return
                }
                else -> listener.onPermissionGranted()
            }
        }
    }

    fun getPermissionStatus(activity: Activity?, androidPermissionName: String?): Int {
        return when {
            // Both arguments are force-unwrapped, so a null activity or permission name throws.
            // For example, a permission that was never requested returns BLOCKED_OR_NEVER_ASKED,
            // and one that was declined once returns DENIED.
            ContextCompat.checkSelfPermission(activity!!, androidPermissionName!!) !=
                    PackageManager.PERMISSION_GRANTED -> {
                when {
                    !ActivityCompat.shouldShowRequestPermissionRationale(
                            activity, androidPermissionName) -> {
                        BLOCKED_OR_NEVER_ASKED
                    }
                    else -> return DENIED
                }
            }
            else -> return GRANTED
        }
    }

    /**
     * Opens the system location settings. The result is delivered to the activity's
     * onActivityResult with requestCode.
     */
    fun showLocationSettings(activity: Activity, requestCode: Int = 815) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        intent.putExtra(
                Settings.EXTRA_APP_PACKAGE,
                activity.packageName
        )
        activity.startActivityForResult(intent, requestCode)
    }
}
