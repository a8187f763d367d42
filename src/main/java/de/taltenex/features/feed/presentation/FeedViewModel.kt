/*
 * Keeps the screen state for the news feed, the future ("coming soon") feed and the order history,
 * and reacts to login changes. On start it waits for user segments, then loads both feeds. A login
 * collector clears orders, retries failed feeds and reloads order history. A second collector
 * rewrites feed titles when the login state or first name changes. feedState merges the news feed
 * with the separately held order state. Seen order ids are cached from OrderSeenStore, passed into
 * the order history request, and extended when the order widget is marked as read.
 */
package de.taltenex.features.feed.presentation

import android.any.TAG
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.taltenex.common.Resource
import de.taltenex.domain.exception.ExceptionBuilder
import de.taltenex.domain.logger.FirebaseCrashlyticsLogger
import de.taltenex.features.feed.data.local.store.OrderSeenStore
import de.taltenex.features.feed.domain.model.FeedTitle
import de.taltenex.features.feed.domain.model.OrderHistory
import de.taltenex.features.feed.domain.repository.FeedRepository
import de.taltenex.features.order_status.domain.model.OrderDetailEntry
import de.taltenex.features.order_status.domain.repository.OrderRepository
import de.taltenex.features.themeworld.domain.model.ThemeWorldItem
import de.taltenex.features.themeworld.presentation.FeedType
import de.taltenex.features.themeworld.presentation.ThemeWorldScreenState
import de.taltenex.features.tracking.common.UserSegmentsManager
import de.taltenex.model.backend.exception.CrashException
import de.taltenex.model.backend.exception.RetrofitException
import de.taltenex.model.database.model.OrderSeenData
import de.taltenex.model.singletons.SessionManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import retrofit2.HttpException
import timber.log.Timber

/**
 * This is the longest time the first feed load waits for user segments; once it passes, loading
 * goes ahead anyway.
 */
private const val SEGMENTS_WAIT_MS = 3000L

@HiltViewModel
class FeedViewModel(
    private val feedRepository: FeedRepository,
    private val orderRepository: OrderRepository,
    private val orderSeenStore: OrderSeenStore,
    private val sessionManager: SessionManager,
    private val ioDispatcher: CoroutineDispatcher,
  ) : ViewModel() {
    /**
     * Hilt uses this constructor and supplies Dispatchers.IO; the primary constructor lets another
     * dispatcher be passed in directly.
     */
    @Inject
    constructor(
      feedRepository: FeedRepository,
      orderRepository: OrderRepository,
      orderSeenStore: OrderSeenStore,
      sessionManager: SessionManager,
    ) : this(feedRepository, orderRepository, orderSeenStore, sessionManager, Dispatchers.IO)

    var timestamp = 0L

    enum class FloatingButtonState {
      EXTEND,
      VISIBLE,
      HIDDEN,
      SHRINK,
    }

    var familyCardButtonState = MutableLiveData(FloatingButtonState.EXTEND)

    /**
     * postValue can be called from any thread; if several posts happen before the main thread
     * handles them, only the last value is delivered.
     */
    fun onFeedEvent(state: FloatingButtonState) {
      familyCardButtonState.postValue(state)
    }

    /**
     * Order entries are held apart from _feedState, so reloading orders does not rewrite the feed;
     * the two are joined in feedState.
     */
    private val _orderHistoryState = MutableStateFlow(OrderState())

    private val _feedState = MutableStateFlow(ThemeWorldScreenState())
    /**
     * Each emission from either source rebuilds the item list. Every OrderHistory item gets the
     * current order entries and all other items pass through unchanged. Upstream stays active for
     * 5 seconds after the last collector leaves.
     */
    val feedState =
      combine(_feedState, _orderHistoryState) { feed, order ->
        val updatedItems =
          feed.items.map { item ->
            when (item) {
              is OrderHistory -> {
                // Only orderDisplayEntries is replaced, so fields set on the item in _feedState,
                // such as isSeen, are kept.
                item.copy(orderDisplayEntries = order.orderHistory.orderDisplayEntries)
              }

              else -> {
                item
              }
            }
          }
        feed.copy(items = updatedItems)
      }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), ThemeWorldScreenState())
    private val _feedFutureState = MutableStateFlow(ThemeWorldScreenState())
    /**
     * The future feed is exposed as it is, without the order history merge.
     */
    val feedFutureState = _feedFutureState.asStateFlow()

    var selectedFeed: Int = 0

    /**
     * This job is kept so that a new order load or a sign-out can cancel the running collection.
     */
    private var orderHistoryJob: Job? = null
    /**
     * An empty list means not loaded yet, or nothing stored; loadOrderSeenIds reads the store
     * again in either case.
     */
    private var orderSeenIds: List<String> = emptyList()
    /**
     * This is set only by loadFeedOnStart; until then reloadFeedIfFailed does nothing, so login
     * events arriving before the first load cannot trigger a second load.
     */
    private var feedRequested = false

    /**
     * All three calls only launch coroutines. loadFeedOnStart suspends on segments, so the session
     * collectors can run before the first feed request.
     */
    init {
      loadFeedOnStart()
      observeSessionState()
      viewModelScope.launch { forceReloadOrderSeenIds() }
    }

    /**
     * Does nothing when sessionManager.isKnownUser is true. Otherwise it cancels any running order
     * load and empties the entries, but only when there is something to clear.
     */
    internal fun clearOrdersOfSignedOutUser() {
      if (sessionManager.isKnownUser) return
      if (_orderHistoryState.value.orderHistory.orderDisplayEntries.isNotEmpty() ||
        orderHistoryJob != null
      ) {
        orderHistoryJob?.cancel()
        orderHistoryJob = null
        _orderHistoryState.update { currentState ->
          currentState.copy(
            orderHistory =
              currentState.orderHistory.copy(
                orderDisplayEntries = emptyList(),
              ),
          )
        }
      }
    }

    private fun loadFeedOnStart() {
      viewModelScope.launch {
        // The result is ignored: whether segmentsLoaded emits true or the 3000 ms pass, the feeds
        // are requested next.
        withTimeoutOrNull(SEGMENTS_WAIT_MS) {
          UserSegmentsManager.segmentsLoaded.first { it }
        }

        Timber.tag("loadNewsFeed").v("loadFeedOnStart")
        loadNewsFeed()
        loadFutureFeed()
        // launchIn returns at once, so this flag marks that both loads were started, not that they
        // finished.
        feedRequested = true
      }
    }

    internal fun loadOrderHistory() {
      Timber.tag("loadNewsFeed").v("loadOrderHistory")
      // The previous collection is cancelled first so two order loads never write to
      // _orderHistoryState at the same time.
      orderHistoryJob?.cancel()
      orderHistoryJob =
        viewModelScope.launch {
          // Seen ids are taken once, when the request is made; later calls to markAsSeenIfPossible
          // do not restart this flow.
          orderRepository.getOrderHistory(loadOrderSeenIds())
            .catch { exception ->
              val code =
                when (exception) {
                  is RetrofitException -> exception.code
                  is HttpException -> exception.code()
                  else -> -1
                }
              val message: String = exception.message.toString()
              // Emitting from catch turns the failure into an Error value, so the collector below
              // empties the entries instead of the coroutine failing.
              emit(Resource.Error(code, message))
            }
            .collectLatest { orderHistory ->
              if (orderHistory is Resource.Success) {
                _orderHistoryState.update { currentState ->
                  currentState.copy(isLoading = false, orderHistory = currentState.orderHistory.copy(orderDisplayEntries = orderHistory.data ?: emptyList()))
                }
              }

              if (orderHistory is Resource.Error) {
                _orderHistoryState.update { currentState ->
                  currentState.copy(isLoading = false, orderHistory = currentState.orderHistory.copy(orderDisplayEntries = emptyList()))
                }
              }
            }
        }
    }

    private suspend fun loadOrderSeenIds(): List<String> {
      // When the store holds nothing, the store is read again on every call.
      if (orderSeenIds.isEmpty()) forceReloadOrderSeenIds()
      return orderSeenIds
    }

    private suspend fun forceReloadOrderSeenIds() {
      orderSeenIds =
        withContext(ioDispatcher) {
          // The read runs on ioDispatcher and keeps only the order ids.
          orderSeenStore.getAll().map { it.orderId }
        }
    }

    private fun markAsSeenIfPossible(orderDisplayEntry: OrderDetailEntry) {
      // Only entries with an orderId and an orderState value of at least 5 are stored as seen; all
      // other entries are skipped.
      if (orderDisplayEntry.orderState.value >= 5 &&
        orderDisplayEntry.orderId != null
      ) {
        val seenData =
          OrderSeenData(
            orderDisplayEntry.orderId,
            System.currentTimeMillis(),
          )
        // This is called from markOrderWidgetEntriesAsRead's coroutine, which runs on
        // ioDispatcher.
        orderSeenStore.insert(seenData)
        // distinct keeps the cache free of duplicates when the same order is marked more than
        // once.
        orderSeenIds = (orderSeenIds + orderDisplayEntry.orderId).distinct()
      }
    }

    private fun observeSessionState() {
      viewModelScope.launch {
        // distinctUntilChanged means profile updates that keep the same login state trigger
        // nothing here.
        sessionManager.profileState
          .map { it.loginState }
          .distinctUntilChanged()
          .collect { loginState ->
            when (loginState) {
              SessionManager.LoginState.LOGGED_IN_USER,
              SessionManager.LoginState.LOGGED_IN_GUEST,
              -> {
                Timber.tag("loadNewsFeed").v("observeSessionState")
                clearOrdersOfSignedOutUser()
                // Each of these three calls checks its own guard, so the same event is safe to
                // handle before or after the first feed load.
                reloadFeedIfFailed()
                loadOrderHistory()
              }
              SessionManager.LoginState.LOGIN_ERROR,
              SessionManager.LoginState.LOGIN_NOT_FOUND,
              -> {
                clearOrdersOfSignedOutUser()
                reloadFeedIfFailed()
              }
              // While a session is fresh or loading, the only action is clearing orders; no feed
              // or order reload happens.
              SessionManager.LoginState.FRESH_SESSION,
              SessionManager.LoginState.LOADING,
              -> {
                clearOrdersOfSignedOutUser()
              }
            }
          }
      }

      // The key is the pair of login state and first name, so a change of name alone also rewrites
      // the titles.
      viewModelScope.launch {
        sessionManager.profileState
          .map { it.loginState to it.firstName }
          .distinctUntilChanged()
          .collect {
            // Only the news feed is rewritten; future feed items are not passed through
            // refreshStateDependent.
            _feedState.update { it.copy(items = refreshStateDependent(it.items)) }
          }
      }
    }

    /**
     * The session is read once per call. If there is no FeedTitle, the list is returned as it is;
     * otherwise every FeedTitle in it is rewritten and the other items are left alone.
     */
    internal fun refreshStateDependent(feedItems: List<ThemeWorldItem>): List<ThemeWorldItem> {
      Timber.tag("loadNewsFeed").v("refreshStateDependent")
      if (feedItems.isEmpty()) return feedItems

      val feedTitle = feedItems.find { it is FeedTitle } as? FeedTitle
      return feedTitle?.let {
        val isKnownUser = sessionManager.isKnownUser
        val firstName = sessionManager.firstName
        feedItems.map {
          if (it is FeedTitle) {
            modifyFeedTitleData(it, isKnownUser, firstName)
          } else {
            it
          }
        }
      } ?: feedItems
    }

    internal fun reloadFeedIfFailed() {
      // A load that has not started yet cannot be retried; each feed reloads only if its own state
      // has hasError set.
      if (!feedRequested) return

      if (_feedState.value.hasError) {
        loadNewsFeed()
      }

      if (_feedFutureState.value.hasError) {
        loadFutureFeed()
      }
    }

    private fun modifyFeedTitleData(
      themeWorldItem: FeedTitle,
      isKnownUser: Boolean,
      firstName: String,
    ): FeedTitle {
      // Example: title "Hi {n}" with placeholder "{n}". A known user with firstName "Sam" gets "Hi
      // Sam", shown. The same user with a blank firstName has the title hidden. A user who is not
      // known gets "Hi ", shown only if showAsGuest is true.
      val hideTitle = isKnownUser && themeWorldItem.placeholder != null && firstName.isBlank()
      val isVisible = (themeWorldItem.showAsGuest || isKnownUser) && !hideTitle
      val modifiedTitle =
        themeWorldItem.placeholder?.let { placeholder ->
          themeWorldItem.title.replace(placeholder, if (!isKnownUser) "" else firstName)
        } ?: themeWorldItem.title

      return themeWorldItem.copy(
        isVisible = isVisible,
        displayText = modifiedTitle,
      )
    }

    /**
     * Reloads only the news feed; the future feed and order history are left as they are.
     */
    fun forceReload() {
      Timber.tag("loadNewsFeed").v("forceReload")
      loadNewsFeed()
    }

    fun loadFutureFeed() {
      feedRepository.getFutureFeed()
        .catch { exception ->
          val details =
            ExceptionBuilder.build(
              exception as Exception,
              "getFutureFeed",
            )
          val messageCrashlytics =
            FirebaseCrashlyticsLogger.setCrashMetaData(
              "GET",
              details.url,
              exception as? RetrofitException,
            )
          // The failure is logged through Timber as a CrashException carrying the request
          // metadata; the code and message mapping matches loadOrderHistory.
          Timber.e(CrashException(messageCrashlytics))
          val code =
            when (exception) {
              is RetrofitException -> exception.code
              is HttpException -> exception.code()
              else -> -1
            }
          val message: String = exception.message.toString()
          emit(Resource.Error(code, message))
        }
        .onEach {
          when (it) {
            is Resource.Loading -> _feedFutureState.update { state -> state.copy(isLoading = true) }
            is Resource.Error ->
              _feedFutureState.update { state ->
                state.copy(
                  isLoading = false,
                  hasError = true,
                  errorMessage = it.message,
                  trackingData = null,
                )
              }

            is Resource.Success ->
              _feedFutureState.update { state ->
                val data = it.data
                // On success the type is set to FeedComingSoon, and the items are not passed
                // through refreshStateDependent, unlike the news feed.
                state.copy(
                  isLoading = false,
                  hasError = false,
                  errorMessage = "",
                  items = data?.themeWorldItems ?: emptyList(),
                  trackingData = data?.trackingData?.toMap(),
                  feedType = FeedType.FeedComingSoon,
                )
              }

            is Resource.Init -> Unit
          }
        }
        .launchIn(viewModelScope)
    }

    fun loadNewsFeed() {
      Timber.tag("loadNewsFeed").v("loadNewsFeed")
      feedRepository.getNewsFeed()
        .catch { exception ->
          val details =
            ExceptionBuilder.build(
              exception as Exception,
              "getNewsFeed",
            )
          val messageCrashlytics =
            FirebaseCrashlyticsLogger.setCrashMetaData(
              "GET",
              details.url,
              exception as? RetrofitException,
            )
          Timber.e(CrashException(messageCrashlytics))
          val code =
            when (exception) {
              is RetrofitException -> exception.code
              is HttpException -> exception.code()
              else -> -1
            }
          val message: String = exception.message.toString()
          emit(Resource.Error(code, message))
        }
        .onEach {
          Timber.tag(TAG).v("Resource is $it")

          // Loading values leave the news state unchanged.
          if (it is Resource.Loading) return@onEach

          if (it is Resource.Error) {
            _feedState.update { state ->
              state.copy(
                isLoading = false,
                hasError = true,
                errorMessage = it.message,
                trackingData = null,
              )
            }
          } else if (it is Resource.Success) {
            _feedState.update { state ->
              val data = it.data
              val feedItems = data?.themeWorldItems ?: emptyList()

              state.copy(
                isLoading = false,
                hasError = false,
                errorMessage = "",
                items = refreshStateDependent(feedItems),
                trackingData = data?.trackingData?.toMap(),
                feedType = FeedType.FeedNews,
              )
            }
          }
        }
        .launchIn(viewModelScope)
    }

    /**
     * Every OrderHistory item in _feedState is flagged as seen at once. After 3000 ms, each
     * current order entry that qualifies is written to the store. The coroutine runs on
     * ioDispatcher, so the store inserts happen off the main thread.
     */
    fun markOrderWidgetEntriesAsRead() {
      Timber.tag("loadNewsFeed").v("markOrderWidgetEntriesAsRead")
      viewModelScope.launch(ioDispatcher) {
        _feedState.update { feed ->
          val updatedItems = feed.items.map { item ->
            when (item) {
              is OrderHistory -> {
                item.copy(isSeen = true)
              }

              else -> {
                item
              }
            }
          }
          feed.copy(items = updatedItems)
        }
        delay(3000)
        // The entries are read after the delay, so a reload in between changes which orders are
        // stored; if the scope is cancelled during the delay, nothing is stored.
        _orderHistoryState.value.orderHistory.orderDisplayEntries.forEach {
          markAsSeenIfPossible(it)
        }
      }
    }
  }
