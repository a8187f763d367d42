/*
 * Declares the Retrofit endpoints the app calls; RestService builds an implementation of them
 * through Retrofit.create. Every method takes its request path through @Url, so Retrofit resolves
 * a relative path against the client's base URL and uses an absolute URL as given. Apart from
 * getHead, each call returns an Observable of Retrofit's Result, which delivers HTTP error
 * statuses and transport failures as items rather than as stream errors. ResponseCheck in this
 * package turns a missing response, or a status of 400 or above, into a RetrofitException error.
 */
package de.taltenex.model.backend

import com.google.gson.JsonObject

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

import io.reactivex.Observable

import retrofit2.Call
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface RestApi {

    companion object {
        private const val ACCEPT_JSON = "Accept: application/json"
        private const val CONTENT_TYPE_JSON = "Content-Type: application/json"
        private const val CONTENT_TYPE_FORM = "Content-Type: application/x-www-form-urlencoded"
    }

    /**
     * The JsonObject body is written by the Gson converter that RestService installs.
     */
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @POST
    fun getLoginData(@Url relativePath: String, @Body body: JsonObject): Observable<Result<LoginData>>

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @POST
    fun getGuestIdentity(@Url relativePath: String): Observable<Result<LoginData>>

    /**
     * DELETE with no body; any reply content is parsed as ResponseData.
     */
    @DELETE
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    fun logout(@Url relativePath: String): Observable<Result<ResponseData>>

    /**
     * Result<Any> leaves the reply untyped, so Gson maps whatever JSON arrives to generic maps,
     * lists or primitives.
     */
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @POST
    fun cleanupCart(@Url relativePath: String): Observable<Result<Any>>

    @GET
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    fun getPerson(@Url relativePath: String): Observable<Result<PersonProfileData>>

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @POST
    fun updatePerson(@Url relativePath: String, @Body body: JsonObject): Observable<Result<ResponseData>>

    /**
     * Despite its get prefix, this sends a PUT that carries the JsonObject body.
     */
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @PUT
    fun getPassword(@Url relativePath: String, @Body body: JsonObject): Observable<Result<ResponseData>>

    @GET
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    fun getSearchStatistic(@Url relativePath: String): Observable<Result<SearchStatisticData>>

    /**
     * Shares SearchResultData with getProductData; the two calls differ only in the path the
     * caller passes.
     */
    @GET
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    fun getProductsBySearchTermDetail(@Url relativePath: String): Observable<Result<SearchResultData>>

    @GET
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    fun getProductData(@Url relativePath: String): Observable<Result<SearchResultData>>

    @GET
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    fun getShipmodesAndCosts(@Url relativePath: String): Observable<Result<ShipModesData>>

    @GET
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    fun getCatalogTree(@Url relativePath: String): Observable<Result<CatalogGroupData>>

    @GET
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    fun getCategoryTopLevel(@Url relativePath: String): Observable<Result<CatalogGroupData>>

    @GET
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    fun getSeoInfo(@Url relativePath: String): Observable<Result<SeoUrlData>>

    @GET
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    fun getEspotData(@Url relativePath: String): Observable<Result<EspotData>>

    /**
     * The String body goes through the Gson converter, since RestService adds no other converter.
     */
    @GET
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    fun getVersion(@Url relativePath: String): Observable<Result<String>>

    @GET
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    fun getThemeList(@Url relativePath: String): Observable<Result<ThemeWorldData>>

    @GET
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    fun getFeed(@Url relativePath: String): Observable<Result<FeedData>>

    @GET
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    fun getOrderList(@Url relativePath: String): Observable<Result<OrderHistoryData>>

    @GET
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    fun getOrderDetail(@Url relativePath: String): Observable<Result<OrderDetailData>>

    @GET
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    fun getShoppingCart(@Url relativePath: String): Observable<Result<ShoppingCartData>>

    /**
     * This and the other cart edits below reply with the whole updated ShoppingCartData, not just
     * a status.
     */
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @PUT
    fun updateItemSizeOnCard(@Url relativePath: String, @Body body: JsonObject): Observable<Result<ShoppingCartData>>

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @POST
    fun addToCart(@Url relativePath: String, @Body body: JsonObject?): Observable<Result<ShoppingCartData>>

    /**
     * Removal is a PUT with a body rather than a DELETE.
     */
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @PUT
    fun removeFromCart(@Url relativePath: String, @Body body: JsonObject?): Observable<Result<ShoppingCartData>>

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @PUT
    fun wcaUserMerge(@Url relativePath: String, @Body body: JsonObject?): Observable<Result<ResponseData>>

    @GET
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    fun getAutoSuggest(@Url relativePath: String): Observable<Result<SearchAutoSuggestData>>

    @GET
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    fun getWishlist(@Url relativePath: String): Observable<Result<WishlistData>>

    /**
     * Adding an item uses PUT, while createWishlist uses POST; both reply with WishlistData.
     */
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @PUT
    fun addToWishlist(@Url relativePath: String, @Body body: JsonObject): Observable<Result<WishlistData>>

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @POST
    fun createWishlist(@Url relativePath: String, @Body body: JsonObject): Observable<Result<WishlistData>>

    /**
     * DELETE with no body, so the path is the only input; the reply is the resulting WishlistData.
     */
    @DELETE
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    fun removeFromWishlist(@Url relativePath: String): Observable<Result<WishlistData>>

    @GET
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    fun getEmployeeState(@Url relativePath: String): Observable<Result<ResponseData>>

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @POST
    fun getGameDiscountCode(@Url relativePath: String, @Body body: JsonObject?): Observable<Result<GameDiscountData>>

    /**
     * Expects a top-level JSON array, which is read into an ArrayList of Faq.
     */
    @GET
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    fun getFaq(@Url relativePath: String): Observable<Result<ArrayList<Faq>>>

    @FormUrlEncoded
    @Headers(CONTENT_TYPE_FORM)
    @POST
    fun checkOrderBillingForm(@Url relativePath: String, @Field("excMsgForm") excMsgForm: String, @Field("orderId") orderId: String): Observable<Result<Unit>>

    /**
     * POST with no body, parsed as ResponseData.
     */
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @POST
    fun releasePendingPayment(@Url relativePath: String): Observable<Result<ResponseData>>

    @GET
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    fun getFeatureToggles(@Url relativePath: String): Observable<Result<FeatureToggleSetData>>

    /**
     * Register and delete reply with ResponseData2, while createBonusCard replies with
     * BonusCardData; all three take only a path.
     */
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @PUT
    fun registerBonusCard(@Url relativePath: String): Observable<Result<ResponseData2>>

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @PUT
    fun createBonusCard(@Url relativePath: String): Observable<Result<BonusCardData>>

    @DELETE
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    fun deleteBonusCard(@Url relativePath: String): Observable<Result<ResponseData2>>

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @GET
    fun getPromotionCodes(@Url relativePath: String): Observable<Result<PromotionCodeResult>>

    /**
     * The nullable JsonObject is the request body for the code being added.
     */
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @POST
    fun addPromotionCode(@Url relativePath: String, @Body promotionCode: JsonObject?): Observable<Result<ResponseData>>

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @DELETE
    fun deletePromotionCode(@Url relativePath: String): Observable<Result<ResponseData>>

    /**
     * Only Accept is set here, unlike the other calls, and the parameter is named path instead of
     * relativePath.
     */
    @Headers(ACCEPT_JSON)
    @GET
    fun getRecommendation(@Url path: String): Observable<Result<RecommendationData>>

    /**
     * Reads a top-level JSON array of strings.
     */
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @GET
    fun getUserSegmentIds(@Url path: String): Observable<Result<ArrayList<String>>>

    /**
     * Reads a top-level JSON array of UserSegmentMappingData objects.
     */
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @GET
    fun getUserSegmentMapping(@Url path: String): Observable<Result<ArrayList<UserSegmentMappingData>>>

    /**
     * HEAD returns headers only, and Retrofit requires Void as its body type. As a plain Call, it
     * runs through execute or enqueue rather than RxJava, and an error status comes back inside
     * the Response instead of a Result.
     */
    @HEAD
    fun getHead(@Url url: String): Call<Void>

}
