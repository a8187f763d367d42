/*
 * Produces the SessionConfigInterceptor for the graph from an application Context, a
 * TrackingUserIdManager and a TrackingManager. The three inputs are kept as providers, not values,
 * so each get() fetches them afresh and then calls AppModule through the static method, which
 * rejects a null result. No instance is cached here, and the Singleton scope noted in metadata has
 * to be enforced by whoever holds this factory.
 */
package de.taltenex.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.interceptor.SessionConfigInterceptor;
import de.taltenex.features.core.data.local.TrackingUserIdManager;
import de.taltenex.model.tracking.TrackingManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideSessionConfigInterceptorFactory implements Factory<SessionConfigInterceptor> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TrackingUserIdManager> trackingUserIdManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  @Override
  public SessionConfigInterceptor get() {
    // Arguments are evaluated left to right: the context, then the user id manager, then the
    // tracking manager are resolved before the module runs. If any of them throws, the chain stops
    // and the module is never called.
    return provideSessionConfigInterceptor(module, contextProvider.get(), trackingUserIdManagerProvider.get(), trackingManagerProvider.get());
  }

  private AppModule_ProvideSessionConfigInterceptorFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<TrackingUserIdManager> trackingUserIdManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.trackingUserIdManagerProvider = trackingUserIdManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static AppModule_ProvideSessionConfigInterceptorFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<TrackingUserIdManager> trackingUserIdManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new AppModule_ProvideSessionConfigInterceptorFactory(module, contextProvider, trackingUserIdManagerProvider, trackingManagerProvider);
  }

  public static SessionConfigInterceptor provideSessionConfigInterceptor(AppModule module,
      Context context, TrackingUserIdManager trackingUserIdManager,
      TrackingManager trackingManager) {
    return Preconditions.checkNotNullFromProvides(module.provideSessionConfigInterceptor(context, trackingUserIdManager, trackingManager));
  }
}
