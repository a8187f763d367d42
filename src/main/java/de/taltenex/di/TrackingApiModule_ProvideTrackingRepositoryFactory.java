/*
 * Supplies a TrackingRepository by fetching the TrackingApi from its provider and passing it to
 * TrackingApiModule.provideTrackingRepository. The module is reached through its static INSTANCE,
 * so no module is stored or given to create; each get call fetches the api and calls the module
 * again.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.tracking.data.remote.TrackingApi;
import de.taltenex.features.tracking.domain.repository.TrackingRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TrackingApiModule_ProvideTrackingRepositoryFactory implements Factory<TrackingRepository> {
  /**
   * The only dependency, resolved afresh on each get.
   */
  private final Provider<TrackingApi> apiProvider;

  private TrackingApiModule_ProvideTrackingRepositoryFactory(Provider<TrackingApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TrackingRepository get() {
    return provideTrackingRepository(apiProvider.get());
  }

  public static TrackingApiModule_ProvideTrackingRepositoryFactory create(
      Provider<TrackingApi> apiProvider) {
    return new TrackingApiModule_ProvideTrackingRepositoryFactory(apiProvider);
  }

  /**
   * A null repository from the module method becomes a NullPointerException here.
   */
  public static TrackingRepository provideTrackingRepository(TrackingApi api) {
    return Preconditions.checkNotNullFromProvides(TrackingApiModule.INSTANCE.provideTrackingRepository(api));
  }
}
