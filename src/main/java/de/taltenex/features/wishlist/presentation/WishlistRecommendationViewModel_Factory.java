/*
 * Builds WishlistRecommendationViewModel instances for Dagger. It pairs a RecommendationRepository
 * with a TrackingManager, both drawn from providers held since construction. get reads both
 * providers and passes the values to newInstance, which alone calls the constructor. create wraps
 * the providers in a new factory.
 */
package de.taltenex.features.wishlist.presentation;

import dagger.internal.Factory;

import de.taltenex.features.recommendation.domain.repository.RecommendationRepository;
import de.taltenex.model.tracking.TrackingManager;

import javax.inject.Provider;

public final class WishlistRecommendationViewModel_Factory implements Factory<WishlistRecommendationViewModel> {
  private final Provider<RecommendationRepository> recommendationRepositoryProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public WishlistRecommendationViewModel_Factory(
      Provider<RecommendationRepository> recommendationRepositoryProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.recommendationRepositoryProvider = recommendationRepositoryProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public WishlistRecommendationViewModel get() {
    // Each call yields a new view model, while the repository and tracking manager may be shared
    // or fresh depending on their providers' scopes.
    return newInstance(recommendationRepositoryProvider.get(), trackingManagerProvider.get());
  }

  public static WishlistRecommendationViewModel_Factory create(
      Provider<RecommendationRepository> recommendationRepositoryProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new WishlistRecommendationViewModel_Factory(recommendationRepositoryProvider, trackingManagerProvider);
  }

  public static WishlistRecommendationViewModel newInstance(
      RecommendationRepository recommendationRepository, TrackingManager trackingManager) {
    // The arguments follow the constructor's parameter order, with the repository first and the
    // tracking manager second.
    return new WishlistRecommendationViewModel(recommendationRepository, trackingManager);
  }
}
