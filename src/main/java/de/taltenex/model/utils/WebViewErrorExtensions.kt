/*
 * Logs a failure to obtain a WebView and then tells the user or the caller about it. The exception
 * is wrapped by the crash logger with request metadata and logged through Timber. A LaunchActivity
 * shows a dialog that either of its two controls can dismiss. Any other activity gets a result
 * code and is finished.
 */
package de.taltenex.model.utils

import android.content.Context
import android.content.findActivity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import de.taltenex.R
import de.taltenex.activities.LaunchActivity
import de.taltenex.common.Constants
import de.taltenex.components.HxButton
import de.taltenex.domain.logger.FirebaseCrashlyticsLogger
import de.taltenex.model.backend.exception.CrashException
import de.taltenex.view.shared.CustomDialog
import timber.log.Timber

fun Context.showNoWebViewError(ex: Exception) {
    val exception = FirebaseCrashlyticsLogger.setCrashMetaData(
        "GET",
        "No Webview",
        ex,
    )
    Timber.e(CrashException(exception))

    // findActivity may yield null, so the else branch uses safe calls and does nothing when no
    // activity is found.
    when (val activity = this.findActivity()) {
        is LaunchActivity -> {
            val dialogView: View =
                LayoutInflater.from(this)
                    .inflate(R.layout.dialog_webview_error, null)

            val dialog = CustomDialog(
                this,
                dialogView,
            )

            dialogView.findViewById<HxButton>(R.id.dialog_btn).setOnClickListener {
                dialog.dismiss()
            }

            dialogView.findViewById<ImageView>(R.id.dialog_close)
                .setOnClickListener {
                    dialog.dismiss()
                }

            dialog.show()
        }
        else -> {
            // The result code lets the activity that started this one tell a missing WebView apart
            // from other outcomes.
            activity?.setResult(Constants.NO_WEB_VIEW_EXCEPTION_RESULT)
            activity?.finish()
        }
    }
}
