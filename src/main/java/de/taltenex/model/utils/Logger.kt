/*
 * Wraps Timber verbose logging and sets Crashlytics custom keys only while the "PRIVACY_CAT_13"
 * preference is true, which defaults to true when it is unset; a null context skips the write.
 */
package de.taltenex.model.utils

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics

import timber.log.Timber

object Logger {
    fun v(string: String){
        Timber.v(string)
    }
    fun setString(context: Context?, key: String, data: String) {
        if(context==null) return
        val activated = SharedPrefManager.getBooleanFromPreferencesById(context, "PRIVACY_CAT_13", true)

        if(activated){
            val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setCustomKey(key, data)
        }
    }
}
