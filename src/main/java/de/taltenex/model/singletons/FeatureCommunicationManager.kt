/*
 * Decides whether a feature overlay may be shown, using per-overlay rows in the database and
 * timestamps held by CommunicationHelper. init records the install time once and inserts a row for
 * each configured id without overwriting. reset backdates the install time and overwrites every
 * row. checkForOverlay passes through several gates before reporting to a weakly held listener.
 * All database work runs on the io scheduler, results arrive on the main thread, and subscriptions
 * are gathered in the shared disposables. createInstance must run before getInstance.
 */
package de.taltenex.model.singletons

import android.content.Context

import de.taltenex.MainApplication
import de.taltenex.R
import de.taltenex.model.database.AppDatabase
import de.taltenex.model.database.dao.FeatureCommunicationDao
import de.taltenex.model.database.model.FeatureCommunicationData
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.model.utils.communication.CommunicationHelper
import de.taltenex.model.utils.communication.FeatureCommunicationListener

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.concurrent.TimeUnit

import timber.log.Timber

class FeatureCommunicationManager private constructor(val context: Context) {

    private var featureListener: WeakReference<FeatureCommunicationListener>? = null

    /**
     * Is null when the context is not MainApplication; dao is then null as well, and every
     * database step is skipped.
     */
    private val database: AppDatabase? by lazy { (context as? MainApplication)?.database }
    private val dao: FeatureCommunicationDao? by lazy { database?.featureCommunication() }

    private val communicationHelper = CommunicationHelper(context)

    fun init() {
        val currentTime = Calendar.getInstance().timeInMillis
        saveInstallUpdateTimestamp(currentTime, false)
        createFeatureCommunications(false)
    }

    fun reset() {
        // Fourteen days back, 1,209,600,000 ms, so the install-age gate in checkForOverlay passes
        // at once.
        val timestamp = Calendar.getInstance().timeInMillis - TimeUnit.DAYS.toMillis(14L)
        saveInstallUpdateTimestamp(timestamp, true)
        // Zero makes the one-day last-seen gate pass on the next check.
        communicationHelper.setLastSeenTimestamp(0)
        createFeatureCommunications(true)
    }

    private fun saveInstallUpdateTimestamp(timestamp: Long, forceOverwrite: Boolean) {
        val value = communicationHelper.installTimestamp

        // Example: a stored 0 with forceOverwrite false is replaced; a stored positive value is
        // kept unless forceOverwrite is true.
        if (forceOverwrite || value <= 0) {
            communicationHelper.installTimestamp = timestamp
        }
    }

    private fun createFeatureCommunications(replaceData: Boolean) {
        val ids = context.resources.getStringArray(R.array.feature_communication_ids)

        ids.forEach { id: String ->
            disposables.add(Flowable.fromCallable { FeatureCommunicationData(id, 0L, false).run {
                if (replaceData)
                    dao?.insert(this)
                else
                    dao?.insertIfNotExists(this)
            }}
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({}, {
                    Timber.e(it)
                }))
        }
    }

    fun checkForOverlay(overlayId: String, listener: FeatureCommunicationListener) {
        // Only a weak reference is held, so a listener that is collected before the query finishes
        // gets no callback.
        featureListener = WeakReference(listener)

        // With this preference set, the overlay is shown at once, bypassing all gates and the
        // database, and nothing is marked seen.
        if (SharedPrefManager.getBooleanFromPreferencesById(context, "FEATURE_COMMUNICATION_DISABLED", false)) {
            featureListener?.get()?.onShowOverlay(overlayId)
            return
        }

        // This return and the next one call neither listener method.
        if (communicationHelper.isInstallDateLowerThanFourteenDaysAgo()) {
            return
        }

        if (communicationHelper.isLastSeenLowerThanOneDayAgo()) {
            return
        }

        dao?.let { featureDao ->
            disposables.add(featureDao.get(overlayId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    // Example: a counter of 3 hides the overlay because 3 >= MAX_ACTION_COUNT; an
                    // unseen row with counter 2 shows it.
                    if (it.seen || it.counter >= MAX_ACTION_COUNT) {
                        featureListener?.get()?.onDontShowOverlay(overlayId)
                    } else {
                        // Marking the row seen and stamping the time before the callback stops the
                        // overlay reappearing, and the one-day gate blocks other overlays.
                        markOverlayAsSeen(it)
                        communicationHelper.setLastSeenTimestamp(Calendar.getInstance().timeInMillis)
                        featureListener?.get()?.onShowOverlay(overlayId)
                    }
                }
                .doOnError {
                    Timber.e(it)
                }.subscribe({}, {}))
        }
    }

    fun increaseOverlayActionCount(overlayId: String) {
        // Errors are only logged; the caller gets no result.
        disposables.add(Single.fromCallable { dao?.incrementCount(overlayId) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({},{
                Timber.e(it)
            }))
    }

    private fun markOverlayAsSeen(data: FeatureCommunicationData) {
        // Sets seen on the passed object itself, then writes the whole row back through insert.
        disposables.add(Single.fromCallable { data.seen = true
            dao?.insert(data) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({},{
                Timber.e(it)
            }))
    }

    companion object {
        /**
         * Counter value at which an overlay stops being shown.
         */
        private const val MAX_ACTION_COUNT = 3
        private var sInstance: FeatureCommunicationManager? = null
        val disposables = CompositeDisposable()

        /**
         * Create singleton instance.
         *
         * @param context the context
         */
        internal fun createInstance(context: Context) {
            // Only the first call creates the instance; the application context is kept rather
            // than the caller's.
            if (sInstance == null) {
                sInstance = FeatureCommunicationManager(context.applicationContext)
            }
        }

        /**
         * Get the shared instance.
         *
         * @return the shared instance
         */
        @Synchronized
        fun getInstance(): FeatureCommunicationManager {
            // Throws if createInstance has not run yet.
            return sInstance!!
        }
    }
}
