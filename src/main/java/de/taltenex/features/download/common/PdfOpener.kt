package de.taltenex.features.download.common

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/**
 * Utility to open a PDF file through a chooser, using a FileProvider Uri for the given file path
 */
class PdfOpener(val context: Context, private val fileUri: String, private val dialogTitle: String) {

    fun open() {
        // The file must sit under a path configured for this authority, or getUriForFile throws
        // IllegalArgumentException.
        val uri = FileProvider.getUriForFile(context, "de.taltenex", File(fileUri))
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, Constants.PDF_MIME_TYPE)
            // Lets the chosen viewer read the content Uri.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }

        val chooser = Intent.createChooser(intent, dialogTitle)
        // Needed because context may not be an Activity.
        chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(chooser)
    }
}
