/*
 * Declares the Retrofit service interface the app uses to call its backend for configuration,
 * search, products, wishlist, cart, orders, customer account, game and theme-world content. Most
 * endpoints return their payload wrapped in BffData and send the JSON headers defined in the
 * companion constants. Relative paths resolve against the Retrofit base URL, paths with a leading
 * slash resolve against the host root, and @Url replaces the whole address. Several endpoints
 * carry the WithoutSession marker, which Retrofit exposes to OkHttp interceptors through the
 * request's Invocation tag.
 */
package de.taltenex.data.remote

import de.taltenex.data.remote.interceptor.WithoutSession
import de.taltenex.features.cart.data.remote.dto.CartDto
import de.taltenex.features.cart.domain.model.CartRequestData
import de.taltenex.features.cart.domain.model.Coupon
import de.taltenex.features.core.data.remote.BffData
import de.taltenex.features.core.data.remote.ErrorDto
import de.taltenex.features.deeplink.data.remote.dto.DeeplinkDto
import de.taltenex.features.feature_toggle.data.remote.dto.FeatureToggleConfigDto
import de.taltenex.features.feature_toggle.data.remote.dto.SessionConfigDto
import de.taltenex.features.feature_toggle.data.remote.dto.SessionRequestDto
import de.taltenex.features.game.data.remote.dto.HighScoreDto
import de.taltenex.features.game.data.remote.dto.UserDto
import de.taltenex.features.game.domain.model.User
import de.taltenex.features.game.domain.model.UserHighScore
import de.taltenex.features.order_status.data.remote.dto.OrderDto
import de.taltenex.features.page_navigation.data.remote.dto.PageNavigationParentDto
import de.taltenex.features.product.data.remote.dto.ProductDetailDto
import de.taltenex.features.product_categories.data.remote.dto.CategoryDto
import de.taltenex.features.profile.domain.model.ForgotPasswordBodyDto
import de.taltenex.features.recommendation.data.remote.dto.RecommendationDto
import de.taltenex.features.search.data.remote.dto.SearchResultDto
import de.taltenex.features.search_suggestion.data.remote.dto.SearchSuggestionDto
import de.taltenex.features.share.common.ProductShareType
import de.taltenex.features.share.data.remote.dto.ProductShareDto
import de.taltenex.features.themeworld.data.remote.dto.DataDto
import de.taltenex.features.themeworld.data.remote.dto.ThemeWorldIdDto
import de.taltenex.features.wishlist.data.remote.dto.WishlistDto
import de.taltenex.features.wishlist.data.remote.dto.WishlistReminderDto
import de.taltenex.features.wishlist.domain.model.AddToWishlistData
import de.taltenex.features.wishlist.domain.model.WishlistProductUpdate

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.QueryName
import retrofit2.http.Url

/**
 * Retrofit builds the implementation at runtime, and every call is a suspend function. Methods
 * returning a parsed body such as BffData throw HttpException on a non-2xx status. Methods
 * returning Response hand back the status and let the caller inspect it.
 */
interface TaltenexApi {

    /**
     * The constants must be compile-time constants because annotation arguments only accept those.
     */
    companion object {
        private const val CONTENT_TYPE_JSON = "Content-Type: application/json"
        private const val ACCEPT_JSON = "Accept: application/json"
    }

    /**
     * This and the other WithoutSession endpoints are marked this way so that an interceptor can
     * recognise them from the annotation alone.
     */
    @WithoutSession
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @GET("config")
    suspend fun getFeatureToggleConfig(): BffData<FeatureToggleConfigDto>?

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @POST("config/session")
    suspend fun getSessionConfig(@Body request: SessionRequestDto): BffData<SessionConfigDto>?

    @WithoutSession
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @GET("page-navigation")
    suspend fun getProfilePageNavigation(): BffData<PageNavigationParentDto>?

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @GET("search/suggest")
    suspend fun getAutoSuggestions(@Query("query") query: String? = null): BffData<SearchSuggestionDto>

    /**
     * Takes no input and reuses the suggestion DTO, so the same parsing serves both popular terms
     * and typed suggestions.
     */
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @GET("search/suggest/popular")
    suspend fun getSearchStatistic(): BffData<SearchSuggestionDto>

    @WithoutSession
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @GET("product")
    suspend fun getProduct(
        @Query("variantId") variantId: String? = null,
        @Query("optionId") optionId: String? = null,
        @Query("skuSizeCode") skuSizeCode: String? = null,
        @Query("categoryId") categoryId: String? = null,
    ): BffData<ProductDetailDto>

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @GET("product/list")
    suspend fun getProducts(@Query("variantIds") variantIds: List<String>): BffData<List<ProductDetailDto>>

    /**
     * The reminder has its own endpoint, so it can be fetched without loading the full wishlist.
     */
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @GET("wishlist/reminder")
    suspend fun getWishlistReminder(): BffData<WishlistReminderDto>?

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @GET("wishlist")
    suspend fun wishlist(@Query("withProducts") withProducts: Boolean = true): BffData<WishlistDto>?

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @POST("wishlist/add")
    suspend fun addToWishlist(
        @Query("withProducts") withProducts: Boolean = true,
        @Body productList: List<AddToWishlistData>
    ): BffData<WishlistDto>?

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @PATCH("wishlist/update")
    suspend fun updateAtWishlist(
        @Query("withProducts") withProducts: Boolean = true,
        @Body product: WishlistProductUpdate
    ): BffData<WishlistDto>?

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @DELETE("wishlist/delete")
    suspend fun deleteFromWishlist(
        @Query("variantId") variantIds: List<String>,
        @Query("withProducts") withProducts: Boolean = true
    ): BffData<WishlistDto>?

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @GET("orders")
    suspend fun getOrders(): BffData<List<OrderDto>>?

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @GET("orders/own")
    suspend fun getOrderIsOwn(@Query("orderId") orderId: String): Response<Unit>?

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @GET("orders/tracking")
    suspend fun getOrderTracking(@Query("orderId") orderId: String): BffData<Map<String, String>>?

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @GET("orders/history")
    suspend fun getOrderHistory(): Response<Unit>?

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @POST("customer/deactivate")
    suspend fun deactivateAccount(): Response<Unit>?

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @POST("customer/familycard")
    suspend fun createFamilyCard(): Response<Any>?

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @POST("customer/familycard/{number}")
    suspend fun createFamilyCard(@Path("number") number: String): Response<Any>?

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @DELETE("customer/familycard")
    suspend fun deleteFamilyCard(): Response<Any>?

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @GET("search")
    suspend fun search(
        @Query("query") searchTerm: String?,
        @Query("categoryId") categoryId: String? = null,
        @Query("page") page: Int = 1,
        @QueryName filters: String
    ): BffData<SearchResultDto>?

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @GET("search/ean/{ean}")
    suspend fun searchByEan(@Path("ean") ean: String): BffData<SearchResultDto>?

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @GET("search")
    suspend fun searchDeeplink(
        @QueryMap(encoded = true) params: Map<String, String>,
        @Query("page") page: Int = 1,
        @QueryName filters: String
    ): BffData<SearchResultDto>?

    @WithoutSession
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @GET("product/recommendations")
    suspend fun getRecommendation(
        @Query("widgetId") widgetId: Int,
        @Query("userSegments") userSegments: String,
        @Query("optionId") optionIds: List<String>
    ): BffData<RecommendationDto>?

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @GET("router")
    suspend fun getDeeplinkData(
        @Query(value = "url", encoded = true) url: String,
        @Header("X-EF-Euk") euk: String? = null
    ): BffData<DeeplinkDto>?

    @GET("cart")
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    suspend fun getCart(@Query("withProducts") withProducts: Boolean = true): BffData<CartDto>

    /**
     * The body is a list, so several items go in one request. With withProducts left true, the
     * returned cart includes product data. A failed status surfaces as HttpException because the
     * return type is not wrapped in Response.
     */
    @POST("cart/add")
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    suspend fun addToCart(
        @Query("withProducts") withProducts: Boolean = true,
        @Body requestData: List<CartRequestData.Add>,
    ): BffData<CartDto>

    /**
     * Uses PATCH with a list of update entries. The server answers with the whole cart, so callers
     * can replace their state rather than merge it.
     */
    @PATCH("cart/update")
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    suspend fun updateCart(
        @Query("withProducts") withProducts: Boolean = true,
        @Body requestData: List<CartRequestData.Update>,
    ): BffData<CartDto>

    @HTTP(method = "DELETE", path = "cart/delete", hasBody = true)
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    suspend fun removeFromCart(
        @Query("withProducts") withProducts: Boolean = true,
        @Body requestData: List<CartRequestData.Delete>,
    ): BffData<CartDto>

    /**
     * The response body is read as ErrorDto rather than a cart, so callers learn about a rejected
     * coupon from this object and must reload the cart separately to see its effect.
     */
    @POST("cart/coupon")
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    suspend fun addCouponToCart(@Body coupon: Coupon): ErrorDto?

    @WithoutSession
    @GET("categories/display")
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    suspend fun getDisplayCategories(): BffData<List<CategoryDto>>?

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @GET("router/category")
    suspend fun getCategory(
        @Query("hclId") hclId: String? = null,
        @Query("categoryId") categoryId: String? = null,
    ): BffData<CategoryDto>

    /**
     * The enum argument is turned into the query value by Retrofit's string conversion, which by
     * default uses toString and therefore the constant name.
     */
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @GET("product/share")
    suspend fun getProductShare(
        @Query("ids") ids: String,
        @Query("type") type: ProductShareType
    ): BffData<ProductShareDto>

    /**
     * The leading slash makes this path ignore any path segment of the base URL. With a base path
     * of /api/, this goes to /game/username while "cart" goes to /api/cart. The payload type is
     * nullable, so a BffData with no user is valid.
     */
    @GET("/game/username")
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    suspend fun getUserName(): BffData<UserDto?>

    /**
     * Also rooted at the host by its leading slash, like the other game endpoints.
     */
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @GET("/game/username/generate")
    suspend fun generateUsername(): BffData<UserDto>?

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @POST("/game/username/claim")
    suspend fun claimUsername(@Body user: User)

    /**
     * Posts the score object as JSON and expects a HighScoreDto back. It keeps the same host-root
     * path rule as the other game calls.
     */
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @POST("/game/winnerstatus")
    suspend fun saveHighScore(@Body userHighScore: UserHighScore): BffData<HighScoreDto>

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @GET("router/category/theme-world/{targetId}")
    suspend fun getThemeWorldCmsId(@Path("targetId") id: String): BffData<ThemeWorldIdDto>?

    @WithoutSession
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @GET("feed")
    suspend fun getNewsFeed(): BffData<DataDto>?

    @WithoutSession
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @GET("feed/future")
    suspend fun getFutureFeed(): BffData<DataDto>?

    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    @POST("customer/password-reset")
    suspend fun passwordReset(@Body body: ForgotPasswordBodyDto): Response<Unit>

    /**
     * A null page or null filters argument is omitted. A non-null filters string is appended as
     * one value-less query name, which Retrofit percent-encodes because encoded is not set.
     */
    @WithoutSession
    @GET("theme-world")
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    suspend fun getThemeWorld(
        @Query("pageId") id: String,
        @Query("page") page: Int? = null,
        @QueryName filters: String? = null
    ): BffData<DataDto>?

    @WithoutSession
    @GET("theme-world")
    @Headers(CONTENT_TYPE_JSON, ACCEPT_JSON)
    suspend fun getThemeWorldByParam(
        @QueryMap(encoded = true) params: Map<String, String?>,
        @QueryName filters: String? = null
    ): BffData<DataDto>?

    @GET
    suspend fun downloadFile(@Url fileUrl: String): ResponseBody ?
}
