/*
 * Android application object that Hilt injects and that Coil asks for its image loader. Braze is
 * configured first. The legacy singletons, push-notification actions, logging trees, consent-based
 * Crashlytics and analytics switches, widget refresh and a process lifecycle observer are then set
 * up in a fixed order. The Room database and the REST service are built lazily on first use and
 * reached through the static instance.
 */
package de.taltenex

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.Room

import co.ralbevio.mobile.push.sdk.api.notification.MceNotificationActionRegistry
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.SvgDecoder

import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig
import com.braze.disableDelayedInitialization
import com.braze.ui.BrazeDeeplinkHandler
import com.franmontiel.persistentcookiejar.ClearableCookieJar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance

import dagger.hilt.android.HiltAndroidApp

import de.taltenex.features.core.common.AppLifecycleObserver
import de.taltenex.model.backend.RestApi
import de.taltenex.model.backend.RestService
import de.taltenex.model.database.AppDatabase
import de.taltenex.model.pushActions.DeeplinkUrlAction
import de.taltenex.model.receiver.EFBrazeDeeplinkHandler
import de.taltenex.model.receiver.MceNotifier
import de.taltenex.model.singletons.AppRateManager
import de.taltenex.model.singletons.BadEventManager
import de.taltenex.model.singletons.DeviceManager
import de.taltenex.model.singletons.FeatureCommunicationManager
import de.taltenex.model.singletons.MemoryStorageManager
import de.taltenex.model.tracking.BrazeManager
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.model.utils.UrlUtils
import de.taltenex.model.utils.Utils
import de.taltenex.model.utils.specification.BuildConfigSpecification
import de.taltenex.model.utils.timber.CrashlyticsTree
import de.taltenex.model.utils.timber.TimberLoggerTree
import de.taltenex.view.views.BonusCardWidget

import javax.inject.Inject
import javax.inject.Named

import okhttp3.Cache

import timber.log.Timber

@HiltAndroidApp
class MainApplication : Hilt_MainApplication(), ImageLoaderFactory {

    @Inject
    lateinit var appLifecycleObserver: AppLifecycleObserver

    @Inject
    lateinit var brazeManager: BrazeManager

    @Inject
    lateinit var cookieJar: ClearableCookieJar

    @Inject
    @field:Named("retrofitCache")
    lateinit var retrofitCache: Cache

    /**
     * Opened on first use; AppModule hands the same instance to the injected DAOs.
     */
    val database: AppDatabase by lazy {
        // Room applies the chain of listed migrations that leads from the stored schema version to
        // the current one. No destructive fallback is configured, so a stored version that no
        // chain reaches makes the first open throw.
        Room.databaseBuilder(this, AppDatabase::class.java, "taltenex.db")
            .addMigrations(
                AppDatabase.MIGRATION0102,
                AppDatabase.MIGRATION0203,
                AppDatabase.MIGRATION0304,
                AppDatabase.MIGRATION0405,
                AppDatabase.MIGRATION0506,
                AppDatabase.MIGRATION0607,
                AppDatabase.MIGRATION0708,
            )
            .build()
    }

    /**
     * Built on the first request, after Hilt has injected the cookie jar and the cache.
     */
    private val restService: RestService by lazy {
        RestService(this, UrlUtils.getBaseUrl(this), retrofitCache, cookieJar)
    }

    /**
     * Every call goes through the same lazily built RestService, passing this context and the
     * cache flag unchanged.
     */
    fun getRestApi(ignoreCache: Boolean): RestApi = restService.getRestApi(this, ignoreCache)

    companion object {
        // Assigned during construction, before onCreate runs. Code reading it that early gets the
        // object, but the lateinit injected fields are still unset until super.onCreate.
        lateinit var instance: MainApplication
            private set
    }

    init {
        instance = this
    }

    private fun plantTimberTree() {
        if (BuildConfigSpecification.isDebug()) {
            Timber.plant(TimberLoggerTree(this))
        }
    }

    private fun setupCrashlytics() {
        // This consent key defaults to true when it was never stored, so the Crashlytics tree and
        // crash collection are on until the user turns them off.
        if (SharedPrefManager.getBooleanFromPreferencesById(
                this@MainApplication,
                "PRIVACY_CAT_13",
                true)) {
            Timber.plant(CrashlyticsTree())

            // Record Crash Event if any happened
            if (FirebaseCrashlytics.getInstance().didCrashOnPreviousExecution()) {
                Timber.d("Crash did happened last time")
                BadEventManager.getInstance().saveBadEventTime()
            }
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        }
        // This consent key defaults to false, so analytics and performance collection stay off
        // until the user opts in. Both switches are written on every start, whichever value is
        // stored.
        val isTrackingEnabled = SharedPrefManager.getBooleanFromPreferencesById(
            this@MainApplication, "PRIVACY_CAT_11", false)
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(isTrackingEnabled)
        FirebasePerformance.getInstance().isPerformanceCollectionEnabled = isTrackingEnabled
    }

    /**
     * Coil uses this for its shared loader. The SVG decoder lets SVG sources decode alongside
     * bitmaps, and crossfade fades images in when they load.
     */
    override fun newImageLoader(): ImageLoader =
        ImageLoader.Builder(this)
            .components {
                add(SvgDecoder.Factory())
            }.crossfade(true).build()

    override fun onCreate() {
        // Braze is configured and enabled before super.onCreate, which is where Hilt injects the
        // fields. So this block cannot use the injected brazeManager and only reads the key and
        // endpoint from resources.
        val brazeConfig = BrazeConfig.Builder().run {
            setApiKey(Utils.getBrazeApiKey(this@MainApplication))
            setCustomEndpoint(getString(R.string.com_braze_custom_endpoint))
            setIsSdkAuthenticationEnabled(true)
            build()
        }
        Braze.disableDelayedInitialization(this)
        Braze.configure(this@MainApplication, brazeConfig)
        Braze.enableSdk(this)
        super.onCreate()

        // The legacy singletons are read through getInstance() from here on, BadEventManager
        // already by setupCrashlytics below.
        BadEventManager.createInstance(this)
        DeviceManager.createInstance(this)
        AppRateManager.createInstance(this)
        MemoryStorageManager.createInstance()
        FeatureCommunicationManager.createInstance(this)
        BrazeDeeplinkHandler.setBrazeDeeplinkHandler(EFBrazeDeeplinkHandler())
        // The push SDK posts to the "push" channel and opens the links of its "deeplinkUrl" actions.
        MceNotifier().setupNotificationSettings(this)
        MceNotificationActionRegistry.registerNotificationAction(this, "deeplinkUrl", DeeplinkUrlAction())
        // only needed if you want to track sessions, news feed events, push notifications and/or in-app messages
        registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
        // In debug builds with crash consent, both the logger tree and the Crashlytics tree are
        // planted, so each Timber call reaches both.
        plantTimberTree()
        setupCrashlytics()
        // Runs after the singletons exist, since the widget update may read them.
        BonusCardWidget.updateWidgets(this@MainApplication)
        // Must follow super.onCreate, because appLifecycleObserver is a lateinit field that Hilt
        // sets there.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
    }
}
