/*
 * Builds the Intent that routes deeplinks through StartActivity, adding launch flags based on the
 * caller's context and newTask.
 */
package de.taltenex.model.utils

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import de.taltenex.activities.StartActivity

object IntentHelper {

    fun getDeepLinkActivity(context: Context, newTask: Boolean? = true): Intent {
        val intent = Intent(context, StartActivity::class.java)
        // Starting an activity from a non-activity context requires NEW_TASK.
        if (context !is AppCompatActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // A null newTask throws here through !!.
        if (newTask!!) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        return intent
    }
}
