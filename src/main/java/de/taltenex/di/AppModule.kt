/*
 * Wires the application-wide object graph for Hilt: each method turns a Context, an API client or
 * another binding into one shared instance, mostly by binding a repository interface to an
 * implementation over TaltenexApi. Bindings build on each other, so asking for
 * AppLifecycleObserver first pulls in ConnectivityMonitor, which needs SessionManager, which in
 * turn needs CookieHandler, and that one needs the cookie jar and web cookie store defined here.
 * Local storage comes from two sources: SharedPreferences-backed stores built from the context,
 * and DAOs taken from the single AppDatabase held by MainApplication. Media playback gets a
 * size-capped disk cache and a shared buffer allocator.
 */
package de.taltenex.di

import android.app.AlarmManager
import android.content.Context
import android.net.ConnectivityManager

import androidx.annotation.OptIn
import androidx.core.content.ContextCompat
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.CacheEvictor
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.upstream.DefaultAllocator

import com.franmontiel.persistentcookiejar.ClearableCookieJar
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import de.taltenex.MainApplication
import de.taltenex.common.Constants
import de.taltenex.data.delegate.DeeplinkHandler
import de.taltenex.data.delegate.DeeplinkHandlerInterface
import de.taltenex.data.delegate.ProfileDeeplinkRouter
import de.taltenex.data.remote.AuthApi
import de.taltenex.data.remote.CustomerApi
import de.taltenex.data.remote.TaltenexApi
import de.taltenex.data.remote.interceptor.SessionConfigInterceptor
import de.taltenex.features.cart.data.remote.repository.CartRepositoryImpl
import de.taltenex.features.cart.domain.repository.CartRepository
import de.taltenex.features.core.common.AppLifecycleObserver
import de.taltenex.features.core.common.AppStateManager
import de.taltenex.features.core.common.ChromiumWebCookieStore
import de.taltenex.features.core.common.ConnectivityMonitor
import de.taltenex.features.core.common.CookieHandler
import de.taltenex.features.core.common.WebCookieStore
import de.taltenex.features.core.data.local.TrackingUserIdManager
import de.taltenex.features.customer.data.local.repository.CustomerLoginDataRepositoryImpl
import de.taltenex.features.customer.data.remote.repository.CustomerRepositoryImpl
import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository
import de.taltenex.features.customer.domain.repository.CustomerRepository
import de.taltenex.features.deeplink.data.remote.repository.DeeplinkRepositoryImpl
import de.taltenex.features.deeplink.domain.DeeplinkFinder
import de.taltenex.features.deeplink.domain.repository.DeeplinkRepository
import de.taltenex.features.feature_toggle.domain.repository.FeatureToggleConfigRepository
import de.taltenex.features.feed.data.local.store.OrderSeenStore
import de.taltenex.features.feed.data.local.store.SharedPrefsOrderSeenStore
import de.taltenex.features.feed.data.remote.repository.FeedRepositoryImpl
import de.taltenex.features.feed.domain.repository.FeedRepository
import de.taltenex.features.game.data.remote.repository.GameRepositoryImpl
import de.taltenex.features.game.domain.repository.GameRepository
import de.taltenex.features.login.data.remote.repository.LoginRepositoryImpl
import de.taltenex.features.login.domain.repository.LoginRepository
import de.taltenex.features.order_status.data.remote.repository.OrderRepositoryImpl
import de.taltenex.features.order_status.domain.repository.OrderRepository
import de.taltenex.features.page_navigation.data.remote.repository.PageNavigationRepositoryImpl
import de.taltenex.features.page_navigation.domain.repository.PageNavigationRepository
import de.taltenex.features.product.data.remote.repository.ProductRepositoryImpl
import de.taltenex.features.product.domain.repository.ProductRepository
import de.taltenex.features.product_categories.data.remote.repository.CategoryRepositoryImpl
import de.taltenex.features.product_categories.domain.repository.CategoryRepository
import de.taltenex.features.profile.presentation.SettingsConfiguration
import de.taltenex.features.promotion_code.data.repository.PromotionCodeRepositoryImpl
import de.taltenex.features.promotion_code.domain.repository.PromotionCodeRepository
import de.taltenex.features.recommendation.data.remote.repository.RecommendationRepositoryImpl
import de.taltenex.features.recommendation.domain.repository.RecommendationRepository
import de.taltenex.features.search.data.remote.repository.SearchRepositoryImpl
import de.taltenex.features.search.domain.model.LastSearchPhrases
import de.taltenex.features.search.domain.repository.SearchRepository
import de.taltenex.features.search_suggestion.data.remote.repository.SearchSuggestionRepositoryImpl
import de.taltenex.features.search_suggestion.domain.repository.SearchSuggestionRepository
import de.taltenex.features.share.data.remote.repository.ShareRepositoryImpl
import de.taltenex.features.share.domain.repository.ShareRepository
import de.taltenex.features.themeworld.data.local.repository.NotificationRepositoryImpl
import de.taltenex.features.themeworld.data.local.store.NotifyDataStore
import de.taltenex.features.themeworld.data.local.store.SharedPrefsNotifyDataStore
import de.taltenex.features.themeworld.data.remote.repository.ThemeWorldCmsRouterRepositoryImpl
import de.taltenex.features.themeworld.data.remote.repository.ThemeWorldRepositoryImpl
import de.taltenex.features.themeworld.domain.repository.NotificationRepository
import de.taltenex.features.themeworld.domain.repository.ThemeWorldCmsRouterRepository
import de.taltenex.features.themeworld.domain.repository.ThemeWorldRepository
import de.taltenex.features.tracking.data.remote.CommandersActApi
import de.taltenex.features.tracking.data.remote.repository.UserSegmentsRepositoryImpl
import de.taltenex.features.tracking.domain.repository.UserSegmentsRepository
import de.taltenex.features.wishlist.data.local.service.WishlistReminderService
import de.taltenex.features.wishlist.data.local.store.SharedPrefsWishlistReminderStore
import de.taltenex.features.wishlist.data.local.store.WishlistReminderStore
import de.taltenex.features.wishlist.data.remote.repository.WishlistReminderRepositoryImpl
import de.taltenex.features.wishlist.data.remote.repository.WishlistRepositoryImpl
import de.taltenex.features.wishlist.domain.repository.WishlistReminderRepository
import de.taltenex.features.wishlist.domain.repository.WishlistRepository
import de.taltenex.model.database.AppDatabase
import de.taltenex.model.database.dao.OrderSeenDao
import de.taltenex.model.database.dao.PromotionCodeDao
import de.taltenex.model.database.dao.SearchDao
import de.taltenex.model.promotionCode.manager.LocalPromotionCodeManager
import de.taltenex.model.promotionCode.store.PromotionCodeStore
import de.taltenex.model.promotionCode.store.SharedPrefsPromotionCodeStore
import de.taltenex.model.singletons.SessionManager
import de.taltenex.model.tracking.BrazeManager
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.model.utils.Utils
import de.taltenex.model.utils.configuration.EFRemoteConfigManager

import java.io.File

import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppModule {
    /**
     * getSystemService returns null when the service is not available, so the binding is typed
     * AlarmManager?. Consumers such as provideWishlistReminderService must ask for the nullable
     * type and handle null themselves.
     */
    @Provides
    @Singleton
    fun provideAlarmManager(@ApplicationContext appContext: Context): AlarmManager? {
        return ContextCompat.getSystemService(appContext, AlarmManager::class.java)
    }

    /**
     * Every argument is itself a singleton binding, so this observer shares the same
     * SessionConfigInterceptor, NotifyDataStore and ConnectivityMonitor instances that other
     * classes receive. Building it forces the ConnectivityMonitor chain, and through that chain
     * SessionManager and CookieHandler, to be created first.
     */
    @Provides
    @Singleton
    fun provideAppLifecycleObserver(
        @ApplicationContext appContext: Context,
        trackingManager: TrackingManager,
        appStateManager: AppStateManager,
        userSegmentsRepository: UserSegmentsRepository,
        connectivityMonitor: ConnectivityMonitor,
        notifyDataStore: NotifyDataStore,
        sessionConfigInterceptor: SessionConfigInterceptor,
    ): AppLifecycleObserver {
        return AppLifecycleObserver(
            context = appContext,
            trackingManager = trackingManager,
            appStateManager = appStateManager,
            userSegmentsRepository = userSegmentsRepository,
            connectivityMonitor = connectivityMonitor,
            notifyDataStore = notifyDataStore,
            sessionConfigInterceptor = sessionConfigInterceptor,
        )
    }

    @Provides
    @Singleton
    fun provideAppStateManager(): AppStateManager {
        return AppStateManager()
    }

    /**
     * The evictor is the one SimpleCache receives in provideVideoCache, so changing the constant
     * changes the disk budget of the media folder.
     */
    @OptIn(UnstableApi::class)
    @Provides
    @Singleton
    fun provideCacheEvictor(): CacheEvictor {
        // Once the cache's total size passes the limit, the least recently used spans are evicted
        // first. The limit is 100 * 1024 * 1024 = 104,857,600 bytes.
        return LeastRecentlyUsedCacheEvictor(Constants.EVICTOR_CACHE_SIZE.toLong()) // 100 MB
    }

    /**
     * Repository providers of this shape only wrap TaltenexApi, and each of them is handed the
     * same client instance.
     */
    @Provides
    @Singleton
    fun provideCartRepository(api: TaltenexApi): CartRepository {
        return CartRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideCategoryRepository(api: TaltenexApi): CategoryRepository {
        return CategoryRepositoryImpl(api)
    }

    /**
     * ConnectivityMonitor depends on SessionManager and CustomerRepository, and
     * AppLifecycleObserver depends on ConnectivityMonitor. A new binding that led from
     * SessionManager back to ConnectivityMonitor would form a cycle, which Dagger rejects at
     * compile time unless it is broken with Provider or Lazy.
     */
    @Provides
    @Singleton
    fun provideConnectivityMonitor(
        @ApplicationContext context: Context,
        sessionManager: SessionManager,
        customerRepository: CustomerRepository
    ): ConnectivityMonitor {
        // Unlike provideAlarmManager, the result is cast with as, so a null from getSystemService
        // throws at injection time instead of being passed on.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return ConnectivityMonitor(
            connectivityManager = connectivityManager,
            sessionManager = sessionManager,
            customerRepository = customerRepository,
        )
    }

    /**
     * CookieHandler receives both the HTTP cookie jar and the WebCookieStore, and SessionManager
     * later receives this handler. This is the one provider in the class that brings the two
     * cookie sources together.
     */
    @Provides
    @Singleton
    fun provideCookieHandler(
        @ApplicationContext context: Context,
        cookieJar: ClearableCookieJar,
        webCookieStore: WebCookieStore
    ): CookieHandler {
        return CookieHandler(
            appContext = context,
            cookieJar = cookieJar,
            webCookieStore = webCookieStore,
        )
    }

    @Provides
    @Singleton
    fun provideCookieJar(
        @ApplicationContext appContext: Context,
    ): ClearableCookieJar {
        // SetCookieCache keeps cookies in memory, while SharedPrefsCookiePersistor writes the
        // persistent ones to SharedPreferences, so non-session cookies survive a restart. The
        // ClearableCookieJar type exposes clear and clearSession for resetting them.
        return PersistentCookieJar(
            SetCookieCache(),
            SharedPrefsCookiePersistor(appContext)
        )
    }

    @Provides
    @Singleton
    fun provideCustomerLoginDataRepository(
        @ApplicationContext context: Context,
    ): CustomerLoginDataRepository {
        return CustomerLoginDataRepositoryImpl(context = context)
    }

    @Provides
    @Singleton
    fun provideCustomerRepository(customerApi: CustomerApi): CustomerRepository {
        return CustomerRepositoryImpl(customerApi)
    }

    /**
     * The same instance MainApplication.database hands to the legacy code.
     */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext appContext: Context): AppDatabase {
        // The Hilt application context is the Application object, so this cast succeeds only while
        // MainApplication is the app's Application class; any other class, such as a test
        // application, throws ClassCastException here. All three DAO providers below read from
        // this one database.
        return (appContext as MainApplication).database
    }

    @OptIn(UnstableApi::class)
    @Provides
    @Singleton
    fun provideDatabaseProvider(@ApplicationContext context: Context): DatabaseProvider {
        // Media3 keeps the SimpleCache index in this SQLite-backed provider, which is separate
        // from AppDatabase.
        return StandaloneDatabaseProvider(context)
    }

    @Provides
    @Singleton
    fun provideDeeplinkFinder(deeplinkRepository: DeeplinkRepository): DeeplinkFinder {
        return DeeplinkFinder(deeplinkRepository)
    }

    /**
     * Exposed only as DeeplinkHandlerInterface, so injection never hands out the concrete
     * DeeplinkHandler. The parameter named repository is passed on as configRepository.
     */
    @Provides
    @Singleton
    fun provideDeeplinkHandler(
        deeplinkFinder: DeeplinkFinder,
        trackingManager: TrackingManager,
        repository: FeatureToggleConfigRepository,
        customerLoginDataRepository: CustomerLoginDataRepository,
        sessionManager: SessionManager,
        profileDeeplinkRouter: ProfileDeeplinkRouter,
    ): DeeplinkHandlerInterface {
        return DeeplinkHandler(
            deeplinkFinder = deeplinkFinder,
            trackingManager = trackingManager,
            configRepository = repository,
            customerLoginDataRepository = customerLoginDataRepository,
            sessionManager = sessionManager,
            profileDeeplinkRouter = profileDeeplinkRouter
        )
    }

    /**
     * Besides the API, the deeplink repository receives TrackingUserIdManager, which is the same
     * singleton that SessionConfigInterceptor gets.
     */
    @Provides
    @Singleton
    fun provideDeeplinkRepository(
        api: TaltenexApi,
        trackingUserIdManager: TrackingUserIdManager,
    ): DeeplinkRepository {
        return DeeplinkRepositoryImpl(api, trackingUserIdManager)
    }

    /**
     * The manager builds its own LocalPromotionCodeManager when the remote config changes the
     * expire date.
     */
    @Provides
    @Singleton
    fun provideEFRemoteConfigManager(
        @ApplicationContext context: Context,
        localPromotionCodeManager: LocalPromotionCodeManager,
    ): EFRemoteConfigManager {
        return EFRemoteConfigManager(context)
    }

    @Provides
    @Singleton
    fun provideFeedRepository(api: TaltenexApi): FeedRepository {
        return FeedRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideGameRepository(
        @ApplicationContext appContext: Context,
        api: TaltenexApi,
    ): GameRepository {
        return GameRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideGson(): Gson {
        // setLenient lets this shared Gson accept JSON that strict parsing rejects, such as
        // unquoted names or single-quoted strings. Every class that injects Gson gets this lenient
        // instance.
        return GsonBuilder()
            .setLenient()
            .create()
    }

    @Provides
    @Singleton
    fun provideLastSearchPhrases(@ApplicationContext context: Context): LastSearchPhrases {
        // The LAST_SEARCHES preference is read once, when the singleton is first created. Null or
        // blank entries are dropped, and a null result becomes an empty list; for example, stored
        // entries "shoes", " " and "" leave only "shoes". Later preference writes do not reach
        // this instance through this provider.
        val searchPhrases =
            SharedPrefManager
                .getStringListFromPreferences(context, "LAST_SEARCHES", emptySet())
                ?.filter { !it.isNullOrBlank() } ?: emptyList()
        return LastSearchPhrases(searchPhrases)
    }

    /**
     * The manager reads the promotion code DAO from MainApplication.database, the instance behind
     * promotionCodeDao.
     */
    @Provides
    @Singleton
    fun provideLocalPromotionCodeManager(
        @ApplicationContext context: Context,
        promotionCodeDao: PromotionCodeDao,
    ): LocalPromotionCodeManager {
        return LocalPromotionCodeManager(context)
    }

    /**
     * Login goes through AuthApi, a separate client from TaltenexApi.
     */
    @Provides
    @Singleton
    fun provideLoginRepository(authApi: AuthApi): LoginRepository {
        return LoginRepositoryImpl(authApi)
    }

    @Provides
    @Singleton
    fun provideNotificationRepository(store: NotifyDataStore): NotificationRepository {
        return NotificationRepositoryImpl(store)
    }

    @Provides
    @Singleton
    fun provideNotifyDataStore(@ApplicationContext context: Context): NotifyDataStore {
        return SharedPrefsNotifyDataStore(context)
    }

    /**
     * The method name speaks of order history, but the binding is OrderRepository, so callers
     * inject that type.
     */
    @Provides
    @Singleton
    fun provideOrderHistoryRepository(api: TaltenexApi): OrderRepository {
        return OrderRepositoryImpl(api)
    }

    /**
     * Each DAO provider reuses the AppDatabase singleton rather than opening another database.
     */
    @Provides
    @Singleton
    fun provideOrderSeenDao(database: AppDatabase): OrderSeenDao = database.orderSeen()

    /**
     * This store is SharedPreferences-backed, unlike the OrderSeenDao above, which uses the Room
     * database. Both are bound, so a consumer picks one by the type it injects.
     */
    @Provides
    @Singleton
    fun provideOrderSeenStore(@ApplicationContext context: Context): OrderSeenStore =
        SharedPrefsOrderSeenStore(context)

    @Provides
    @Singleton
    fun providePageNavigationRepository(api: TaltenexApi): PageNavigationRepository {
        return PageNavigationRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideProductRepository(api: TaltenexApi): ProductRepository {
        return ProductRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun providePromotionCodeDao(database: AppDatabase): PromotionCodeDao = database.promotionCodes()

    @Provides
    @Singleton
    fun providePromotionCodeRepository(@ApplicationContext context: Context): PromotionCodeRepository {
        return PromotionCodeRepositoryImpl(context = context)
    }

    /**
     * Like the order-seen pair, promotion codes have both a SharedPreferences store here and a
     * Room DAO above, bound under different types.
     */
    @Provides
    @Singleton
    fun providePromotionCodeStore(@ApplicationContext context: Context): PromotionCodeStore =
        SharedPrefsPromotionCodeStore(context)

    @Provides
    @Singleton
    fun provideRecommendationRepository(api: TaltenexApi): RecommendationRepository {
        return RecommendationRepositoryImpl(api)
    }

    @Provides
    @Singleton
    @Named("s2sBaseUrl")
    fun provideS2sBaseUrl(
        @ApplicationContext appContext: Context,
    ): String {
        return Utils.getCmsBaseUrl(appContext)
    }

    @Provides
    @Singleton
    fun provideSearchDao(database: AppDatabase): SearchDao = database.search()

    @Provides
    @Singleton
    fun provideSearchRepository(api: TaltenexApi): SearchRepository {
        return SearchRepositoryImpl(api)
    }

    /**
     * Unlike most repositories here, this one also receives the context, passed by name together
     * with the API.
     */
    @Provides
    @Singleton
    fun provideSearchSuggestionRepository(
        @ApplicationContext context: Context,
        api: TaltenexApi
    ): SearchSuggestionRepository {
        return SearchSuggestionRepositoryImpl(
            api = api,
            context = context,
        )
    }

    /**
     * The interceptor gets TrackingUserIdManager and TrackingManager. As a singleton, it is the
     * same instance that AppLifecycleObserver holds.
     */
    @Provides
    @Singleton
    fun provideSessionConfigInterceptor(
        @ApplicationContext context: Context,
        trackingUserIdManager: TrackingUserIdManager,
        trackingManager: TrackingManager,
    ): SessionConfigInterceptor {
        return SessionConfigInterceptor(
            context = context,
            trackingUserIdManager = trackingUserIdManager,
            trackingManager = trackingManager,
        )
    }

    /**
     * SessionManager takes its arguments by position, so their order here must match its
     * constructor. It sits on top of LoginRepository, CustomerLoginDataRepository, CookieHandler
     * and both tracking managers.
     */
    @Provides
    @Singleton
    fun provideSessionManager(
        @ApplicationContext context: Context,
        loginRepository: LoginRepository,
        customerLoginDataRepository: CustomerLoginDataRepository,
        cookieHandler: CookieHandler,
        trackingManager: TrackingManager,
        brazeManager: BrazeManager
    ): SessionManager {
        return SessionManager(
            context,
            loginRepository,
            customerLoginDataRepository,
            cookieHandler,
            trackingManager,
            brazeManager,
        )
    }

    @Provides
    @Singleton
    fun provideSettingsConfiguration(@ApplicationContext context: Context): SettingsConfiguration {
        // The lambda defers Utils.getCountryCode until SettingsConfiguration invokes it. Each call
        // therefore reads the current country code rather than one frozen at creation, unlike
        // s2sBaseUrl.
        return SettingsConfiguration { Utils.getCountryCode(context) }
    }

    @Provides
    @Singleton
    fun provideShareRepository(api: TaltenexApi): ShareRepository =
        ShareRepositoryImpl(api)

    @Provides
    @Singleton
    fun provideThemeWorldCmsRouterRepository(
        api: TaltenexApi
    ): ThemeWorldCmsRouterRepository {
        return ThemeWorldCmsRouterRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideThemeWorldRepository(api: TaltenexApi): ThemeWorldRepository {
        return ThemeWorldRepositoryImpl(api)
    }

    /**
     * Segments come from the CommandersActApi rather than the main TaltenexApi.
     */
    @Provides
    @Singleton
    fun provideUserSegmentsRepository(
        api: CommandersActApi,
    ): UserSegmentsRepository {
        return UserSegmentsRepositoryImpl(
            api,
        )
    }

    @OptIn(UnstableApi::class)
    @Provides
    @Singleton
    fun provideVideoAllocator(): DefaultAllocator {
        // Passing true turns on trim-on-reset, so resetting the allocator releases its spare
        // buffers. Allocations come in segments of the library's default size, and as a singleton
        // the allocator is one pool shared by every class that injects it.
        return DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE)
    }

    @OptIn(UnstableApi::class)
    @Provides
    @Singleton
    fun provideVideoCache(
        @ApplicationContext context: Context,
        databaseProvider: DatabaseProvider,
        evictor: CacheEvictor
    ): SimpleCache {
        // SimpleCache locks its directory, and a second instance on the same folder throws, so the
        // singleton scope keeps exactly one cache over cacheDir/media. That folder is inside the
        // app's cache directory, which the system may clear when storage runs low, while the
        // evictor caps its total size.
        return SimpleCache(
            File(context.cacheDir, "media"),
            evictor,
            databaseProvider
        )
    }

    /**
     * CookieHandler receives this WebCookieStore instance, so cookie operations on the web side go
     * through ChromiumWebCookieStore.
     */
    @Provides
    @Singleton
    fun provideWebCookieStore(): WebCookieStore {
        return ChromiumWebCookieStore()
    }

    /**
     * Reminder data goes through TaltenexApi here, while reminder scheduling is handled in
     * WishlistReminderService below.
     */
    @Provides
    @Singleton
    fun provideWishlistReminderRepository(api: TaltenexApi): WishlistReminderRepository {
        return WishlistReminderRepositoryImpl(api)
    }

    /**
     * The service receives the nullable AlarmManager from provideAlarmManager unchanged, along
     * with the SharedPreferences-backed reminder store.
     */
    @Provides
    @Singleton
    fun provideWishlistReminderService(
        @ApplicationContext appContext: Context,
        alarmManager: AlarmManager?,
        wishlistReminderStore: WishlistReminderStore
    ): WishlistReminderService {
        return WishlistReminderService(
            appContext,
            alarmManager,
            wishlistReminderStore
        )
    }

    /**
     * This singleton is the same store instance that provideWishlistReminderService passes to the
     * service.
     */
    @Provides
    @Singleton
    fun provideWishlistReminderStore(@ApplicationContext context: Context): WishlistReminderStore {
        return SharedPrefsWishlistReminderStore(context)
    }

    @Provides
    @Singleton
    fun provideWishlistRepository(api: TaltenexApi): WishlistRepository {
        return WishlistRepositoryImpl(api)
    }
}
