/*
 * Builds AppLifecycleObserver for Dagger from nine dependencies: an Android Context, tracking, app
 * state, user segments, connectivity monitoring, a notify data store, a session config
 * interceptor, a debug tools initializer and a coroutine scope. Each dependency sits behind its
 * own provider. get() resolves all nine and hands them to newInstance, which calls the observer's
 * constructor. The factory is only built through create, and create, the constructor, get and
 * newInstance all take the arguments in the same order.
 */
package de.taltenex.features.core.common;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.interceptor.SessionConfigInterceptor;
import de.taltenex.features.themeworld.data.local.store.NotifyDataStore;
import de.taltenex.features.tracking.domain.repository.UserSegmentsRepository;
import de.taltenex.model.tracking.TrackingManager;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppLifecycleObserver_Factory implements Factory<AppLifecycleObserver> {
  private final Provider<Context> contextProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<UserSegmentsRepository> userSegmentsRepositoryProvider;

  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  private final Provider<NotifyDataStore> notifyDataStoreProvider;

  private final Provider<SessionConfigInterceptor> sessionConfigInterceptorProvider;

  private final Provider<DebugToolsInitializer> debugToolsProvider;

  /**
   * Supplies the coroutine scope the observer receives. The binding behind this provider decides
   * which scope, and so which lifetime, the observer's work runs under.
   */
  private final Provider<CoroutineScope> scopeProvider;

  /**
   * Resolves every provider each time it is called, so repeated calls build separate observers. If
   * any provider throws, no observer is created, because all arguments are evaluated before the
   * constructor runs.
   */
  @Override
  public AppLifecycleObserver get() {
    return newInstance(contextProvider.get(), trackingManagerProvider.get(), appStateManagerProvider.get(), userSegmentsRepositoryProvider.get(), connectivityMonitorProvider.get(), notifyDataStoreProvider.get(), sessionConfigInterceptorProvider.get(), debugToolsProvider.get(), scopeProvider.get());
  }

  /**
   * Only stores the providers and calls none of them, so building the factory creates no
   * dependency.
   */
  private AppLifecycleObserver_Factory(Provider<Context> contextProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<UserSegmentsRepository> userSegmentsRepositoryProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<NotifyDataStore> notifyDataStoreProvider,
      Provider<SessionConfigInterceptor> sessionConfigInterceptorProvider,
      Provider<DebugToolsInitializer> debugToolsProvider, Provider<CoroutineScope> scopeProvider) {
    this.contextProvider = contextProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.userSegmentsRepositoryProvider = userSegmentsRepositoryProvider;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    this.notifyDataStoreProvider = notifyDataStoreProvider;
    this.sessionConfigInterceptorProvider = sessionConfigInterceptorProvider;
    this.debugToolsProvider = debugToolsProvider;
    this.scopeProvider = scopeProvider;
  }

  /**
   * Public entry point in place of the private constructor. It does no null checks on the
   * providers, so a null provider fails only when get() runs.
   */
  public static AppLifecycleObserver_Factory create(Provider<Context> contextProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<UserSegmentsRepository> userSegmentsRepositoryProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider,
      Provider<NotifyDataStore> notifyDataStoreProvider,
      Provider<SessionConfigInterceptor> sessionConfigInterceptorProvider,
      Provider<DebugToolsInitializer> debugToolsProvider, Provider<CoroutineScope> scopeProvider) {
    return new AppLifecycleObserver_Factory(contextProvider, trackingManagerProvider, appStateManagerProvider, userSegmentsRepositoryProvider, connectivityMonitorProvider, notifyDataStoreProvider, sessionConfigInterceptorProvider, debugToolsProvider, scopeProvider);
  }

  /**
   * Creates the observer directly from dependencies that are already resolved, bypassing the
   * providers. get() delegates here, so a change to the observer's constructor parameters means
   * updating this call, get() and the provider fields together.
   */
  public static AppLifecycleObserver newInstance(Context context, TrackingManager trackingManager,
      AppStateManager appStateManager, UserSegmentsRepository userSegmentsRepository,
      ConnectivityMonitor connectivityMonitor, NotifyDataStore notifyDataStore,
      SessionConfigInterceptor sessionConfigInterceptor, DebugToolsInitializer debugTools,
      CoroutineScope scope) {
    return new AppLifecycleObserver(context, trackingManager, appStateManager, userSegmentsRepository, connectivityMonitor, notifyDataStore, sessionConfigInterceptor, debugTools, scope);
  }
}
