/*
 * Supplies the deeplink repository by handing the API client and the tracking user ID manager to
 * AppModule.provideDeeplinkRepository. The factory is built through create. Each get call fetches
 * both dependencies from their providers and delegates to the static provideDeeplinkRepository,
 * which refuses a null result.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.TaltenexApi;
import de.taltenex.features.core.data.local.TrackingUserIdManager;
import de.taltenex.features.deeplink.domain.repository.DeeplinkRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideDeeplinkRepositoryFactory implements Factory<DeeplinkRepository> {
  private final AppModule module;

  private final Provider<TaltenexApi> apiProvider;

  private final Provider<TrackingUserIdManager> trackingUserIdManagerProvider;

  private AppModule_ProvideDeeplinkRepositoryFactory(AppModule module,
      Provider<TaltenexApi> apiProvider,
      Provider<TrackingUserIdManager> trackingUserIdManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.trackingUserIdManagerProvider = trackingUserIdManagerProvider;
  }

  @Override
  public DeeplinkRepository get() {
    // The API client is resolved before the tracking user ID manager. Nothing here caches the
    // result, so every call runs the module method again.
    return provideDeeplinkRepository(module, apiProvider.get(), trackingUserIdManagerProvider.get());
  }

  public static AppModule_ProvideDeeplinkRepositoryFactory create(AppModule module,
      Provider<TaltenexApi> apiProvider,
      Provider<TrackingUserIdManager> trackingUserIdManagerProvider) {
    // Only stores the module and the two providers; no dependency is resolved yet.
    return new AppModule_ProvideDeeplinkRepositoryFactory(module, apiProvider, trackingUserIdManagerProvider);
  }

  public static DeeplinkRepository provideDeeplinkRepository(AppModule module, TaltenexApi api,
      TrackingUserIdManager trackingUserIdManager) {
    // A null from the module method becomes a NullPointerException here instead of reaching the
    // code that injected the repository.
    return Preconditions.checkNotNullFromProvides(module.provideDeeplinkRepository(api, trackingUserIdManager));
  }
}
