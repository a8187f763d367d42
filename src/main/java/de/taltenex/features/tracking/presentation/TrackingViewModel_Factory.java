/*
 * Builds TrackingViewModel objects for Dagger by holding one provider for each constructor
 * argument. Each get() call reads a value from every provider and hands the three values to
 * newInstance in constructor order. create only stores the providers, so no dependency is fetched
 * until get runs. Whether repeated get calls share dependencies depends on the providers passed
 * in.
 */
package de.taltenex.features.tracking.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.tracking.domain.repository.TrackingRepository;
import de.taltenex.model.tracking.BrazeTrackingManager;
import de.taltenex.model.tracking.TrackingManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrackingViewModel_Factory implements Factory<TrackingViewModel> {
  private final Provider<TrackingRepository> trackingRepositoryProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<BrazeTrackingManager> brazeTrackingManagerProvider;

  /**
   * Private, so outside code obtains a factory only through create.
   */
  private TrackingViewModel_Factory(Provider<TrackingRepository> trackingRepositoryProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<BrazeTrackingManager> brazeTrackingManagerProvider) {
    this.trackingRepositoryProvider = trackingRepositoryProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.brazeTrackingManagerProvider = brazeTrackingManagerProvider;
  }

  @Override
  public TrackingViewModel get() {
    // Each get() makes a new TrackingViewModel. Providers are read left to right; if one throws,
    // nothing is constructed.
    return newInstance(trackingRepositoryProvider.get(), trackingManagerProvider.get(), brazeTrackingManagerProvider.get());
  }

  public static TrackingViewModel_Factory create(
      Provider<TrackingRepository> trackingRepositoryProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<BrazeTrackingManager> brazeTrackingManagerProvider) {
    return new TrackingViewModel_Factory(trackingRepositoryProvider, trackingManagerProvider, brazeTrackingManagerProvider);
  }

  /**
   * Calls the constructor directly with values already in hand, bypassing the providers.
   */
  public static TrackingViewModel newInstance(TrackingRepository trackingRepository,
      TrackingManager trackingManager, BrazeTrackingManager brazeTrackingManager) {
    return new TrackingViewModel(trackingRepository, trackingManager, brazeTrackingManager);
  }
}
