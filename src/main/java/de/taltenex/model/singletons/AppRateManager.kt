package de.taltenex.model.singletons

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import de.taltenex.model.utils.SharedPrefManager
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * A singleton utility class to manage and display app rating prompts based on user interaction with the app.
 *
 * This class handles the logic for showing a rating overlay after a certain time has passed since the last rating and the last "bad event".
 *
 * Use [getInstance] to access the singleton instance of this class.
 *
 * @property appContext The application context used to access shared preferences.
 * @property activity A weak reference to the current activity, used to show the rating dialog.
 */
@StabilityInferred(parameters = 0)
class AppRateManager private constructor(context: Context) {
    private val appContext = context.applicationContext
    /**
     * Held weakly so this process-wide singleton does not keep a finished activity alive; it must
     * be set before checkForAppRateOverlay can show anything.
     */
    var activity: WeakReference<Activity>? = null

    private fun showRatingOverlay(resolvedActivity: Activity) {
        var manager: ReviewManager? = null
        // The created manager is kept so the instance that requested the flow is also the one that
        // launches it.
        val request = ReviewManagerFactory.create(resolvedActivity).also { manager = it }.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                manager?.launchReviewFlow(resolvedActivity, reviewInfo)
                    ?.addOnCompleteListener {
                        // Saved whenever the launch task completes, without checking its outcome,
                        // which restarts the 20-day wait.
                        SharedPrefManager.saveLongToPreferences(
                            appContext,
                            "RATING_TIMESTAMP",
                            System.currentTimeMillis()
                        )
                    }
            }
        }
    }

    @SuppressLint("InflateParams")
    fun checkForAppRateOverlay() {
        val lastBadEvent =
            SharedPrefManager.getLongFromPreferencesById(appContext, "LAST_BAD_EVENT_TIME", 0)
        val currentTimeCal = Calendar.getInstance()
        // Zero means no bad event was ever saved. Otherwise the prompt is held back for 24 hours:
        // an event at T blocks checks until T + 86,400,000 ms.
        if (lastBadEvent != 0L && lastBadEvent + DAY_IN_MILLIS > currentTimeCal.timeInMillis) {
            return
        }

        val timeNow = System.currentTimeMillis()
        val ratingTimeStamp =
            SharedPrefManager.getLongFromPreferencesById(appContext, "RATING_TIMESTAMP", 0)
        if (ratingTimeStamp == 0L || timeNow - ratingTimeStamp >= MIN_DAYS) {
            // With no live activity nothing is shown and the timestamp is left alone, so the next
            // check tries again.
            activity?.get()?.also { showRatingOverlay(it) }
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var sInstance: AppRateManager? = null
        private val MIN_DAYS = TimeUnit.DAYS.toMillis(20L)
        private val DAY_IN_MILLIS = TimeUnit.HOURS.toMillis(24L)

        /**
         * Returns the singleton instance of AppRateManager. This method is Thread safe.
         * @return AppRateManager with the given context.
         */
        @Synchronized
        fun getInstance(): AppRateManager = sInstance!!

        internal fun createInstance(context: Context) {
            if (sInstance == null) {
                sInstance = AppRateManager(context.applicationContext)
            }
        }
    }
}
