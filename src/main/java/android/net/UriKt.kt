package android.net

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.View

/**
 * Opens this uri in the app the system picks for it. Without such an app this throws
 * ActivityNotFoundException, which callers may catch to try another uri.
 */
fun Uri.startActivity(context: Context) {
    val intent = Intent(Intent.ACTION_VIEW, this)
    // Outside an activity the app has no task to start into, so a new one is opened.
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

/**
 * Opens this uri from the view's context. Returns true when an app took it, so a web view does
 * not load it itself, and false when no app can open it.
 */
fun Uri.startActivity(view: View): Boolean {
    return try {
        startActivity(view.context)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
