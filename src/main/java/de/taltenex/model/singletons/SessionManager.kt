/*
 * Keeps the app's login session: one StateFlow snapshot of profile data whose loginState drives
 * the derived flags, plus encrypted-preference copies of the bonus card number and first name.
 * Logins started through loginOnce, startNewAppSession or reloginOnce share one in-flight Deferred
 * guarded by loginLock, so concurrent callers join a single login on an IO scope. loginAsync sets
 * LOADING and hands the repository flow to SessionLoginCollector. Logout wipes tokens, stored
 * credentials, tracking, Braze data, cookies and the wishlist, resets the state to FRESH_SESSION
 * and by default logs in again with whatever credentials the repository then returns.
 */
package de.taltenex.model.singletons

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent

import com.zentatix.lib.core.TCUser

import de.taltenex.R
import de.taltenex.activities.MaintenanceActivity
import de.taltenex.common.Resource
import de.taltenex.domain.logger.FirebaseCrashlyticsLogger
import de.taltenex.features.core.common.CookieHandler
import de.taltenex.features.customer.domain.model.CustomerData
import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository
import de.taltenex.features.customer.domain.repository.CustomerRepository
import de.taltenex.features.login.domain.repository.LoginRepository
import de.taltenex.model.tracking.BrazeManager
import de.taltenex.model.tracking.TrackingManager
import de.taltenex.model.utils.BonusCardType
import de.taltenex.model.utils.SharedPrefManager
import de.taltenex.view.views.BonusCardWidget

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The constructor's context is kept public and used directly to start activities; preference and
 * widget work goes through appContext instead.
 */
class SessionManager(
    val context: Context,
    val loginRepository: LoginRepository,
    val customerLoginDataRepository: CustomerLoginDataRepository,
    val cookieHandler: CookieHandler,
    val trackingManager: TrackingManager,
    val brazeManager: BrazeManager
) {

    /**
     * Immutable snapshot of the session; every change goes through _profileState.update with copy,
     * so concurrent updates from different threads are applied atomically. The defaults describe a
     * session with no login yet.
     */
    data class UserProfileDataState(
        val fullName: String = "",
        val firstName: String = "",
        val email: String = "",
        val loginState: LoginState = LoginState.FRESH_SESSION,
        val userDataLoading: Boolean = false,
        val familyCardNumber: String? = null,
        val customerData: CustomerData? = null
    )

    // Message text and type of a snackbar to show
    data class SnackbarMessage(
        val message: String,
        val type: Int
    )

    /**
     * LOADING is set only by loginAsync and makes later loginAsync calls return early; isReady
     * counts only the two LOGGED_IN states.
     */
    enum class LoginState {
        LOADING,
        LOGGED_IN_GUEST,
        LOGGED_IN_USER,
        FRESH_SESSION,
        LOGIN_ERROR,
        LOGIN_NOT_FOUND
    }

    /**
     * Read from encrypted preferences on every access rather than from profileState, so it returns
     * the last saved number even while the state still holds its defaults; null when nothing is
     * stored.
     */
    val bonusCard: String?
        get() = SharedPrefManager.getEncryptedStringFromPreferences(
            appContext,
            "BONUSCARD_NUMBER",
            null
        )

    val firstName: String
        get() {
            val name = profileState.value.firstName
            // An empty name in the state, as right after construction before a profile load, falls
            // back to the stored first name, then to "".
            return if (name.isEmpty()) {
                SharedPrefManager.getEncryptedStringFromPreferences(
                    appContext,
                    "CUSTOMER_FIRST_NAME",
                    null
                ) ?: ""
            } else name
        }

    /**
     * During LOADING, FRESH_SESSION, LOGIN_ERROR and LOGIN_NOT_FOUND the answer comes from stored
     * credentials, so a user with saved credentials counts as known while their login is still
     * running.
     */
    val isKnownUser: Boolean
        get() = when (profileState.value.loginState) {
            LoginState.LOGGED_IN_USER -> true
            LoginState.LOGGED_IN_GUEST -> false
            else -> customerLoginDataRepository.hasCredentials()
        }

    val isLoading: Boolean
        get() = profileState.value.loginState == LoginState.LOADING

    val isLoggedInAsUser: Boolean
        get() = profileState.value.loginState == LoginState.LOGGED_IN_USER

    // Will be true after login/auth/guest logged in
    val isReady: Boolean
        get() = profileState.value.loginState in listOf(
            LoginState.LOGGED_IN_GUEST,
            LoginState.LOGGED_IN_USER
        )

    fun needsAppSessionStart(): Boolean {
        // Once a launch activity has marked the session as started, no further start is requested.
        if (sessionStartedByLaunchActivity) {
            return false
        }
        // Enforce a fresh start ONLY when there is no existing in-memory session
        val loginState = profileState.value.loginState
        // LOADING, error and logged-in states all return false, so only an untouched or just-reset
        // session triggers a start.
        return loginState == LoginState.FRESH_SESSION
    }

    private val appContext: Context = context.applicationContext

    var deeplinkIntentAfterLogin: Intent? = null

    var snackbarMessage: SnackbarMessage? = null

    var newsletterRegistered: Boolean = false
    var newsletterUnRegistered: Boolean = false
    var newsletterDataChanged: Boolean = false
    var profileRegistered: Boolean = false
    var profileDataUpdated: Boolean = false
    var bonusCardAdded: BonusCardType = BonusCardType.NONE
    var bonusCardRemoved: Boolean = false
    var updateMessage: String? = null
    /**
     * Reset to false by logout and startNewAppSession.
     */
    var loginEventSent = false
    var inMaintenance = false

    /**
     * Internal so that code in the same module can write the state; everything else observes the
     * read-only profileState.
     */
    internal val _profileState = MutableStateFlow(UserProfileDataState())
    val profileState: StateFlow<UserProfileDataState> = _profileState.asStateFlow()
    @Volatile
    var sessionStartedByLaunchActivity = false
    /**
     * Read and written only while holding loginLock; the login coroutine clears it in its finally
     * block.
     */
    @Volatile
    private var loginInFlight: Deferred<Unit>? = null
    /**
     * SupervisorJob keeps one failed login from cancelling the scope, so later logins can still be
     * launched on it.
     */
    private val loginScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val loginLock = Any()

    fun saveBonusCard(bonusCard: String?) {
        SharedPrefManager.saveEncryptedStringToPreferences(
            appContext,
            "BONUSCARD_NUMBER",
            bonusCard
        )

        // The state update follows the preference write, so observers of familyCardNumber never
        // see a value that was not saved first.
        _profileState.update { it.copy(familyCardNumber = bonusCard) }
    }

    /**
     * With no active login this starts one on loginScope. Otherwise the caller joins it: for
     * example, if two screens call at once, the second only launches a waiter that runs its own
     * callback after the first login finishes without throwing. The joiner's credentials and
     * loginContext are ignored.
     */
    private fun loginOnce(
        username: String?,
        password: String?,
        loginContext: String? = null,
        afterSuccessFulLogin: () -> Unit
    ) {
        synchronized(loginLock) {
            // "!= true" treats both a null slot and a finished or cancelled Deferred as free.
            if (loginInFlight?.isActive != true) {
                loginInFlight = loginScope.async {
                    try {
                        loginAsync(username, password, loginContext, afterSuccessFulLogin)
                    } finally {
                        synchronized(loginLock) {
                            loginInFlight = null
                        }
                    }
                }
            } else {
                // A login is already running: wait for it instead of starting another one
                val inFlight = loginInFlight!!
                loginScope.launch {
                    try {
                        // await rethrows when the joined login failed or was cancelled;
                        // CancellationException is an Exception too, so in either case the
                        // callback is skipped.
                        inFlight.await()
                    } catch (e: Exception) {
                        Timber.w(e, "Joined login failed")
                        return@launch
                    }
                    afterSuccessFulLogin()
                }
            }
        }
    }

    fun cleanBoot(keepShoppingCart: Boolean) {
        // The cookie deletion is told whether the current session is a guest one, and
        // startNewAppSession then resets the state to FRESH_SESSION.
        cookieHandler.deleteAllCookies(profileState.value.loginState == LoginState.LOGGED_IN_GUEST)
        startNewAppSession()
    }

    fun displayMaintenanceScreen(maintenance: Boolean = true) {

        val intent = Intent(context, MaintenanceActivity::class.java)
        intent.putExtra("ARG_MAINTENANCE", maintenance)
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-Activity context
        // such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        val options: ActivityOptions = ActivityOptions.makeCustomAnimation(
            context,
            R.anim.anim_slide_up,
            R.anim.anim_stay
        )

        context.startActivity(intent, options.toBundle())
    }

    fun forceNewGuestLogin() {
        // Only a guest session is replaced; logout's default restartSession=true then starts a new
        // login.
        if (profileState.value.loginState == LoginState.LOGGED_IN_GUEST) {
            CoroutineScope(Dispatchers.IO).launch {
                logout()
            }
        }
    }

    suspend fun loadCustomerTrackingData(customerRepository: CustomerRepository) {
        // catch logs the error and ends the flow; only a Success with non-null data updates
        // tracking, and other Resource types are ignored.
        customerRepository.getCustomerTracking()
            .catch { Timber.e(it) }
            .collect { response ->
                if (response is Resource.Success) {
                    response.data?.let {
                        trackingManager.updateCustomerTrackingData(it)
                    }
                }
            }
    }

    suspend fun loadUserProfileData(withDelay: Boolean = false, customerRepository: CustomerRepository) {
        // Only a LOGGED_IN_USER session loads a profile; in every other state the call returns
        // without loading tracking data either.
        if (!isLoggedInAsUser) return

        if (withDelay) delay(1500)

        // Errors are logged and swallowed, so tracking data is still loaded after a failed profile
        // request.
        customerRepository
            .getCustomer()
            .catch { Timber.e(it) }
            .collect { response ->
                if (response is Resource.Success) {
                    response.data?.let { updatePerson(it) }
                }
            }

        // LOAD TRACKING DATA
        loadCustomerTrackingData(customerRepository)
    }

    suspend fun loginAsync(
        username: String?,
        password: String?,
        loginContext: String? = null,
        afterSuccessFulLogin: () -> Unit
    ) = coroutineScope {
        // A second call while LOADING returns at once and never runs its callback; loginOnce and
        // reloginOnce exist to join a running login instead.
        if (isLoading) return@coroutineScope

        // Captured before onLoginEvent overwrites the state with LOADING.
        val wasGuest: Boolean = profileState.value.loginState == LoginState.LOGGED_IN_GUEST

        onLoginEvent(LoginState.LOADING)

        // Emissions go to SessionLoginCollector; a thrown error is logged and handed to
        // handleLoginAsyncError with the username.
        loginRepository.login(username, password, loginContext)
            .catch { error ->
                Timber.w(error, "Login failed")
                handleLoginAsyncError(username, this, error)
            }
            .collect(SessionLoginCollector(this@SessionManager, username, password, wasGuest, afterSuccessFulLogin))
    }

    fun login(
        username: String?,
        password: String?,
        loginContext: String? = null,
        afterSuccessFulLogin: () -> Unit
    ) {
        // Fire-and-forget on a fresh scope and not deduplicated through loginInFlight, so it
        // relies only on the LOADING guard.
        CoroutineScope(Dispatchers.IO)
            .launch {
                loginAsync(
                    username,
                    password,
                    loginContext,
                    afterSuccessFulLogin
                )
            }
    }

    fun loginWithLocalCredentials(customerRepository: CustomerRepository) {

        // Credentials are read when this is called; after a successful login the profile load runs
        // on its own IO scope.
        loginOnce(
            username = customerLoginDataRepository.getUserEmail(),
            password = customerLoginDataRepository.getUserPassword(),
            loginContext = null
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                loadUserProfileData(customerRepository = customerRepository)
            }
        }
    }

    suspend fun logout(
        restartSession: Boolean = true,
        onLogoutCompleted: () -> Unit = {}
    ) = coroutineScope {

        // Reset first, so the next login is treated as new even if server logout fails.
        loginEventSent = false

        // The server logout is attempted only when a refresh token is stored.
        customerLoginDataRepository.getAuthRefreshToken()?.let {
            try {
                loginRepository.logout(it)
            } catch (ignored: Exception) {
                // Local cleanup proceeds even if the server logout fails
            }
        }

        handleLogout(restartSession, onLogoutCompleted)
    }

    private suspend fun handleLogout(
        restartSession: Boolean = true,
        onLogoutCompleted: () -> Unit = {}
    ) = coroutineScope {
        // A failed token write is logged and the remaining cleanup still runs.
        try {
            customerLoginDataRepository.setAuthAccessToken(null)
            customerLoginDataRepository.setAuthRefreshToken(null)
            customerLoginDataRepository.setBrazeToken(null)
        } catch (e: SharedPrefManager.EncryptedPreferenceWriteException) {
            Timber.w(e, "Token cleanup in encrypted prefs failed during logout.")
        }
        trackingManager.isNewCustomer = false
        trackingManager.updateCustomerTrackingData(null)
        trackingManager.isCustomer = false
        customerLoginDataRepository.saveUserEmail(null)
        customerLoginDataRepository.saveUserPassword(null)
        SharedPrefManager.saveEncryptedStringToPreferences(
            appContext,
            "BONUSCARD_NUMBER",
            null
        )
        SharedPrefManager.saveEncryptedStringToPreferences(
            appContext,
            "CUSTOMER_FIRST_NAME",
            null
        )
        // Runs after the bonus card number is cleared, so the widgets redraw with no card.
        BonusCardWidget.updateWidgets(appContext)

        TCUser.getInstance().clearAdditionalProperties()

        // Wipe braze data
        brazeManager.wipeData()

        // Clear cookies
        cookieHandler.deleteAllCookies(profileState.value.loginState == LoginState.LOGGED_IN_GUEST)

        WishlistManager.onReceiveWishlistData(emptyList())
        hasDisplayedGuestWarning = false

        // Reset person data
        _profileState.update {
            // email and userDataLoading are left as they were.
            it.copy(
                fullName = "",
                firstName = "",
                loginState = LoginState.FRESH_SESSION,
                familyCardNumber = null,
                customerData = null
            )
        }

        // Start new session
        if (restartSession) {
            // With restartSession false the state stays FRESH_SESSION and no login is started.
            // onLogoutCompleted runs in both cases, before the launched login has finished.
            FirebaseCrashlyticsLogger.setCustomKey("userLoggedIn", "false")
            startNewAppSession()
        }
        onLogoutCompleted()
    }

    companion object {
        /**
         * Process-wide values shared by every SessionManager.
         */
        var sessionExpiresInDays = 0

        var hasDisplayedGuestWarning = false

        /**
         * The session manager Hilt built for this process, for code that is not injected.
         */
        lateinit var instance: SessionManager
            private set
    }

    init {
        // Runs after the property initializers above, so each new SessionManager replaces the
        // previous one in instance.
        instance = this
    }

    fun updateFamilyCard(familyCardNumber: String?) {
        // saveBonusCard writes the same value to the state again and also persists it.
        _profileState.update {
            it.copy(familyCardNumber = familyCardNumber)
        }
        saveBonusCard(familyCardNumber)
    }

    fun onLoginEvent(state: LoginState) {
        _profileState.update { it.copy(loginState = state) }
        // The crash-report key reads "true" only for LOGGED_IN_USER and "false" for every other
        // state.
        FirebaseCrashlyticsLogger.setCustomKey(
            "userLoggedIn",
            (state == LoginState.LOGGED_IN_USER).toString()
        )
    }

    suspend fun reloginOnce(
        username: String?,
        password: String?,
        loginContext: String? = null
    ) {
        // Unlike loginOnce, any non-null Deferred is joined, relying on the finally block to clear
        // finished ones. A login started here passes an empty callback.
        val inFlight = synchronized(loginLock) {
            val existing = loginInFlight
            if (existing != null) {
                existing
            } else {
                val created = loginScope.async {
                    try {
                        loginAsync(username, password, loginContext) {}
                    } finally {
                        synchronized(loginLock) {
                            loginInFlight = null
                        }
                    }
                }
                loginInFlight = created
                created
            }
        }
        // Suspends until the shared login ends and rethrows its failure or cancellation.
        inFlight.await()
    }

    /**
     * Re-apply a guest session without hitting the login endpoint.
     */
    fun restoreGuestSession() {
        // Cookies are restored before the state changes, so observers reacting to LOGGED_IN_GUEST
        // already have the guest session.
        cookieHandler.restoreGuestSession()
        onLoginEvent(LoginState.LOGGED_IN_GUEST)
    }

    fun setDeeplinkAfterLogin(intent: Intent) {
        deeplinkIntentAfterLogin = intent
    }

    fun startNewAppSession(
        afterSuccessFulLogin: () -> Unit = {}
    ) {
        loginEventSent = false

        // Setting FRESH_SESSION first clears a previous LOADING, so loginAsync's guard does not
        // stop the new login.
        onLoginEvent(LoginState.FRESH_SESSION)

        // If a login is already in flight, the callback runs after that login instead of a new
        // one.
        loginOnce(
            username = customerLoginDataRepository.getUserEmail(),
            password = customerLoginDataRepository.getUserPassword(),
            loginContext = null,
            afterSuccessFulLogin = afterSuccessFulLogin
        )
    }

    fun updateCustomerDataLoading(isLoading: Boolean) {
        _profileState.update {
            it.copy(userDataLoading = isLoading)
        }
    }

    fun updatePerson(customerData: CustomerData) {
        _profileState.update {
            it.copy(
                fullName = if (customerData.fullName != " ") customerData.fullName else customerData.email,
                firstName = customerData.firstName,
                loginState = LoginState.LOGGED_IN_USER,
                userDataLoading = false,
                familyCardNumber = customerData.familyCardNumber,
                customerData = customerData
            )
        }
        // Besides the state, this sets the tracking flag, persists the card number and first name
        // for firstName and bonusCard, and switches the Braze user with the stored Braze token.
        trackingManager.isCustomer = true
        saveBonusCard(customerData.familyCardNumber)
        SharedPrefManager.saveEncryptedStringToPreferences(
            appContext,
            "CUSTOMER_FIRST_NAME",
            customerData.firstName
        )
        brazeManager.changeUser(
            customerData.displayId,
            customerLoginDataRepository.getBrazeToken()
        )
    }
}
