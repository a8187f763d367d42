/*
 * Supplies a TrackingHelper by fetching the TrackingManager from its provider and passing it to
 * TrackingModule.provideTrackingHelper. The module is reached through its static INSTANCE, so only
 * the manager provider is held; create resolves nothing, and each get call fetches the manager and
 * calls the module method again.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.model.tracking.TrackingHelper;
import de.taltenex.model.tracking.TrackingManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TrackingModule_ProvideTrackingHelperFactory implements Factory<TrackingHelper> {
  /**
   * Resolved on each get; a null provider fails there with a NullPointerException.
   */
  private final Provider<TrackingManager> trackingManagerProvider;

  private TrackingModule_ProvideTrackingHelperFactory(
      Provider<TrackingManager> trackingManagerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public TrackingHelper get() {
    return provideTrackingHelper(trackingManagerProvider.get());
  }

  public static TrackingModule_ProvideTrackingHelperFactory create(
      Provider<TrackingManager> trackingManagerProvider) {
    return new TrackingModule_ProvideTrackingHelperFactory(trackingManagerProvider);
  }

  /**
   * A null helper from the module method is rejected here with a NullPointerException.
   */
  public static TrackingHelper provideTrackingHelper(TrackingManager trackingManager) {
    return Preconditions.checkNotNullFromProvides(TrackingModule.INSTANCE.provideTrackingHelper(trackingManager));
  }
}
