package de.taltenex

import androidx.lifecycle.ProcessLifecycleOwner

import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.SvgDecoder

import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig
import com.braze.ui.BrazeDeeplinkHandler
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance

import dagger.hilt.android.HiltAndroidApp

import de.taltenex.features.core.common.AppLifecycleObserver
import de.taltenex.model.receiver.EFBrazeDeeplinkHandler
import de.taltenex.model.singletons.BadEventManager
import de.taltenex.model.tracking.BrazeManager
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.model.utils.Utils
import de.taltenex.model.utils.specification.BuildConfigSpecification
import de.taltenex.model.utils.timber.CrashlyticsTree
import de.taltenex.model.utils.timber.TimberLoggerTree
import de.taltenex.view.views.BonusCardWidget

import javax.inject.Inject

import timber.log.Timber

@HiltAndroidApp
class MainApplication : Hilt_MainApplication(), ImageLoaderFactory {

    @Inject
    lateinit var appLifecycleObserver: AppLifecycleObserver

    @Inject
    lateinit var brazeManager: BrazeManager

    companion object {
        /**
         * This is set in the constructor, so it is available before onCreate runs, unlike the
         * injected fields.
         */
        lateinit var instance: MainApplication
            private set
    }

    init {
        instance = this
    }

    private fun plantTimberTree() {
        if (BuildConfigSpecification.isDebug) {
            Timber.plant(TimberLoggerTree(this))
        }
    }

    private fun setupCrashlytics() {
        // Crash reporting is on unless the user has turned it off (defaults to true). If it is
        // off, no CrashlyticsTree is planted and collection is not enabled here.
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
        // Analytics and performance collection are opt-in (defaults to false) and are set
        // explicitly either way on every start.
        val isTrackingEnabled = SharedPrefManager.getBooleanFromPreferencesById(
            this@MainApplication, "PRIVACY_CAT_11", false)
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(isTrackingEnabled)
        FirebasePerformance.getInstance().isPerformanceCollectionEnabled = isTrackingEnabled
    }

    /**
     * SvgDecoder lets the app-wide Coil loader also decode SVG images.
     */
    override fun newImageLoader(): ImageLoader =
        ImageLoader.Builder(this)
            .components {
                add(SvgDecoder.Factory())
            }.crossfade(true).build()

    override fun onCreate() {
        // Inside run, `this` is the builder, hence this@MainApplication for the context.
        val brazeConfig = BrazeConfig.Builder().run {
            setApiKey(Utils.getBrazeApiKey(this@MainApplication))
            setCustomEndpoint(getString(R.string.com_braze_custom_endpoint))
            setIsSdkAuthenticationEnabled(true)
            build()
        }
        Braze.disableDelayedInitialization(this)
        Braze.configure(this@MainApplication, brazeConfig)
        Braze.enableSdk(this)
        // Hilt injects the @Inject fields during this call, so appLifecycleObserver and
        // brazeManager must not be touched above this line.
        super.onCreate()

        BrazeDeeplinkHandler.setBrazeDeeplinkHandler(EFBrazeDeeplinkHandler())
        // only needed if you want to track sessions, news feed events, push notifications and/or in-app messages
        registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
        plantTimberTree()
        setupCrashlytics()
        BonusCardWidget.updateWidgets(this@MainApplication)
        // This needs the injected observer, so it must stay after super.onCreate().
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
    }
}
