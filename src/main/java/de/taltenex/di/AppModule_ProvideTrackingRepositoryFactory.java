/*
 * Turns a TrackingApi into a TrackingRepository by calling the module's provideTrackingRepository.
 * This places it one step after the TrackingApi binding in the graph. Nothing is kept between
 * calls.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.tracking.data.remote.TrackingApi;
import de.taltenex.features.tracking.domain.repository.TrackingRepository;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideTrackingRepositoryFactory implements Factory<TrackingRepository> {
  private final AppModule module;

  private final Provider<TrackingApi> apiProvider;

  public AppModule_ProvideTrackingRepositoryFactory(AppModule module,
      Provider<TrackingApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public TrackingRepository get() {
    // Takes the api from its provider on each call and passes it straight on.
    return provideTrackingRepository(module, apiProvider.get());
  }

  public static AppModule_ProvideTrackingRepositoryFactory create(AppModule module,
      Provider<TrackingApi> apiProvider) {
    return new AppModule_ProvideTrackingRepositoryFactory(module, apiProvider);
  }

  public static TrackingRepository provideTrackingRepository(AppModule instance, TrackingApi api) {
    // A null repository from the module raises an exception here.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingRepository(api));
  }
}
