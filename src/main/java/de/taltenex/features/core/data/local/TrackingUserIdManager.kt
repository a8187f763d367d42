/*
 * Returns the tracking ID stored in shared preferences, or creates and saves a random UUID on
 * first use.
 */
package de.taltenex.features.core.data.local

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import de.taltenex.model.utils.SharedPrefManager
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TrackingUserIdManager @Inject constructor(
    @param:ApplicationContext private val context: Context
) {
    fun getOrCreate(): String {
        return SharedPrefManager.getStringFromPreferencesById(
            context,
            PREF_KEY,
            null
        ) ?: UUID.randomUUID().toString().also {
            // Saving here means later calls and app restarts return the same ID.
            SharedPrefManager.saveStringToPreferences(context, PREF_KEY, it)
        }
    }

    companion object {
        private const val PREF_KEY = "tracking_user_id"
    }
}
