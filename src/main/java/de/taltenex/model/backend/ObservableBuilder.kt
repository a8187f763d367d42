/*
 * Wraps every backend call the app makes in an RxJava Observable that runs the request off the
 * main thread and delivers its result on the Android main thread. Each public method builds a
 * relative store path or a full URL from the current store id, sometimes with a language id or a
 * catalog timestamp, and passes it with any Gson JSON body to the RestApi taken from
 * MainApplication. Almost every chain then goes through ResponseCheck, and on error it records the
 * request method, URL and error details as Crashlytics custom keys before logging a CrashException
 * through Timber. The catalog timestamp is shared state: getCombinedFeed stores it, and the
 * product and search calls read it afterwards.
 */
package de.taltenex.model.backend

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import de.taltenex.MainApplication
import de.taltenex.model.apimodel.BonusCardData
import de.taltenex.model.apimodel.CatalogGroupData
import de.taltenex.model.apimodel.FeatureToggleSetData
import de.taltenex.model.apimodel.FeedData
import de.taltenex.model.apimodel.GameDiscountData
import de.taltenex.model.apimodel.LoginData
import de.taltenex.model.apimodel.OrderDetailData
import de.taltenex.model.apimodel.OrderHistoryData
import de.taltenex.model.apimodel.PersonProfileData
import de.taltenex.model.apimodel.RecommendationData
import de.taltenex.model.apimodel.ResponseData
import de.taltenex.model.apimodel.ResponseData2
import de.taltenex.model.apimodel.SeoUrlData
import de.taltenex.model.apimodel.ShipModesData
import de.taltenex.model.apimodel.ShoppingCartData
import de.taltenex.model.apimodel.WishlistData
import de.taltenex.model.apimodel.articleBenefit.EspotData
import de.taltenex.model.apimodel.faq.Faq
import de.taltenex.model.apimodel.promotionCodes.PromotionCodeResult
import de.taltenex.model.apimodel.search.SearchAutoSuggestData
import de.taltenex.model.apimodel.search.SearchResultData
import de.taltenex.model.apimodel.search.SearchStatisticData
import de.taltenex.model.apimodel.themeworld.ThemeWorldData
import de.taltenex.model.apimodel.tracking.UserSegmentMappingData
import de.taltenex.model.backend.exception.CrashException
import de.taltenex.model.backend.exception.RetrofitException
import de.taltenex.model.utils.SearchProfile
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.model.utils.VersionCheck
import de.taltenex.model.utils.timber.ProductApiProfileType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.adapter.rxjava2.Result
import timber.log.Timber

/**
 * The constructor is private, so instances come only from getInstance, which keeps one per process
 * in the companion object.
 */
class ObservableBuilder private constructor(context: Context) {

    /**
     * Resolved on first use: the application context is cast to MainApplication, so a Context
     * whose application is of another type fails with ClassCastException at that point.
     */
    private val application: MainApplication by lazy { context.applicationContext as MainApplication }
    /**
     * Created lazily from the application on the first request and then reused by every method of
     * this instance.
     */
    private val api: RestApi by lazy { application.getRestApi(false) }

    /**
     * Read from shared preferences on every access rather than cached, so a store change takes
     * effect on the next call; it falls back to "10151" when the key is missing or the lookup
     * returns null.
     */
    private val storeId: String
        get() = SharedPrefManager.getStringFromPreferencesById(application, "STORE_ID", "10151") ?: "10151"

    companion object {

        /**
         * Only one ObservableBuilder is created; the Context passed to the first getInstance call
         * is the one its lazy application property uses.
         */
        private var sInstance: ObservableBuilder? = null
        @SuppressLint("StaticFieldLeak")
        fun getInstance(context: Context): ObservableBuilder {
            if (sInstance == null) {
                sInstance = ObservableBuilder(context)
            }
            return sInstance!!
        }

        /**
         * Catalog timestamp shared by all calls: written only by getCombinedFeed and appended as
         * catalogTimestamp by searchByEAN, searchDetail, getSimpleProductData and getProductData
         * whenever it is neither null nor 0.
         */
        private var sTimestamp: Long? = null
    }

    /**
     * Reads the promotion codes assigned to the current cart, with the language id added for the
     * store.
     */
    fun getPromotionCodes(): Observable<Result<PromotionCodeResult>> {

        // setLangIdToUri appends to the same builder and returns it, so the reassignment on the
        // next line keeps the same object.
        var uri = Uri.parse("wcs/resources/store/$storeId/cart/@self/assigned_promotion_code").buildUpon()
        uri = setLangIdToUri(uri)

        // subscribeOn affects the whole upstream chain wherever it appears, so the request and
        // ResponseCheck both run on the io scheduler; doOnError sits before observeOn, so crash
        // metadata is written on the worker thread before the error reaches the subscriber.
        return api.getPromotionCodes(uri.toString())
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                // The cast yields null for any throwable that is not a RetrofitException, and then
                // only the method and URL are recorded and the status code stays -1.
                Timber.e(CrashException(setCrashMetaData("GET", uri.toString(), it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Assigns a promotion code to the given order through a POST to the same path the GET above
     * reads.
     */
    fun addPromotionCode(orderId: String, promoCode: String): Observable<Result<ResponseData>> {

        var uri = Uri.parse("wcs/resources/store/$storeId/cart/@self/assigned_promotion_code").buildUpon()
        uri = setLangIdToUri(uri)


        // The body carries only the order id and the code; it is not passed to the crash metadata,
        // so only the URL is recorded on failure.
        val params = JsonObject().apply {
            addProperty("orderId", orderId)
            addProperty("promoCode", promoCode)
        }

        return api.addPromotionCode(uri.toString(), params)
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("POST", uri.toString(), it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The code is placed into the path as given, without Uri encoding.
     */
    fun deletePromotionCode(promotionCode: String): Observable<Result<ResponseData>> {
        var uri = Uri.parse("wcs/resources/store/$storeId/cart/@self/assigned_promotion_code/$promotionCode").buildUpon()
        uri = setLangIdToUri(uri)

        return api.deletePromotionCode(uri.toString())
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("DELETE", uri.toString(), it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Uses a full https URL rather than a store-relative path, and the id is concatenated into the
     * query as given.
     */
    fun getUserSegmentsIds(id: String): Observable<Result<ArrayList<String>>> {
        val uri = Uri.parse("https://api.commander1.com/api/dms/segmentation/segments?site=YOUR_SITE_ID&tcid=" + id + "&token=YOUR_DMS_TOKEN").buildUpon()
        return api.getUserSegmentIds(uri.toString())
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("GET", uri.toString(), it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same kind of full URL as getUserSegmentsIds, without a per-user id, returning the list of
     * segment mappings.
     */
    fun getUserSegmentsMapping(): Observable<Result<ArrayList<UserSegmentMappingData>>> {
        val uri = Uri.parse("https://api.commander1.com/api/dms/segmentation/segments/list?site=YOUR_SITE_ID&token=YOUR_DMS_TOKEN").buildUpon()
        return api.getUserSegmentMapping(uri.toString())
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("GET", uri.toString(), it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * FAQ content comes from the mapp path, with the language id chosen by store.
     */
    fun loadFaq(): Observable<Result<ArrayList<Faq>>> {
        var uri = Uri.parse("mapp/resources/store/$storeId/content/faqs").buildUpon()
        uri = setLangIdToUri(uri)

        return api.getFaq(uri.toString())
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("GET", uri.toString(), it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Credentials go only in the JSON body; the crash metadata gets just the endpoint string, so
     * they are not written to Crashlytics keys.
     */
    fun login(email: String, password: String): Observable<Result<LoginData>> {
        val endpoint = "wcs/resources/store/$storeId/loginidentity?responseFormat=json&updateCookies=true"
        val params = JsonObject().apply {
            addProperty("logonId", email)
            addProperty("logonPassword", password)
        }

        return api.getLoginData(endpoint, params)
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("POST", endpoint, it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Ends the session through a DELETE on the same loginidentity resource used by login.
     */
    fun logout(): Observable<Result<ResponseData>> {
        val endpoint = "wcs/resources/store/$storeId/loginidentity/@self?responseFormat=json&updateCookies=true"
        return api.logout(endpoint)
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("DELETE", endpoint, it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Creates a guest identity; the request carries no body.
     */
    fun guestLogin(): Observable<Result<LoginData>> {
        val endpoint = "wcs/resources/store/$storeId/guestidentity?updateCookies=true"
        return api.getGuestIdentity(endpoint)
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("POST", endpoint, it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * This chain has no ResponseCheck: the raw response body, or null when the Result holds no
     * response, is mapped through VersionCheck.fromValue.
     */
    fun getVersion(): Observable<VersionCheck> {
        return api.getVersion("mapp/resources/api/checkVersion")
            .map { VersionCheck.fromValue(it.response()?.body()) }
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("GET", "mapp/resources/api/checkVersion", it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The EAN is placed into the path as given; the language id is not added here.
     */
    fun searchByEAN(ean: String): Observable<Result<SearchResultData>> {
        val uri = Uri.parse("mapp/resources/store/$storeId/productview/byEAN/$ean").buildUpon()
        // Added only after getCombinedFeed has stored a non-null, non-zero timestamp.
        if (ObservableBuilder.sTimestamp != null && ObservableBuilder.sTimestamp != 0L)
            uri.appendQueryParameter("catalogTimestamp", ObservableBuilder.sTimestamp.toString())

        return api.getProductsBySearchTermDetail(uri.toString())
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("GET", uri.toString(), it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Builds a paged product search; categoryId may hold several ids separated by commas, and
     * facets and orderBy are optional.
     */
    fun searchDetail(searchTerm: String, categoryId: String? = null, facets: ArrayList<String>? = null, orderBy: String? = "", pageNumber: Int, searchProfile: SearchProfile): Observable<Result<SearchResultData>> {
        // The search term is Uri-encoded, so spaces and slashes in it cannot split the path.
        val uri = Uri.parse("search/resources/store/$storeId/productview/bySearchTerm/${Uri.encode(searchTerm)}").buildUpon()
        uri.appendQueryParameter("pageNumber", pageNumber.toString())
        // The page size is fixed, so pageNumber counts pages of 24 results.
        uri.appendQueryParameter("pageSize", "24")
        // Any profile other than the three listed adds no profileName parameter.
        when (searchProfile) {
            SearchProfile.DETAILS -> uri.appendQueryParameter("profileName", "EF_findProductsBySearchTerm_Details")
            SearchProfile.DETAILS_TW -> uri.appendQueryParameter("profileName", "EF_findProductsBySearchTerm_DetailsTW")
            SearchProfile.RELAXED -> uri.appendQueryParameter("profileName", "EF_findProductsBySearchTerm_Details_relaxed")
            else -> {}
        }
        // Filter
        if (!categoryId.isNullOrEmpty() || facets != null || orderBy != null) {
            // orderBy defaults to "" rather than null, so the enclosing check passes by default
            // and each filter is tested again here.
            if (!categoryId.isNullOrEmpty()) {
                // Each id becomes its own repeated parameter: "12,34" gives categoryId=12 and
                // categoryId=34.
                val categoryIds = categoryId.split(",")
                for (id in categoryIds) {
                    uri.appendQueryParameter("categoryId", id)
                }
            }

            // Every facet string is appended as a separate facet parameter in list order; a null
            // or empty list adds none.
            if (facets != null && facets.size > 0) {
                var i = 0
                while (i < facets.size) {
                    uri.appendQueryParameter("facet", facets[i])
                    i++
                }
            }

            // An empty orderBy, including the default, adds no orderBy parameter.
            if (!orderBy.isNullOrEmpty()) uri.appendQueryParameter("orderBy", orderBy)
        }

        // Appended last so the timestamp follows the filter parameters.
        if (ObservableBuilder.sTimestamp != null && ObservableBuilder.sTimestamp != 0L)
            uri.appendQueryParameter("catalogTimestamp", ObservableBuilder.sTimestamp.toString())

        return api.getProductsBySearchTermDetail(uri.toString())
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("GET", uri.toString(), it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Reads search statistics for the store with the language id appended.
     */
    fun getSearchStatistic(): Observable<Result<SearchStatisticData>> {
        var uri = Uri.parse("wcs/resources/store/$storeId/searchstatistics/data").buildUpon()
        uri = setLangIdToUri(uri)

        return api.getSearchStatistic(uri.toString())
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("GET", uri.toString(), it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Builds a full external URL with the widget id and part number inlined, asking for 15 results
     * starting at 0.
     */
    fun getEcondaProductRecommendation(widgetId: Int, partNumber: String): Observable<Result<RecommendationData>> {

        // partNumber is concatenated as given, without encoding.
        val url = "https://widgets.crosssell.info/eps/crosssell/recommendations/YOUR_ACCOUNT_ID.do?aid=YOUR_ACCOUNT_ID&type=cs&wid=$widgetId&csize=15&start=0&widgetdetails=true&pid=$partNumber"
        return api.getRecommendation(url)
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("GET", url, it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same request as getEcondaProductRecommendation without the pid parameter.
     */
    fun getEcondaGeneralRecommendation(widgetId: Int): Observable<Result<RecommendationData>> {

        val url = "https://widgets.crosssell.info/eps/crosssell/recommendations/YOUR_ACCOUNT_ID.do?aid=YOUR_ACCOUNT_ID&type=cs&wid=$widgetId&csize=15&start=0&widgetdetails=true"
        return api.getRecommendation(url)
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("GET", url, it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Keyword suggestions for the Uri-encoded term, with the store id passed as a query parameter
     * instead of in the path.
     */
    fun getAutoSuggest(searchTerm: String) : Observable<Result<SearchAutoSuggestData>> {

        val endPoint = "webapp/wcs/stores/servlet/KeywordSuggestData?searchTerm=${Uri.encode(searchTerm)}&storeId=$storeId&suggestType=keywords"

        return api.getAutoSuggest(endPoint)
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("GET", endPoint, it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same servlet pattern as getAutoSuggest but the ExtendedSuggestData servlet with
     * suggestType=extended, decoded into the same data type.
     */
    fun getAutoSuggestCategories(searchTerm: String) : Observable<Result<SearchAutoSuggestData>> {

        val endPoint = "webapp/wcs/stores/servlet/ExtendedSuggestData?searchTerm=${Uri.encode(searchTerm)}&storeId=$storeId&suggestType=extended"

        return api.getAutoSuggest(endPoint)
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("GET", endPoint, it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The caller builds the whole registration body; this method only chooses the endpoint and the
     * error handling.
     */
    fun register(params: JsonObject): Observable<Result<ResponseData>> {
        val endpoint = "wcs/resources/store/$storeId/person/?updateCookies=true"
        return api.updatePerson(endpoint, params)
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("POST", endpoint, it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends the caller's JSON body as a PUT to the current person resource.
     */
    fun getPassword(params: JsonObject): Observable<Result<ResponseData>> {
        val endpoint = "wcs/resources/store/$storeId/person/@self"
        return api.getPassword(endpoint, params)
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("PUT", endpoint, it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Reads employee info for the logged-in user.
     */
    fun getEmployeeState(): Observable<Result<ResponseData>> {
        val endpoint = "wcs/resources/store/$storeId/employee/@self/info"
        return api.getEmployeeState(endpoint)
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("GET", endpoint, it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The order id is sent both in the endpoint query and as an argument to the api call; the
     * result carries no body type.
     */
    fun checkGuestMailForm(form: String, orderId: String): Observable<Result<Unit>> {
        val endpoint = "OrderBilling?&storeId=$storeId&orderId=$orderId"
        return api.checkOrderBillingForm(endpoint, form, orderId)
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("POST", endpoint, it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Top-level catalog tree for the store, decoded into CatalogGroupData like getCatalogTree.
     */
    fun getCategoryTopLevel(): Observable<Result<CatalogGroupData>> {
        val endpoint = "mapp/resources/store/$storeId/json/topleveltree"
        return api.getCategoryTopLevel(endpoint)
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("GET", endpoint, it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Full catalog tree; same data type as getCategoryTopLevel but a different path.
     */
    fun getCatalogTree(): Observable<Result<CatalogGroupData>> {
        val endpoint = "mapp/resources/store/$storeId/categoryview/@tree"
        return api.getCatalogTree(endpoint)
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("GET", endpoint, it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Appends raw=true to the caller's URL, keeping any query it already has.
     */
    fun getSeoInfo(url: String): Observable<Result<SeoUrlData>> {
        val uri = Uri.parse(url).buildUpon().appendQueryParameter("raw", "true").build().toString()

        return api.getSeoInfo(uri)
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                // The crash metadata records the URL as passed in, without the raw parameter.
                Timber.e(CrashException(setCrashMetaData("GET", url, it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Profile data of the logged-in person.
     */
    fun getPersonSelf(): Observable<Result<PersonProfileData>> {
        val endpoint = "wcs/resources/store/$storeId/person/@self"

        return api.getPerson(endpoint)
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("GET", endpoint, it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * This chain and a few others below subscribe on the computation scheduler instead of io.
     */
    fun getWishlist(): Observable<Result<WishlistData>> {
        val endpoint = "wcs/resources/store/$storeId/wishlist/@self"
        return api.getWishlist(endpoint)
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.computation())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("GET", endpoint, it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Creates a private list with fixed description fields, optionally seeded with items.
     */
    fun createWishlist(itemIds: ArrayList<String>?): Observable<Result<WishlistData>> {
        val endpoint = "wcs/resources/store/$storeId/wishlist/"

        val params = JsonObject().apply {
            addProperty("descriptionName", "Merkzettel")
            addProperty("description", "Merkzettel")
            addProperty("accessSpecifier", "Private")
            addProperty("giftCardAccepted", "false")

            val items = JsonArray()
            // With null ids the body has no item field at all; an empty list gives an empty item
            // array.
            if (itemIds != null) {
                itemIds.forEach {
                    items.add(JsonObject().apply {
                        addProperty("location", "0")
                        addProperty("productId", it)
                        addProperty("quantityRequested", "1")
                    })
                }
                // Each seeded item gets quantity "1" and location "0".
                add("item", items)
            }
        }

        return api.createWishlist(endpoint, params)
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("POST", endpoint, it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Single-item form that delegates to the list version below.
     */
    fun addToWishlist(wishlistId: String, itemId: String): Observable<Result<WishlistData>> {
        return addToWishlist(wishlistId, listOf(itemId))
    }

    /**
     * Every id becomes one item with quantity "1"; the list id and addItem=true are in the URL.
     */
    private fun addToWishlist(wishlistId: String, itemIds: List<String>): Observable<Result<WishlistData>> {
        val endpoint = "wcs/resources/store/$storeId/wishlist/$wishlistId?addItem=true"

        val params = JsonObject().apply {
            val items = JsonArray()
            itemIds.forEach {
                items.add(JsonObject().apply {
                    addProperty("productId", it)
                    addProperty("quantityRequested", "1")
                })
            }
            add("item", items)
        }

        return api.addToWishlist(endpoint, params)
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("PUT", endpoint, it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Removes one product, identified by a query parameter, from the given wish list.
     */
    fun removeFromWishlist(wishlistId: String, itemId: String): Observable<Result<WishlistData>> {
        val endpoint = "wcs/resources/store/$storeId/wishlist/$wishlistId?productId=$itemId"

        return api.removeFromWishlist(endpoint)
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("DELETE", endpoint, it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Reads the current cart on the computation scheduler.
     */
    fun getShoppingCart(): Observable<Result<ShoppingCartData>> {
        val endpoint = "wcs/resources/store/$storeId/cart/@self"
        return api.getShoppingCart(endpoint)
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.computation())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("GET", endpoint, it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Posts to the cancel_pending_payment path of the given order.
     */
    fun releasePendingPayment(orderId: String): Observable<Result<ResponseData>> {
        val endpoint = "wcs/resources/store/$storeId/cart/$orderId/cancel_pending_payment"

        return api.releasePendingPayment(endpoint)
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.computation())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("POST", endpoint, it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * orderId is interpolated into the path, so a null value appears there as the text null.
     */
    fun cleanupCart(orderId: String?): Observable<Result<Any>> {
        // Two fixed query flags are always appended to the calculate request.
        var uri = Uri.parse("wcs/resources/store/$storeId/cart/$orderId/calculate").buildUpon()
        uri.appendQueryParameter("x_chkInv", "Y")
        uri.appendQueryParameter("x_remOOS", "N")

        return api.cleanupCart(uri.toString())
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("POST", uri.toString(), it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Each entry of itemIds is a product id, optionally followed by separator and a quantity; all
     * entries go into one orderItem array of a single POST.
     */
    fun createShoppingCart(itemIds: ArrayList<String>?, separator: String, withContinue : Boolean = false): Observable<Result<ShoppingCartData>> {
        val endpoint = "wcs/resources/store/$storeId/cart/"

        // Declared outside the body builder so the error handler can attach the same array to the
        // crash metadata.
        val items = JsonArray()
        val params = JsonObject().apply {
            // The order id field is always "." in this request.
            addProperty("orderId", ".")
            if (itemIds != null) {
                // Appending "1" to the split result gives a fallback second component:
                // "A1_count:3" becomes A1 with quantity "3", while "A1" alone becomes A1 with
                // quantity "1"; any further parts are ignored.
                itemIds.forEach {
                    // a missing quantity defaults to 1
                    val (itemId, quantity) =  it.split(separator) + "1"
                    items.add(JsonObject().apply {
                        addProperty("productId", itemId)
                        addProperty("quantity", quantity)
                    })
                }
                add("orderItem", items)
            }
            // Calculation and inventory validation flags are sent on every add, regardless of the
            // item list.
            addProperty("x_calculateOrder", "1")
            addProperty("x_inventoryValidation", "true")
            // x_continue is only present when the caller asks for it; otherwise the field is left
            // out.
            if (withContinue) {
                addProperty("x_continue", "1")
            }
        }

        return api.addToCart(endpoint, params)
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                // Unlike the other calls, the item array is passed along, so failed adds also
                // record the requested items.
                Timber.e(CrashException(setCrashMetaData("POST", endpoint, it as? RetrofitException, items)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Encodes one item in the separator format createShoppingCart expects: itemId "A1" with
     * quantity 2 becomes "A1_count:2".
     */
    fun addToCart(itemId: String, quantity: Int = 1): Observable<Result<ShoppingCartData>> {
        val separator = "_count:"
        val itemsID = arrayListOf("$itemId${separator}$quantity")
        return createShoppingCart(itemsID, separator)
    }

    /**
     * Passes a prepared list and its separator straight through, with x_continue left off.
     */
    fun addToCart(itemIds: ArrayList<String>?, separator: String): Observable<Result<ShoppingCartData>> {
        return createShoppingCart(itemIds, separator)
    }

    /**
     * Deletes a cart line by its order item id, not by product id.
     */
    fun removeFromCart(itemId: String): Observable<Result<ShoppingCartData>> {
        val endpoint = "wcs/resources/store/$storeId/cart/@self/delete_order_item"

        val params = JsonObject().apply {
            addProperty("orderItemId", itemId)
        }

        return api.removeFromCart(endpoint, params)
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("PUT", endpoint, it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Swaps a cart line for another product in one request: the existing line is set to quantity
     * "0" and a new line with newProductId and the requested quantity is added.
     */
    fun updateItemSizeOnCard(itemId: String, quantity: String, oldProductId: String, newProductId: String): Observable<Result<ShoppingCartData>> {
        val endpoint = "/wcs/resources/store/$storeId/cart/@self/update_order_item"
        val params = JsonObject().apply {
            val items = JsonArray()
            items.add(JsonObject().apply {
                addProperty("orderItemId", itemId)
                addProperty("productId", oldProductId)
                addProperty("quantity", "0")
            })
            // The new line carries a fixed ship mode value and no order item id, since it does not
            // exist in the cart yet.
            items.add(JsonObject().apply {
                addProperty("productId", newProductId)
                addProperty("quantity", quantity)
                addProperty("shipModeI", "10651")
            })
            add("orderItem", items)
            addProperty("x_doInventory", "N")
            addProperty("x_calculateOrder", "1")
        }

        return api.updateItemSizeOnCard(endpoint, params)
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("PUT", endpoint, it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Changes only the quantity of an existing line, using the same api method and
     * update_order_item path as updateItemSizeOnCard.
     */
    fun updateItemAmountOnCard(itemId: String, quantity: String): Observable<Result<ShoppingCartData>> {
        val endpoint = "/wcs/resources/store/$storeId/cart/@self/update_order_item"
        val params = JsonObject().apply {
            val items = JsonArray()
            items.add(JsonObject().apply {
                addProperty("orderItemId", itemId)
                addProperty("quantity", quantity)
            })
            add("orderItem", items)
            addProperty("x_calculateOrder", "1")
            addProperty("x_calculationUsage", "-1,-2,-5,-6,-7")
        }

        return api.updateItemSizeOnCard(endpoint, params)
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("PUT", endpoint, it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * PART_NUMBER looks the item up by part number in the path; every other profile uses the byId
     * path. The profile's display name is always sent as profileName.
     */
    fun getSimpleProductData(itemId: String, profileName: ProductApiProfileType = ProductApiProfileType.FILTERED): Observable<Result<SearchResultData>> {
        var uri: Uri.Builder = if (profileName == ProductApiProfileType.PART_NUMBER) {
            Uri.parse("search/resources/store/$storeId/productview/$itemId").buildUpon()
        } else {
            Uri.parse("search/resources/store/$storeId/productview/byId/$itemId").buildUpon()
        }
        uri.appendQueryParameter("profileName", profileName.displayName)
        if (ObservableBuilder.sTimestamp != null && ObservableBuilder.sTimestamp != 0L)
            uri.appendQueryParameter("catalogTimestamp", ObservableBuilder.sTimestamp.toString())

        return api.getProductData(uri.toString())
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.computation())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("GET", uri.toString(), it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same request as getSimpleProductData, but each result is paired with the caller's child and
     * timestamp values, passed through unchanged so a subscriber can tell which call a result
     * belongs to.
     */
    fun getProductData(itemId: String, profileName: ProductApiProfileType = ProductApiProfileType.FILTERED, child: SearchResultData? = null, timestamp: String? = null): Observable<Triple<Result<SearchResultData>, SearchResultData?, String?>> {
        var uri: Uri.Builder = if (profileName == ProductApiProfileType.PART_NUMBER) {
            Uri.parse("search/resources/store/$storeId/productview/$itemId").buildUpon()
        } else {
            Uri.parse("search/resources/store/$storeId/productview/byId/$itemId").buildUpon()
        }
        uri.appendQueryParameter("profileName", profileName.displayName)
        if (ObservableBuilder.sTimestamp != null && ObservableBuilder.sTimestamp != 0L)
            uri.appendQueryParameter("catalogTimestamp", ObservableBuilder.sTimestamp.toString())

        // ResponseCheck runs before the result is wrapped, so a rejected response errors out
        // without producing a Triple.
        return api.getProductData(uri.toString())
            .flatMap(ResponseCheck())
            .flatMap { Observable.just(Triple(it,child,timestamp)) }
            .subscribeOn(Schedulers.computation())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("GET", uri.toString(), it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Reads an espot named by benefit in the path, scoped to one product.
     */
    fun getArticleBenefit(benefit: String, productId: String): Observable<Result<EspotData>> {
        var uri = Uri.parse("wcs/resources/store/$storeId/espot/$benefit").buildUpon()
        uri.appendQueryParameter("productId", productId)
        uri.appendQueryParameter("DM_ReqCmd", "ProductDisplay")

        return api.getEspotData(uri.toString())
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("GET", uri.toString(), it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Both flags are written as the text "true" or "false".
     */
    fun getShippingCost(byItems: Boolean, predict: Boolean): Observable<Result<ShipModesData>> {
        val uri = Uri.parse("wcs/resources/store/$storeId/cart/@self/usable_shipmodes").buildUpon()
        uri.appendQueryParameter("byItems", "$byItems")
        uri.appendQueryParameter("predict", "$predict")

        return api.getShipmodesAndCosts(uri.toString())
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("GET", uri.toString(), it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Loads the content feed and also stores the timestamp that later product and search calls
     * send; it must run first for them to include a catalog timestamp.
     */
    fun getCombinedFeed(timestamp: Long? = null): Observable<Result<FeedData>> {
        var uri = Uri.parse("mapp/resources/store/$storeId/content/feed").buildUpon()
        uri = setLangIdToUri(uri)

        // Overwrites the shared timestamp on each call, so passing null clears it for later
        // requests too.
        ObservableBuilder.sTimestamp = timestamp
        // Since sTimestamp was just set to timestamp, this adds the parameter only for a non-null,
        // non-zero value: 0 adds neither catalogTimestamp nor getAll.
        if (timestamp != null && (ObservableBuilder.sTimestamp == null || ObservableBuilder.sTimestamp != 0L))
            uri.appendQueryParameter("catalogTimestamp", timestamp.toString())
        // With no timestamp the feed asks for everything via getAll=true.
        if (timestamp == null)
            uri.appendQueryParameter("getAll", "true")

        return api.getFeed(uri.toString())
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("GET", uri.toString(), it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Category id and store id are both query parameters of a servlet URL.
     */
    fun getThemeList(categoryId: String): Observable<Result<ThemeWorldData>> {
        val endPoint = "webapp/wcs/stores/servlet/CategoryNavigationDisplayJSONView?storeId=$storeId&categoryId=$categoryId"

        return api.getThemeList(endPoint)
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("GET", endPoint, it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Fetches only the first page of at most 50 orders; older orders are not requested.
     */
    fun getOrderList(): Observable<Result<OrderHistoryData>> {
        val endPoint = "wcs/resources/store/$storeId/order/@history?pageSize=50&pageNumber=1"

        return api.getOrderList(endPoint)
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("GET", endPoint, it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The order id goes into the path as given.
     */
    fun getOrderDetail(orderId: String): Observable<Result<OrderDetailData>> {
        val endPoint = "wcs/resources/store/$storeId/order/$orderId"

        return api.getOrderDetail(endPoint)
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("GET", endPoint, it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Assigns the given card number to the current account through a PUT with no body.
     */
    fun registerBonusCard(cardNumber: String): Observable<Result<ResponseData2>> {
        val endPoint = "wcs/resources/store/$storeId/annualcard/$cardNumber/assign"

        return api.registerBonusCard(endPoint)
            .flatMap(ResponseCheck())
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(CrashException(setCrashMetaData("PUT", endPoint, it as? RetrofitException)))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Deactivates the account's card; no card number is sent.
     */
    fun removeBonusCard(): Observable<Result<ResponseData2>> {
        val endPoint = "wcs/resources/store/$storeId/annualcard/deactivate"

        return api.deleteBonusCard(endPoint)
                .flatMap(ResponseCheck())
                .subscribeOn(Schedulers.io())
                .doOnError {
                    Timber.e(CrashException(setCrashMetaData("DELETE", endPoint, it as? RetrofitException)))
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Requests a digital card assignment and decodes the card data from the reply.
     */
    fun createBonusCard(): Observable<Result<BonusCardData>> {
        val endPoint = "/wcs/resources/store/$storeId/annualcard/assignDigital"

        return api.createBonusCard(endPoint)
                .flatMap(ResponseCheck())
                .subscribeOn(Schedulers.io())
                .doOnError {
                    Timber.e(CrashException(setCrashMetaData("PUT", endPoint, it as? RetrofitException)))
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * No ResponseCheck step here: the Result reaches the subscriber as the api returned it, and
     * doOnError fires only for errors raised by the api observable itself.
     */
    fun getFeatureToggles(): Observable<Result<FeatureToggleSetData>> {
        val endPoint = "/wcs/resources/store/$storeId/features"

        return api.getFeatureToggles(endPoint)
                .subscribeOn(Schedulers.io())
                .doOnError {
                    Timber.e(CrashException(setCrashMetaData("GET", endPoint, it as? RetrofitException)))
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The user id goes into the path; the sap id, app key and channel id go in the body.
     */
    fun mergeWCAUser(sapId: String, appKey: String, wcaUserId: String ,wcaChannelId: String): Observable<Result<ResponseData>> {
        val endpoint = "mapp/resources/store/$storeId/wcaaction/user/${wcaUserId}/merge"

        val params = JsonObject().apply {
            addProperty("sapId", sapId)
            addProperty("appKey", appKey)
            addProperty("channelId", wcaChannelId)
        }

        return api.wcaUserMerge(endpoint, params)
                .flatMap(ResponseCheck())
                .subscribeOn(Schedulers.io())
                .doOnError {
                    Timber.e(CrashException(setCrashMetaData("PUT", endpoint, it as? RetrofitException)))
                }
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * The game id is part of the path; the token and app label go in the body.
     */
    fun getGameDiscountCode(firebaseId: String, appLabel: String, gameId: String): Observable<Result<GameDiscountData>> {
        val endpoint = "/wcs/resources/store/$storeId/game/$gameId/play"

        val params = JsonObject().apply {
            addProperty("idToken", firebaseId)
            addProperty("appLabel",appLabel)
        }

        return api.getGameDiscountCode(endpoint, params)
                .flatMap(ResponseCheck())
                .subscribeOn(Schedulers.io())
                .doOnError {
                    Timber.e(CrashException(setCrashMetaData("POST", endpoint, it as? RetrofitException)))
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Store "10152" gets one language id and every other store the other, based on the storeId
     * read at call time.
     */
    private fun setLangIdToUri(uri: Uri.Builder) = if (storeId == "10152") {
        uri.appendQueryParameter("langId", "-1000")     // AT
    } else {
        uri.appendQueryParameter("langId", "-3")   // DE
    }

    /**
     * Writes the request details as Crashlytics custom keys and returns a CrashException with the
     * status code, method and endpoint; keys from an earlier failure stay set unless overwritten.
     */
    private fun setCrashMetaData(method: String, endpoint: String, error: RetrofitException?, itemList : JsonArray? = null): CrashException {

        setCrashlytics("requestMethod", method)
        setCrashlytics("requestUrl", endpoint)

        // -1 remains when there is no RetrofitException or it carries no HTTP status code.
        var code: Int? = -1
        if (error != null) {
            val errorCode = error.code
            if (errorCode != null) {
                code = errorCode
                setCrashlytics("httpStatusCode", errorCode)
            }

            // The first error form wins; error2 is read only when error is null, and it has no
            // parameters key.
            error.error?.let {
                setCrashlytics("errorKey", it.errorKey)
                setCrashlytics("errorMessage", it.errorMessage)
                setCrashlytics("errorParams", it.errorParameters)
            } ?: error.error2?.let {
                setCrashlytics("errorKey", it.errorKey)
                setCrashlytics("errorMessage", it.errorMessage)
            }
            // The item list is recorded only when a RetrofitException is present, not for other
            // throwables.
            itemList?.let {
                setCrashlytics("orderItem", it.toString())
            }
        }
        // Returned rather than thrown; callers pass it to Timber.e.
        return CrashException(code, method, endpoint)
    }

    /**
     * Null values are skipped, so a missing error field does not overwrite a key.
     */
    private fun setCrashlytics(key: String, value: String?) {
        value?.let {
            try {
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.setCustomKey(key, it)
            } catch (error: Error) {
                // Only these two errors, which arise when Crashlytics classes cannot be loaded or
                // initialised, are logged as a warning; any other Error is rethrown.
                if (error is ExceptionInInitializerError || error is NoClassDefFoundError)
                    Timber.w(error, "crashlytics not ready")
                else
                    throw error
            }
        }
    }

    /**
     * Integer values such as the HTTP status are stored as their decimal text through the String
     * overload.
     */
    private fun setCrashlytics(key: String, value: Int) {
        setCrashlytics(key, "$value")
    }
}
