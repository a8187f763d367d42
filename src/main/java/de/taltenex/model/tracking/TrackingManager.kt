/*
 * Builds tracking events from maps of page, user, device and deeplink data and sends them through
 * TCServerSide, but only while TrackingConsentHandler allows tracking. Page views
 * (sendBffViewData, sendItemViewEvent) become the companion's currentViewTrackingData. Later
 * click, cart, search and login events copy page and environment fields from that view through
 * restoreFromViewTracking or restoreFromViewTrackingAny. Legacy string-map events run
 * sendCustomData or sendElementClickData, then sendData, trackEventIfAllowed, trackEvent and
 * sendEvent on IO coroutines. Events passed to logEvent join a rolling debug list published
 * through trackingData. Consent flags live in a SparseBooleanArray filled by initConsent and
 * persisted by saveConsent, and blockTracking pauses the legacy paths for a fixed time.
 */
package de.taltenex.model.tracking

import android.any.TAG
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.SparseBooleanArray

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.zentatix.lib.consent.TCConsent
import com.zentatix.lib.consent.TCPrivacyCallbacks
import com.zentatix.lib.core.TCDebug
import com.zentatix.lib.core.TCDynamicStore
import com.zentatix.lib.core.TCUser
import com.zentatix.lib.serverside.TCServerSide
import com.zentatix.lib.serverside.events.TCAddToCartEvent
import com.zentatix.lib.serverside.events.TCAddToWishlistEvent
import com.zentatix.lib.serverside.events.TCCustomEvent
import com.zentatix.lib.serverside.events.TCLoginEvent
import com.zentatix.lib.serverside.events.TCPageViewEvent
import com.zentatix.lib.serverside.events.TCRemoveFromCartEvent
import com.zentatix.lib.serverside.events.TCSearchEvent
import com.zentatix.lib.serverside.events.TCViewItem
import com.zentatix.lib.serverside.events.base.TCEvent

import dagger.hilt.android.qualifiers.ApplicationContext

import de.taltenex.R
import de.taltenex.features.core.common.Stores
import de.taltenex.features.data_layer.presentation.LayerEntryItem
import de.taltenex.features.deeplink.domain.model.Deeplink
import de.taltenex.features.deeplink.domain.model.PageType
import de.taltenex.features.tracking.data.builder.TCPurchaseEventBuilder
import de.taltenex.features.tracking.data.builder.TcEventBuilder
import de.taltenex.features.tracking.data.local.DataMapper
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.model.utils.UrlUtils
import de.taltenex.model.utils.Utils
import de.taltenex.model.utils.specification.BuildConfigSpecification
import de.taltenex.tracking.s2s.DeeplinkResolutionGate

import java.util.Calendar
import java.util.LinkedList
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import timber.log.Timber

/**
 * Created once by Hilt. It registers itself in init as the TCConsent callback target, and the
 * privacy callbacks near the end only write log lines. init also stores the object for the
 * companion's getInstance.
 */
@Singleton
class TrackingManager @Inject constructor(
    @ApplicationContext private val context: Context,
    @Suppress("MemberVisibilityCanBePrivate") val consentHandler: TrackingConsentHandler,
    private val deeplinkResolutionGate: DeeplinkResolutionGate,
) : TCPrivacyCallbacks {

    /**
     * Holds the newest logged events: at most NUMBER_OF_TRACKING_ENTRIES plus one, because
     * logEvent keeps the last 15 and appends one. It is posted with postValue, so logEvent can
     * update it from any thread.
     */
    val trackingData: MutableLiveData<List<HashMap<String, *>>> = MutableLiveData(emptyList())
    /**
     * Consumed by the first sendAdClickEvent call, which sets it to false. No further ad_click
     * event goes out until something sets it back to true.
     */
    var sendAdClick: Boolean = true
    /**
     * Replaced as a whole by updateCustomerTrackingData. updateTcUserData copies every entry onto
     * TCUser, and the "userinformation" entry is also copied into event maps.
     */
    private var customerTrackingData: Map<String, String> = mapOf()
    /**
     * Never mutated in place. logEvent builds a new list under dataLock and assigns it here.
     */
    private var data: List<HashMap<String, *>> = ArrayList()
    private val dataLock = Any()
    /**
     * Keyed by the consent category ids in the companion. SparseBooleanArray.get returns false for
     * an id that was never set, so an unset category counts as denied.
     */
    private val consent = SparseBooleanArray()
    /**
     * Fixed iteration order for initConsent, saveConsent, saveConsentFromPopUp and
     * updateTcUserData: necessary, then analyse, then marketing.
     */
    private val consentKeys = LinkedList(listOf(ID_NECESSARY, ID_ANALYSE, ID_MARKETING))
    /**
     * Read and cleared only by checkTracking, together with fromDeeplink.
     */
    var fromBackground: Boolean = false
    var fromDeeplink: Boolean = false
    /**
     * Cache for getAdvertiserId. Play services is queried only while this still equals
     * ADVERTISER_FALLBACK_ID.
     */
    private var advertiserId = ADVERTISER_FALLBACK_ID
    /**
     * Assigned in init, so it is set before any method runs. reset swaps it for a fresh instance.
     */
    private lateinit var serverSide: TCServerSide
    /**
     * Checked only by sendCustomData and sendElementClickData. Page views, item views, cart,
     * wishlist, search, login and purchase events still go out while it is true.
     */
    private var isBlocked = false
    private var deeplinkParams: Deeplink? = null
    private var deeplinkReferrer: String? = null
    /**
     * Set from the first page_type seen after start or after resetSessionBasedTracking, then added
     * as Mix_Landingpage to every later event. clearDeeplinkParams does not clear it.
     */
    private var mixLandingpage: String? = null
    var deeplinkReferrerStartActivity: String? = null
    var isCustomer: Boolean = false
    var isNewCustomer: Boolean = false
    private var userPersonalizedDataSegments: List<String>? = null
    /**
     * One-shot flag. The next page view or element click reports "TRUE" and clears it.
     */
    var returnedFromBackground: Boolean = false
    /**
     * At most one pending unblock. blockTracking cancels any earlier timer before it schedules a
     * new one.
     */
    private var unblockTrackingTimer: Timer? = null
    var pageType: String = ""
        private set

    /**
     * Debug builds turn on verbose library logging before the server-side client is built.
     */
    init {
        if (BuildConfigSpecification.isDebug()) {
            TCDebug.setDebugLevel(2)
            TCDebug.setNotificationLog(true)
        }
        // buildServerSide also passes the site and privacy ids to TCConsent. That happens before
        // this object registers as its callback.
        serverSide = buildServerSide()
        TCConsent.getInstance().registerCallback(this)
        instance = this
    }


    /**
     * Returns at once. On an IO coroutine it parses the JSON string into a map, then passes it to
     * sendAsyncBffViewData. onSendSucceed receives the enriched map, and only if consent allowed
     * the send.
     */
    fun sendBffViewData(
        trackingDataString: String,
        onSendSucceed: (HashMap<String, Any>)->Unit = {}
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val trackDataMap = DataMapper.jsonStringToMap(trackingDataString)
            sendAsyncBffViewData(
                trackDataMap,
                onSendSucceed
            )
        }

    }
    /**
     * Same as the string overload, but the caller's map itself is enriched. That same map becomes
     * currentViewTrackingData, so the caller should not modify it afterwards.
     */
    fun sendBffViewData(
        map: HashMap<String, Any>,
        onSendSucceed: (HashMap<String, Any>)->Unit={}
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            sendAsyncBffViewData(
                map,
                onSendSucceed
            )
        }
    }

    /**
     * Runs on the caller's thread. When consent is missing, both the execute call and the callback
     * are skipped, so the callback means "sent".
     */
    private fun sendEvent(event: TCEvent, onAfterEventSend: () -> Unit = {}) {
        if (isTrackingAllowed()) {
            timber.log.Timber.tag(TAG)
                .d("sendEvent: ${event::class.java.simpleName} -> ${event.additionalProperties["page_name"]}")
            serverSide.execute(event)
            onAfterEventSend.invoke()
        }
    }

    /**
     * Enriches the page view map in place and sends it as a TCPageViewEvent. It then makes the map
     * the current view for later events and logs it, even when consent blocks the send.
     */
    private suspend fun sendAsyncBffViewData(
        trackingData: HashMap<String, Any>,
        onSendSucceed: (HashMap<String, Any>)->Unit={}
    ){
        val trackData = trackingData
        // Runs first so that the TCUser JSON added below carries the current consent categories,
        // customer data and status.
        updateTcUserData()
        // A map with any "emcs0" entry gets Reco_click "true". All other maps get "false".
        if(trackData["emcs0"] != null){
            trackData["Reco_click"] = "true"
        } else{
            trackData["Reco_click"] = "false"
        }
        if (userDataSegments.isNotBlank()) {
            trackData["DataSegments"] = userDataSegments
        }
        // Deeplink tracking parameters overwrite same-named keys, with each value converted to a
        // string. The parameter map is locked while it is read, as in addDeeplinkParams and
        // addCustomerAndDeviceDataToEvent.
        if (deeplinkParams != null && deeplinkParams?.trackingParameter != null) {
            deeplinkParams?.trackingParameter?.let { map ->
                synchronized(map) {
                    map.onEach { trackData[it.key] = it.value.toString() }
                }
            }
        }
        if (deeplinkReferrer != null) {
            trackData["Referrer"] = deeplinkReferrer!!
        }
        // Kept in the companion so that events built later by sendData carry this page view's
        // timestamp rather than their own.
        tcTimestampMsFromPageView = Calendar.getInstance().timeInMillis.toString()
        trackData["tc_timestamp_ms"] = tcTimestampMsFromPageView

        customerTrackingData["userinformation"]?.let {
            trackData["userinformation"] = it
        }
        trackData["app_version"] = "2026.22.0"
        trackData["sdk_version"] = "2026.22.0"
        trackData["os_version"] = Build.VERSION.RELEASE
        // Reset to "FALSE" first, so a reused map never keeps an earlier "TRUE".
        trackData["returned_from_background"] = "FALSE"
        if (returnedFromBackground) {
            trackData["returned_from_background"] = "TRUE"
            returnedFromBackground = false
        }
        // Suspends on the IO dispatcher. The first successful read is cached for all later events.
        trackData["Advertiser_ID"] = getAdvertiserId()
        // Only the first page view of a session fixes Mix_Landingpage. For example, a first
        // page_type of "home" stays for every later view until resetSessionBasedTracking.
        if (mixLandingpage == null) {
            mixLandingpage = trackData["page_type"]?.toString()
        }
        mixLandingpage?.let { trackData["Mix_Landingpage"] = it }
        trackData["user"] = TCUser.getInstance().jsonObject
        val event = TCPageViewEvent()
        event.additionalProperties.putAll(trackData)
        // Set before sendAdClickEvent. That way the ad_click event takes the non-empty branch and
        // copies this page view's fields.
        currentViewTrackingData = trackData
        @Suppress("UNCHECKED_CAST")
        sendAdClickEvent(trackData as HashMap<String, String>)
        // onSendSucceed is handed to sendEvent, so it never runs when consent is missing.
        sendEvent(event, onAfterEventSend = {onSendSucceed.invoke(trackData)})
        logEvent(event, trackData, System.currentTimeMillis())
    }

    /**
     * Sends asynchronously on IO. It drops blocked keys, wraps the remaining entries in a
     * TCDynamicStore and executes the event if consent allows. onSuccess runs after a 100 ms delay
     * whether or not the event was sent.
     */
    private fun sendEvent(
        event: TCEvent,
        map: HashMap<String, String>,
        onSuccess: () -> Unit = {}
    ) {
        val className = event.javaClass.name.split(".").last()
        timber.log.Timber.tag(TAG).d("sendEvent: $className, ${event.pageName}, ${event.pageType}")
        CoroutineScope(Dispatchers.IO).launch {
            if (isTrackingAllowed()) {
                // Filters a copy, so env_type, TCUser and items stay in the caller's map, which
                // logEvent has already recorded.
                val cleanedMap = removeAllreadyUsedDataFromMap(map)
                val eventData = TCDynamicStore()
                for (entry in cleanedMap) {
                    try {
                        // Values may hold JSON objects even though the map is typed as String
                        val value: Any? = entry.value
                        // JSONObject values, such as the "user" entry from sendLoginEvent, go
                        // through addJsonData. Any other non-String value fails the cast, and that
                        // entry is left out of the event.
                        if (value is JSONObject) {
                            eventData.addJsonData(entry.key, value)
                        } else {
                            eventData.addData(entry.key, (value as String))
                        }
                    } catch (e: Exception) {
                        print(entry)
                    }
                }
                event.addAdditionalProperty(eventData)
                timber.log.Timber.tag(TAG)
                    .d("sendEvent: $className, ${event.pageName}, ${event.pageType}")
                serverSide.execute(event)
            }
            // onSuccess follows this delay in both the allowed and the blocked case.
            delay(100)
            onSuccess.invoke()
        }
    }

    private fun addAdditionalData(map: HashMap<String, String>) {
        when (Utils.getCountryCode(context)) {
            Stores.DE.code -> map["em_campaign_id"] = "1"
            Stores.AT.code -> map["em_campaign_id"] = "2"
            else -> map["em_campaign_id"] = "3"
        }
    }



    /**
     * Copies deeplink tracking parameters as strings and then the saved referrer. It does nothing
     * when no deeplink has been saved.
     */
    private fun addDeeplinkParams(map: HashMap<String, String>) {
        if (deeplinkParams != null && deeplinkParams?.trackingParameter != null) {
            deeplinkParams?.trackingParameter?.let { trackerParams ->
                synchronized(trackerParams) {
                    trackerParams.onEach { map[it.key] = it.value.toString() }
                }
            }
        }
        if (deeplinkReferrer != null) {
            map["Referrer"] = deeplinkReferrer!!
        }
    }

    /**
     * Adds only the customer "userinformation" entry, and only when it is present.
     */
    private fun addDefaultData(map: HashMap<String, String>) {
        customerTrackingData["userinformation"]?.let {
            map["userinformation"] = it
        }
    }

    /**
     * env_country is the upper-cased country code and env_language is the same code unchanged: a
     * code "de" yields "DE" and "de". env_work is "prod" only when the base name counts as the
     * live system.
     */
    private fun addENVData(map: HashMap<String, String>) {
        if (Utils.isUserOnLiveSystem(Utils.getBaseName(context))) {
            map["env_work"] = "prod"
        } else {
            map["env_work"] = "preprod"
        }
        map["env_device"] = "K"
        map["env_country"] = Utils.getCountryCode(context).uppercase(Locale.ROOT)
        map["env_language"] = Utils.getCountryCode(context)
        map["env_host"] = UrlUtils.getBaseUrl(context)
    }

    /**
     * Any country code other than the DE and AT store codes, including an unknown one, gets the
     * third id. Reco_click follows the same "emcs0" rule as page views.
     */
    private fun addEcondaData(map: HashMap<String, String>) {
        when (Utils.getCountryCode(context)) {
            Stores.DE.code -> map["econda_id"] = "APP_DE"
            Stores.AT.code -> map["econda_id"] = "APP_AT"
            else -> map["econda_id"] = "APP_NL"
        }
        if (map["emcs0"] != null) {
            map["Reco_click"] = "true"
        } else {
            map["Reco_click"] = "false"
        }
    }

    /**
     * Depends only on the build type. The choice between live and test tracking keys is made
     * separately in buildServerSide.
     */
    private fun addEnvSystem(map: HashMap<String, String>){
        if(BuildConfigSpecification.isDebug()){
            map["env_system"] = "Test"
        } else{
            map["env_system"] = "Live"
        }
    }

    /**
     * Reads and clears the one-shot returnedFromBackground flag.
     */
    private fun addOpenFromBackgroundData(map: HashMap<String, String>) {
        map["returned_from_background"] = "FALSE"
        if (returnedFromBackground) {
            map["returned_from_background"] = "TRUE"
            returnedFromBackground = false
        }
    }

    private fun addUserSegmentData(map: HashMap<String, String>) {
        if (userDataSegments.isNotBlank()) {
            map["DataSegments"] = userDataSegments
        }
    }

    private fun addVersionData(map: HashMap<String, String>) {
        map["app_version"] = "2026.22.0"
        map["sdk_version"] = "2026.22.0"
        map["os_version"] = Build.VERSION.RELEASE
    }





    /**
     * The site id always comes from resources. Debug builds with live tracking turned off switch
     * the source key and the privacy id to their test resources. As a side effect it re-registers
     * the ids and context with TCConsent, so reset does this too.
     */
    private fun buildServerSide(): TCServerSide {

        var sourceKey: String
        val siteID: Int
        var privacyId: Int

        siteID = context.resources.getInteger(R.integer.TC_SITE_ID)
        sourceKey = context.resources.getString(R.string.TC_SOURCE_KEY)
        privacyId = context.resources.getInteger(R.integer.TC_PRIVACY_ID)

        if (BuildConfigSpecification.isDebug() && !Utils.isLiveTrackingEnabled(context)) {
            sourceKey = context.resources.getString(R.string.TC_TEST_SOURCE_KEY)
            privacyId = context.resources.getInteger(R.integer.TC_TEST_PRIVACY_ID)
        }

        val serverSide = TCServerSide(siteID, sourceKey, context)

        TCConsent.getInstance().setSiteIDPrivacyIDAppContext(siteID, privacyId, context)

        return serverSide
    }

    /**
     * isNewCustomer wins: it gives "Neukunde" whether or not isCustomer is set. Otherwise
     * isCustomer gives "Kunde" and its absence gives "Gastkunde".
     */
    private fun getCustomerStatus(): String {
        val notRegisteredStatus = if (isNewCustomer) "Neukunde" else "Gastkunde"
        var registeredStatus = notRegisteredStatus
        if (isCustomer) {
            registeredStatus = if (isNewCustomer) {
                "Neukunde"
            } else {
                "Kunde"
            }
        }
        return registeredStatus
    }



    private fun isTrackingAllowed(): Boolean {
        val trackingAllowed = consentHandler.isTrackingAllowed()
        return trackingAllowed
    }

    /**
     * Debug builds only. Prints the newest logged entry with its keys sorted, and catches any
     * failure so logging can never break tracking.
     */
    private fun logData() {
        if (BuildConfigSpecification.isDebug()) {
            try {
                val dataMap = data.lastOrNull() ?: return
                val trackList = dataMap.entries.map { entry ->
                    LayerEntryItem(
                        key = entry.key,
                        value = entry.value.toString()
                    )
                }.toMutableList()
                if (trackList.size > 1) {
                    trackList.sortBy { it.key }
                }
                Timber.tag(TAG).d("-")
                Timber.tag(TAG).d("###### Track ######")

                for (element in trackList) {
                    Timber.tag(TAG).d("%s:  %s", element.key, element.value)
                }
            } catch (e: Exception) {
                Timber.tag(TAG).e("error logging track: %s", e.message)
            }
        }
    }


    /**
     * Copies the map, adds the event class, name, JSON and time, and appends the copy to the
     * rolling list under dataLock. For example, with 16 entries stored, takeLast keeps the newest
     * 15 and the new one makes 16 again. Printing happens outside the lock.
     */
    private fun logEvent(event: TCEvent, map: HashMap<String, *>, time: Long) {
        synchronized(dataLock) {
            val logDataMap = HashMap<String, Any?>(map)
            val className = event.javaClass.name.split(".").last()
            Timber.tag(TAG).d("logEvent: $className ($time)")
            logDataMap["eventName"] = event.javaClass.name
            logDataMap["eventHiddenName"] = event.name
            logDataMap["event"] = event.jsonObject.toString()
            logDataMap["eventTime"] = time.toString()
            data = (data.takeLast(NUMBER_OF_TRACKING_ENTRIES) + logDataMap).toMutableList()
            trackingData.postValue(data)
        }
        logData()
    }


    /**
     * Returns a new map without the three keys in blockList. The input map is locked while it is
     * copied.
     */
    private fun removeAllreadyUsedDataFromMap(map: Map<String, String>): HashMap<String, String> {
        val eventData: HashMap<String, String> = hashMapOf()
        val blockList = listOf("env_type", "TCUser", "items")
        synchronized(map) {
            for (entry in map) {
                if (!blockList.contains(entry.key)) {
                    eventData[entry.key] = entry.value
                }
            }
        }
        return eventData
    }




    /**
     * The keys listed in blockList are the ones copied here: page and environment fields from the
     * last view, as strings. They overwrite values already in map, and keys the last view lacks
     * are left untouched.
     */
    private fun restoreFromViewTracking(map: MutableMap<String, String>) {
        val blockList = listOf(
            "tc_timestamp_ms",
            "page_type",
            "page_name",
            "page_cat_id",
            "page_category_path",
            "econda_page_cat_id",
            "app_version",
            "os_version",
            "sdk_version",
            "em_campaign_id",
            "page_cat1",
            "page_cat2",
            "page_cat3",
            "page_cat4",
            "gclid",
            "env_device",
            "env_country",
            "env_host",
            "econda_id",
            "env_work",
            "env_language",
            "env_system"
        )
        for (item in blockList) {
            val value = currentViewTrackingData[item]
            if (value != null) map[(item)] = value.toString()
        }
    }

    /**
     * Same key list as restoreFromViewTracking, but values keep their original types instead of
     * becoming strings.
     */
    private fun restoreFromViewTrackingAny(map: MutableMap<String, Any>) {
        val blockList = listOf(
            "tc_timestamp_ms",
            "page_type",
            "page_name",
            "page_cat_id",
            "page_category_path",
            "econda_page_cat_id",
            "app_version",
            "os_version",
            "sdk_version",
            "em_campaign_id",
            "page_cat1",
            "page_cat2",
            "page_cat3",
            "page_cat4",
            "gclid",
            "env_device",
            "env_country",
            "env_host",
            "econda_id",
            "env_work",
            "env_language",
            "env_system"
        )
        for (item in blockList) {
            val value = currentViewTrackingData[item]
            if (value != null) map[(item)] = value
        }
    }

    /**
     * Sends at most one ad_click per reset of sendAdClick. With no page view stored yet, it takes
     * page_category_path, page_type and page_name from map. Otherwise it copies all current view
     * fields. It logs before sending through the synchronous sendEvent, which checks consent.
     */
    private fun sendAdClickEvent(map: HashMap<String, String>) {
        if(!sendAdClick){
            return
        }
        HashMap(map)
        sendAdClick = false
        val event = TCCustomEvent("ad_click")
        if(currentViewTrackingData.isEmpty()) {
            map["page_category_path"]?.let {
                event.addAdditionalProperty("page_category_path", it)
            }
            map["page_type"]?.let { event.pageType = it }
            event.pageName = map["page_name"]
        }else {
            event.additionalProperties.putAll(currentViewTrackingData)
        }
        logEvent(event, map, System.currentTimeMillis())
        sendEvent(event)
    }

    /**
     * Records the privacy version from resources after each consent save.
     */
    private fun updatePrivacy() {
        SharedPrefManager.saveIntToPreferences(
            context,
            "PRIVACY_VERSION",
            context.resources.getInteger(R.integer.TC_PRIVACY_VERSION)
        )
    }

    /**
     * Puts each granted category under its id as both key and value. With necessary and analyse
     * granted, that gives {"13":"13","11":"11"}. Customer data entries and the computed
     * status_perma are then added to TCUser.
     */
    private fun updateTcUserData(){
        val tcUser = TCUser.getInstance()
        val consentCategories = mutableMapOf<String, String>()
        for (i in consentKeys) {
            if (consent.get(i)) {
                consentCategories[i.toString()] = i.toString()
            }
        }
        tcUser.consentCategories = consentCategories
        for (entry in customerTrackingData) {
            tcUser.addAdditionalProperty(entry.key, entry.value)
        }
        tcUser.addAdditionalProperty("status_perma", getCustomerStatus())
    }

    //bff
    suspend fun addCustomerAndDeviceDataToEvent(map: HashMap<String, Any>) {
        // Adds consent-aware TCUser data, segments, deeplink parameters, referrer,
        // Mix_Landingpage, versions, advertiser id, Reco_click and userinformation to map in
        // place. Unlike sendAsyncBffViewData, it never sets Mix_Landingpage from this map.
        updateTcUserData()
        if (userDataSegments.isNotBlank()) {
            map["DataSegments"] = userDataSegments
        }
        if (deeplinkParams != null && deeplinkParams?.trackingParameter != null) {
            deeplinkParams?.trackingParameter?.let { trackerParams ->
                synchronized(trackerParams) {
                    trackerParams.onEach { map[it.key] = it.value.toString() }
                }
            }
        }
        if (deeplinkReferrer != null) {
            map["Referrer"] = deeplinkReferrer!!
        }
        if (mixLandingpage != null) {
            map["Mix_Landingpage"] = mixLandingpage!!
        }
        map["app_version"] = "2026.22.0"
        map["sdk_version"] = "2026.22.0"
        map["os_version"] = Build.VERSION.RELEASE
        map["Advertiser_ID"] = getAdvertiserId()
        map["Advertiser_ID_Type"] = "advertisingid"
        if (map["emcs0"] != null) {
            map["Reco_click"] = "true"
        } else {
            map["Reco_click"] = "false"
        }
        customerTrackingData["userinformation"]?.let {
            map["userinformation"] = it
        }
        map["user"] = TCUser.getInstance().jsonObject
    }

    /**
     * Enriches the map, then overwrites its page and environment keys with the last view's values.
     */
    suspend fun addDataToEventBff(
        map: HashMap<String, Any>
    ){
        addCustomerAndDeviceDataToEvent(map)
        restoreFromViewTrackingAny(map)
    }

    /**
     * When the incoming "user" entry is a Map holding a String email, TCUser's email is switched
     * to it for this event and then put back to its previous value. The email is also written into
     * the TCUser JSON stored under "user".
     */
    suspend fun bffEventTrackingData(
        map: HashMap<String, Any>
    ){
        val userDataMap = map["user"] as? Map<*, *>
        val newUserEmail = userDataMap?.get("email") as? String
        addCustomerAndDeviceDataToEvent(map)
        val tcUser = TCUser.getInstance()
        val userEmail = tcUser.email
        val setNewUserEmail = newUserEmail != null
        if (newUserEmail != null) {
            TCUser.getInstance().email = newUserEmail
            (map["user"] as? JSONObject)?.put("email", newUserEmail)
        }
        // A missing or non-String event_name gives a custom event with an empty name.
        val eventName = map["event_name"] as? String ?: ""
        val event = TCCustomEvent(eventName)
        event.additionalProperties.putAll(map)
        logEvent(event, map, System.currentTimeMillis())
        sendEvent(
            event,
            onAfterEventSend = {
                // Restore the previous e-mail once the event has been sent
                if (setNewUserEmail) {
                    tcUser.email = userEmail
                }
            }
        )
        if (setNewUserEmail) {
            tcUser.email = userEmail
        }
    }

    /**
     * Blocks the legacy send paths and the deeplink gate. After REMOVE_BLOCKING_AFTER (10 s),
     * unblockTracking runs on the Timer's own thread unless an earlier manual unblock cancelled
     * it.
     */
    fun blockTracking() {
        unblockTrackingTimer?.cancel()
        isBlocked = true
        deeplinkResolutionGate.block()
        timber.log.Timber.tag(TAG).d("blocking tracking")
        unblockTrackingTimer = Timer()
        unblockTrackingTimer!!.schedule(object : TimerTask() {
            override fun run() {
                this@TrackingManager.unblockTracking()
                unblockTrackingTimer = null
            }
        }, REMOVE_BLOCKING_AFTER)
    }

    /**
     * Not from background: returns true and clears fromDeeplink. From background with a deeplink:
     * returns true and clears both flags. From background without one: returns false and clears
     * fromBackground.
     */
    fun checkTracking(): Boolean {
        if (fromBackground) {
            fromBackground = false
            if (fromDeeplink) {
                fromDeeplink = false
                return true
            }
        } else {
            fromDeeplink = false
            return true
        }
        return false
    }

    /**
     * Clears only deeplink state. Mix_Landingpage and the session's landing page stay.
     */
    fun clearDeeplinkParams() {
        deeplinkParams = null
        deeplinkReferrer = null
        deeplinkReferrerStartActivity = null
    }


    /**
     * These privacy callbacks only log. Consent state here changes only through setConsent and
     * initConsent.
     */
    override fun consentCategoryChanged() {
        Timber.d("consentCategoryChanged")
    }

    override fun consentOutdated() {
        Timber.d("consentOutdated")
    }

    override fun consentUpdated(categories: MutableMap<String, String>?) {
        Timber.d("consent\u00a0$categories")
    }

    /**
     * On the IO dispatcher it returns the cached id once a real one has been read. A null id or an
     * exception leaves the fallback in place, so the next call asks Play services again.
     */
    internal suspend fun getAdvertiserId(): String = withContext(Dispatchers.IO) {
        timber.log.Timber.tag(TAG).d("before read advertiserId: $advertiserId")
        if (advertiserId != ADVERTISER_FALLBACK_ID) {
            return@withContext advertiserId
        }
        try {
            advertiserId =
                AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: ADVERTISER_FALLBACK_ID
        } catch (e: Exception) {
            Timber.e("Exception while trying to get advertising info from google: %s", e.message)
        }
        timber.log.Timber.tag(TAG).d("before send advertiserId: $advertiserId")
        return@withContext advertiserId
    }

    fun getConsentKeys(): Iterator<Int> {
        return consentKeys.iterator()
    }

    /**
     * The default applies only when page_type is absent. A present value that is not a String
     * yields "".
     */
    fun getLastViewPageType(default: String): String {
        return currentViewTrackingData.getOrDefault("page_type", default) as? String ?: ""
    }

    /**
     * Read from preferences on every access. A missing value gives "", which callers treat as "no
     * segments".
     */
    val userDataSegments: String
        get() = SharedPrefManager.getStringFromPreferencesById(
            context,
            "RECOMMENDATION_SEGMENT_LABELS",
            ""
        ) ?: ""

    /**
     * Cached only when preferences return a non-empty list. A null or empty result is read again
     * on the next call.
     */
    fun getUserPersonalizedSegments(): List<String> {
        if (userPersonalizedDataSegments.isNullOrEmpty()) {
            userPersonalizedDataSegments = SharedPrefManager.getStringListFromPreferences(
                context,
                "PERSONALIZED_USER_SEGMENTS",
                null
            )?.toList()
        }
        return userPersonalizedDataSegments ?: emptyList()
    }

    /**
     * Necessary is always granted. The other categories come from the "PRIVACY_CAT_<id>"
     * preferences and default to denied.
     */
    fun initConsent() {
        HashMap<String, Any>()
        for (key in getConsentKeys()) {
            if (key != ID_NECESSARY) {
                setConsent(key, SharedPrefManager.getBooleanFromPreferencesById(context, "PRIVACY_CAT_$key", false))
            } else {
                setConsent(key, true)
            }
        }
    }

    /**
     * Shuts down the current server-side client before building a new one from the current
     * resources and debug settings.
     */
    fun reset() {
        serverSide.disableServerSide()
        serverSide = buildServerSide()
    }

    fun resetSessionBasedTracking() {
        mixLandingpage = null
    }

    /**
     * In the config sent to the library, necessary is always "1" and the others are "1" or "0"
     * from consent. Preferences get each category's boolean. The config is pushed to TCConsent
     * only when send is true, and the privacy version is always recorded.
     */
    fun saveConsent(send: Boolean) {
        val sharedConfig = HashMap<String, String>()
        for (key in getConsentKeys()) {
            val keyPrivacyCat = "PRIVACY_CAT_$key"
            if (key != ID_NECESSARY) {
                var isSet = if(consent.get(key)) "1" else "0"
                sharedConfig[keyPrivacyCat] = isSet
            } else {
                sharedConfig[keyPrivacyCat] = "1"
            }
            Timber.d("Save Consent: key [%s] value [%s]", keyPrivacyCat, consent.get(key))
            SharedPrefManager.saveBooleanToPreferences(context, keyPrivacyCat, consent.get(key))
        }
        if (send) {
            Timber.d("send Save Consent")
            TCConsent.getInstance().saveConsent(sharedConfig)
        }
        updatePrivacy()
    }

    /**
     * Same persistence as saveConsent, but the config always goes through the library's pop-up
     * save call.
     */
    fun saveConsentFromPopUp() {
        val sharedConfig = HashMap<String, String>()
        for (key in getConsentKeys()) {
            val keyPrivacyCat = "PRIVACY_CAT_$key"
            if (key != ID_NECESSARY) {
                var isSet = if(consent.get(key)) "1" else "0"
                sharedConfig[keyPrivacyCat] = isSet
            } else {
                sharedConfig[keyPrivacyCat] = "1"
            }
            Timber.d("saveConsentFromPopUp: key [%s] value [%s]",keyPrivacyCat, consent.get(key))
            SharedPrefManager.saveBooleanToPreferences(context, keyPrivacyCat, consent.get(key))
        }
        TCConsent.getInstance()
            .saveConsentFromPopUp(sharedConfig)
        updatePrivacy()
    }

    /**
     * A non-null referrer replaces the stored one. Without one, UNKNOWN_REFERRER is stored only
     * when UNKNOWN_REFERRER_CONDITION_PARAM is present but blank. In every other case the earlier
     * deeplinkReferrer is kept.
     */
    fun saveDeeplinkParams(deeplink: Deeplink, referrer: String?) {
        deeplinkParams = deeplink
        if (referrer != null) {
            deeplinkReferrer = referrer
        } else {
            deeplink.trackingParameter?.let { map ->
                map[UNKNOWN_REFERRER_CONDITION_PARAM]?.let { value ->
                    if (value.isBlank()) {
                        deeplinkReferrer = UNKNOWN_REFERRER
                    }
                }
            }
        }
    }


    /**
     * For links the backend has not resolved: the query parameters of [uri] are its tracking
     * parameters.
     */
    fun saveDeeplinkParams(uri: Uri, referrer: String?) {
        // A parameter that appears several times keeps only its first value. A parameter without a
        // value maps to "".
        val trackingParameter = uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }
        saveDeeplinkParams(
            Deeplink(PageType.EXTERNAL, null, uri.toString(), emptyList(), null, trackingParameter, null, null, false),
            referrer
        )
    }

    /**
     * Enriches the map with addDataToEventBff. The event is executed and logged only when consent
     * allows, unlike page views, which are logged either way.
     */
    suspend fun sendAddToCartEvent(
        map: HashMap<String, Any>,
    ) {
        val event = TCAddToCartEvent()
        addDataToEventBff(map)
        event.additionalProperties.putAll(map)
        if (isTrackingAllowed()) {
            serverSide.execute(event)
            logEvent(event, map, System.currentTimeMillis())
        }
    }

    suspend fun sendAddToWishlistEvent(map: HashMap<String, Any>) {
        val event = TCAddToWishlistEvent()
        addDataToEventBff(map)
        event.additionalProperties.putAll(map)
        if (isTrackingAllowed()) {
            serverSide.execute(event)
            logEvent(event, map, System.currentTimeMillis())
        }
    }

    /**
     * Dropped entirely while tracking is blocked. A non-null pageType overrides the map's
     * page_type, and the map goes through the non-element-click branch of sendData.
     */
    fun sendCustomData(map: HashMap<String, String>, type: String, pageType: String?) {
        if (isBlocked) {
            return
        }
        pageType?.let { map["page_type"] = it }
        CoroutineScope(Dispatchers.IO).launch {
            sendData(map, type, false)
        }
    }

    /**
     * Like sendCustomData, but sendData treats it as an element click, so it gets version,
     * customer and background fields instead of the page fields copied from the last view.
     */
    fun sendElementClickData(
        pageType: String?,
        map: HashMap<String, String>,
        envType: String = "Elementklick"
    ) {
        if (isBlocked) {
            return
        }
        pageType?.let { map["page_type"] = it }
        CoroutineScope(Dispatchers.IO).launch {
            sendData(map, envType, true)
        }
    }

    /**
     * Fills in page fields from the previous view, then this map replaces currentViewTrackingData.
     * The next events therefore copy from the item view. It is logged even when consent blocks the
     * send.
     */
    fun sendItemViewEvent(
        map: HashMap<String, Any>
    ){
        restoreFromViewTrackingAny(map)
        if(map["emcs0"] != null){
            map["Reco_click"] = "true"
        } else{
            map["Reco_click"] = "false"
        }
        val event = TCViewItem()
        event.additionalProperties.putAll(map)
        currentViewTrackingData = map
        if (isTrackingAllowed()) {
            serverSide.execute(event)
        }
        logEvent(event, map, System.currentTimeMillis())
    }


    /**
     * The mail property stays on TCUser after this call. The map carries the last view's page
     * fields and the TCUser JSON, which sendEvent adds as JSON data.
     */
    fun sendLoginEvent(email: String) {
        val event = TCLoginEvent()
        val map = HashMap<String, Any>()
        TCUser.getInstance().addAdditionalProperty("mail", email)
        restoreFromViewTrackingAny(map)
        map.put("user",TCUser.getInstance().jsonObject)
        @Suppress("UNCHECKED_CAST")
        sendEvent(event, map as HashMap<String, String>, {})
    }

    /**
     * A missing page_type becomes the string "null" through toString. The event is logged before
     * the asynchronous, consent-checked send.
     */
    fun sendPurchaseEvent(map: HashMap<String, String>) {
        val event = TCPurchaseEventBuilder()
            .setMap(map)
            .setType("")
            .setPageType(map["page_type"].toString())
            .build()
        logEvent(event, map, System.currentTimeMillis())
        sendEvent(event, map)
    }

    suspend fun sendRemoveFromCartEvent(
        map: HashMap<String, Any>
    ) {
        val event = TCRemoveFromCartEvent()
        addDataToEventBff(map)
        event.additionalProperties.putAll(map)
        if (isTrackingAllowed()) {
            serverSide.execute(event)
            logEvent(event, map, System.currentTimeMillis())
        }
    }

    suspend fun sendRemoveFromWishlistEvent(map: HashMap<String, Any>) {
        val event = TCCustomEvent("remove_from_wishlist")
        addDataToEventBff(map)
        event.additionalProperties.putAll(map)
        if (isTrackingAllowed()) {
            serverSide.execute(event)
            logEvent(event, map, System.currentTimeMillis())
        }
    }

    /**
     * Only the search term and result count reach the debug log. The sent event also carries the
     * last view's page fields.
     */
    fun sendSearchEvent(
        term: String,
        itemCount: Int
    ) {
        val event = TCSearchEvent(term)
        val map = HashMap<String, Any>()
        restoreFromViewTrackingAny(map)
        event.addAdditionalProperty("search_results_number", itemCount)
        event.additionalProperties.putAll(map)
        if (isTrackingAllowed()) {
            serverSide.execute(event)
        }
        logEvent(event, hashMapOf("searchTerm" to term, "search_results_number" to itemCount), System.currentTimeMillis())
    }

    fun setConsent(id: Int, allowed: Boolean) {
        consent.put(id, allowed)
    }

    /**
     * Builds the legacy event map in a fixed order: type, TCUser refresh, environment, system,
     * shop ids, segments and deeplink data. Then come the branch-specific fields, the advertiser
     * id, Mix_Landingpage, TCUser JSON and timestamp.
     */
    private suspend fun sendData(
        map: HashMap<String, String>,
        type: String,
        isElementClick: Boolean = false,
        onSuccess: () -> Unit = {}
    ) {
        map["env_type"] = type
        updateTcUserData()
        addENVData(map)
        addEnvSystem(map)
        addEcondaData(map)
        addUserSegmentData(map)
        addDeeplinkParams(map)
        if (isElementClick) {
            addDefaultData(map)
            addVersionData(map)
            addOpenFromBackgroundData(map)
            currentViewTrackingData["tc_timestamp_ms"]?.let {
                map["tc_timestamp_ms"] = it.toString()
            }
        } else {
            restoreFromViewTracking(map)
        }
        map["Advertiser_ID"] = getAdvertiserId()
        map["Advertiser_ID_Type"] = "advertisingid"
        // The first page_type seen fixes Mix_Landingpage for the session, as in
        // sendAsyncBffViewData.
        if (mixLandingpage == null) {
            mixLandingpage = map["page_type"]
        }
        mixLandingpage?.let {
            map["Mix_Landingpage"] = it
        }
        // Stored as a string for the debug log. removeAllreadyUsedDataFromMap drops the TCUser key
        // before sending.
        map["TCUser"] = TCUser.getInstance().jsonObject.toString()
        // Every legacy event carries the last page view's timestamp, or an empty string before any
        // page view.
        map["tc_timestamp_ms"] = tcTimestampMsFromPageView
        trackEventIfAllowed(map, type, onSuccess)
    }

    /**
     * A missing page_type is passed on as "unknown". The one-shot ad_click check runs before the
     * event itself.
     */
    private fun trackEventIfAllowed(
        map: HashMap<String, String>,
        type: String,
        onSuccess: () -> Unit = {}
    ) {
        val pageType = map["page_type"] ?: "unknown"
        sendAdClickEvent(map)
        trackEvent(pageType, type, map, onSuccess)
    }

    /**
     * The event is logged right away, whether or not consent later allows the asynchronous send.
     */
    private fun trackEvent(
        pageType: String,
        type: String,
        map: HashMap<String, String>,
        onSuccess: () -> Unit
    ) {
        val event =
            TcEventBuilder()
                .setPageType(pageType)
                .setType(type)
                .setMap(map)
                .build()
        event.pageName = map["page_name"]
        logEvent(event, map, System.currentTimeMillis())
        sendEvent(event, map, onSuccess)
    }

    /**
     * Can run on the Timer thread or directly. Cancelling here stops a pending automatic unblock
     * from firing later, and suppressReplay is passed unchanged to the deeplink gate.
     */
    fun unblockTracking(suppressReplay: Boolean = false) {
        timber.log.Timber.tag(TAG).d("unblocking tracking")
        unblockTrackingTimer?.cancel()
        unblockTrackingTimer = null
        isBlocked = false
        deeplinkResolutionGate.unblock(suppressReplay)
    }

    /**
     * Null clears the customer data. updateTcUserData copies it onto TCUser on the next event.
     */
    fun updateCustomerTrackingData(data: Map<String, String>?) {
        customerTrackingData = data ?: mapOf()
    }

    override fun significantChangesInPrivacy() {
        Timber.d("significantChangesInPrivacy")
    }

    companion object {
        /**
         * Shared through the companion. sendAsyncBffViewData and sendItemViewEvent replace it with
         * the map they sent, and many events read from it.
         */
        var currentViewTrackingData: HashMap<String, Any> = hashMapOf()
        const val ID_NECESSARY = 13
        const val ID_ANALYSE = 11
        const val ID_MARKETING = 12
        /**
         * Delay in milliseconds before blockTracking lifts the block automatically.
         */
        const val REMOVE_BLOCKING_AFTER: Long = 10_000
        /**
         * Sentinel compared in getAdvertiserId. While advertiserId equals it, no real id has been
         * read.
         */
        const val ADVERTISER_FALLBACK_ID = "00000000-0000-0000-0000-000000000000"
        const val UNKNOWN_REFERRER = "unknown_deeplink"
        const val UNKNOWN_REFERRER_CONDITION_PARAM = "chn"
        const val NUMBER_OF_TRACKING_ENTRIES = 15
        /**
         * Written by each page view and read by sendData. It stays empty until the first page
         * view.
         */
        var tcTimestampMsFromPageView = ""

        /**
         * The instance Hilt created, for the older classes that are not injected. Like the other
         * legacy singletons, getInstance throws until something has injected the manager.
         */
        private var instance: TrackingManager? = null

        /**
         * The context argument is not used. The method returns whatever instance init stored.
         */
        fun getInstance(context: Context?): TrackingManager = instance!!
    }
}
