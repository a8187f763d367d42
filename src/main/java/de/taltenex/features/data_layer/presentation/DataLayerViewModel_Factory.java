/*
 * Supplies DataLayerViewModel instances to Dagger: each get call pulls a TrackingManager from the
 * stored provider and passes it to the static newInstance, which calls the constructor.
 */
package de.taltenex.features.data_layer.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.model.tracking.TrackingManager;

/**
 * Empty scope and qualifier metadata mark this binding as unscoped and unqualified, so every get
 * builds a new view model.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DataLayerViewModel_Factory implements Factory<DataLayerViewModel> {
  private final Provider<TrackingManager> trackingManagerProvider;

  private DataLayerViewModel_Factory(Provider<TrackingManager> trackingManagerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public DataLayerViewModel get() {
    // The provider is asked only here, so the TrackingManager is resolved when a view model is
    // built, not when the factory is created.
    return newInstance(trackingManagerProvider.get());
  }

  /**
   * Only wraps the provider; nothing is resolved until get.
   */
  public static DataLayerViewModel_Factory create(
      Provider<TrackingManager> trackingManagerProvider) {
    return new DataLayerViewModel_Factory(trackingManagerProvider);
  }

  public static DataLayerViewModel newInstance(TrackingManager trackingManager) {
    return new DataLayerViewModel(trackingManager);
  }
}
