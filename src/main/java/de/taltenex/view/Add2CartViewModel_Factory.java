/*
 * Builds Add2CartViewModel instances from a RecommendationRepository provider and a
 * TrackingManager provider. create captures both providers, and get resolves them and calls
 * newInstance. newInstance is the one place that calls the view model's constructor, so code that
 * already holds both dependencies can call it directly.
 */
package de.taltenex.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.recommendation.domain.repository.RecommendationRepository;
import de.taltenex.model.tracking.TrackingManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class Add2CartViewModel_Factory implements Factory<Add2CartViewModel> {
  private final Provider<RecommendationRepository> recommendationRepositoryProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private Add2CartViewModel_Factory(
      Provider<RecommendationRepository> recommendationRepositoryProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.recommendationRepositoryProvider = recommendationRepositoryProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public Add2CartViewModel get() {
    // Each call resolves both providers again and returns a new view model; this factory caches
    // nothing, and the empty scope metadata marks the binding as unscoped.
    return newInstance(recommendationRepositoryProvider.get(), trackingManagerProvider.get());
  }

  public static Add2CartViewModel_Factory create(
      Provider<RecommendationRepository> recommendationRepositoryProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new Add2CartViewModel_Factory(recommendationRepositoryProvider, trackingManagerProvider);
  }

  public static Add2CartViewModel newInstance(
      RecommendationRepository recommendationRepository, TrackingManager trackingManager) {
    return new Add2CartViewModel(recommendationRepository, trackingManager);
  }
}
