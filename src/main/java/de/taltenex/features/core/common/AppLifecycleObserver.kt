/*
 * Reacts to lifecycle events. On create, it installs debug tools and, on a background coroutine,
 * clears stored shown-notify data under a mutex and resets the debug date picker. Each start
 * counts an update, prefetches session config and may reset deeplink tracking, while each stop
 * sets tracking flags and records when the app was left. Only the first start also starts
 * connectivity monitoring and loads user segments through two chained requests, first the ids and
 * then the mapping, whose results go to UserSegmentsManager. onStateChanged is the single entry
 * point that routes events to these steps.
 */
package de.taltenex.features.core.common

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zentatix.lib.core.TCCoreVariables
import de.taltenex.common.Resource
import de.taltenex.data.remote.interceptor.SessionConfigInterceptor
import de.taltenex.features.themeworld.data.local.store.NotifyDataStore
import de.taltenex.features.tracking.common.UserSegmentsManager
import de.taltenex.features.tracking.domain.repository.UserSegmentsRepository
import de.taltenex.model.backend.exception.RetrofitException
import de.taltenex.model.recommendation.RecommendationManager
import de.taltenex.model.tracking.TrackingManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException
import timber.log.Timber

/**
 * The defaults for debugTools and scope let callers supply only the first seven dependencies. The
 * default scope runs launched work on the IO dispatcher.
 */
class AppLifecycleObserver @Inject constructor(
    private val context: Context,
    private val trackingManager: TrackingManager,
    private val appStateManager: AppStateManager,
    private val userSegmentsRepository: UserSegmentsRepository,
    private val connectivityMonitor: ConnectivityMonitor,
    private val notifyDataStore: NotifyDataStore,
    private val sessionConfigInterceptor: SessionConfigInterceptor,
    private val debugTools: DebugToolsInitializer = DebugToolsInitializer(),
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO),
) : LifecycleEventObserver {

    private fun checkDeeplinkParams() {
        // This runs on every foreground. Only when appStateManager allows a reset are deeplink
        // params and session tracking cleared, and the leave time is restamped to now.
        if (appStateManager.canResetDeeplinkParams()) {
            appStateManager.setAppLeftTime(System.currentTimeMillis())
            trackingManager.clearDeeplinkParams()
            trackingManager.resetSessionBasedTracking()
        }
    }

    /**
     * The mutex serializes deletions so overlapping calls never run deleteAllShownNotifyData at
     * the same time.
     */
    private val lock = Mutex()

    private suspend fun deleteShownNotifyData() {
        lock.withLock {
            try {
                // Failures are logged and swallowed, so the launched coroutine continues to the
                // date picker reset.
                notifyDataStore.deleteAllShownNotifyData()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Collects the mapping flow for the given site and token. On success with non-null data, it
     * passes the mapping and the caller's segment ids to UserSegmentsManager.
     */
    suspend fun getUserSegmentsMapping(site: String, token: String, userSegmentIds: List<String>) {
        userSegmentsRepository.getUserSegmentMapping(site, token)
            .catch {
                // Thrown errors become a Resource.Error carrying the HTTP status, so a 404
                // HttpException gives code 404 and a non-HTTP failure gives -1. Collect then
                // handles them like emitted errors.
                val code = when (it) {
                    is RetrofitException -> it.code
                    is HttpException -> it.code()
                    else -> -1
                }
                emit(Resource.Error(code, it.message.toString()))
            }
            .collect {
                if (it is Resource.Success) {
                    it.data?.let {
                        UserSegmentsManager.updateCommandersActSegments(
                            context,
                            userSegmentIds,
                            it,
                        )
                    }
                }
                // Errors are only logged to Crashlytics and are not retried.
                if (it is Resource.Error) {
                    FirebaseCrashlytics.getInstance()
                        .log(it.message ?: "getUserSegmentsMapping failed")
                }
            }
    }

    private suspend fun loadUserDataSegments() {

        var site = "YOUR_TC_SITE_ID"
        var token = "YOUR_TC_TOKEN"
        // The SDK id from TCCoreVariables is sent with the site and token to fetch the segment
        // ids.
        val sdkid = TCCoreVariables.getInstance().getData("#TC_SDK_ID#")!!

        userSegmentsRepository.getUserSegmentIds(site, token, sdkid)
            .catch {
                val code = when (it) {
                    is RetrofitException -> it.code
                    is HttpException -> it.code()
                    else -> -1
                }
                emit(Resource.Error(code, it.message.toString()))
            }
            .collect {
                if (it is Resource.Success) {
                    // The mapping request starts inside collect, only after the ids arrive, so
                    // both requests run in sequence in this coroutine.
                    it.data?.let { userSegmentIds ->
                        getUserSegmentsMapping(site, token, userSegmentIds)
                    }
                }
                if (it is Resource.Error) {
                    FirebaseCrashlytics.getInstance()
                        .log(it.message ?: "loadUserDataSegments failed")
                }
            }
    }

    private fun onAppBackgrounded() {
        Timber.v("App in background")
        // These trackingManager flags are set on every stop and are never cleared by this class.
        trackingManager.returnedFromBackground = true
        trackingManager.sendAdClick = true
        trackingManager.fromBackground = true
        appStateManager.setAppLeftTime(System.currentTimeMillis())

        RecommendationManager.clearGeneralRecommendation()
        sessionConfigInterceptor.onAppBackgrounded()
    }

    private fun onAppCreated() {
        debugTools.install()
        // Both steps run in order in one coroutine, so the date picker reset starts only after the
        // deletion finishes.
        scope.launch {
            deleteShownNotifyData()
            debugTools.resetDebugDatePicker()
        }
    }

    private fun onAppForegrounded() {
        Timber.v("App in foreground")
        appStateManager.increaseUpdateCounter()
        sessionConfigInterceptor.prefetch()
        onFirstForeground()
        checkDeeplinkParams()
    }

    private fun onFirstForeground() {
        // This guard limits the body to the first ON_START for this instance.
        if (foregroundInitDone) {
            return
        }
        foregroundInitDone = true

        scope.launch {
            connectivityMonitor.start()
            try {
                loadUserDataSegments()
            } finally {
                // Because of finally, onSegmentsLoaded is called whether loading succeeds, throws
                // or is cancelled.
                UserSegmentsManager.onSegmentsLoaded()
            }
        }
    }

    /**
     * The flag starts false and is never reset on stop, so later foregrounds skip segment loading.
     */
    private var foregroundInitDone: Boolean = false

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only create, start and stop are handled; ON_RESUME, ON_PAUSE and ON_DESTROY fall through
        // to Unit.
        when (event) {
            Lifecycle.Event.ON_CREATE -> onAppCreated()
            Lifecycle.Event.ON_START -> onAppForegrounded()
            Lifecycle.Event.ON_STOP -> onAppBackgrounded()
            else -> Unit
        }
    }
}
