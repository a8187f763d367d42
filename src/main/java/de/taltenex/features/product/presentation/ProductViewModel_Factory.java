/*
 * Builds ProductViewModel objects for Dagger from three providers held by the factory: a product
 * repository, a recommendation repository and a tracking manager. create() is the only way to
 * obtain a factory. Each get() draws one value from every provider and passes them to
 * newInstance(), which calls the constructor.
 */
package de.taltenex.features.product.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.product.domain.repository.ProductRepository;
import de.taltenex.features.recommendation.domain.repository.RecommendationRepository;
import de.taltenex.model.tracking.TrackingManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProductViewModel_Factory implements Factory<ProductViewModel> {
  private final Provider<ProductRepository> repoProvider;

  private final Provider<RecommendationRepository> recommendationRepositoryProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private ProductViewModel_Factory(Provider<ProductRepository> repoProvider,
      Provider<RecommendationRepository> recommendationRepositoryProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.repoProvider = repoProvider;
    this.recommendationRepositoryProvider = recommendationRepositoryProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public ProductViewModel get() {
    // The providers are read left to right in constructor order. Each call makes three lookups and
    // returns one new ProductViewModel; the view model itself is not cached here.
    return newInstance(repoProvider.get(), recommendationRepositoryProvider.get(), trackingManagerProvider.get());
  }

  public static ProductViewModel_Factory create(Provider<ProductRepository> repoProvider,
      Provider<RecommendationRepository> recommendationRepositoryProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new ProductViewModel_Factory(repoProvider, recommendationRepositoryProvider, trackingManagerProvider);
  }

  /**
   * The argument order must match the ProductViewModel constructor: repo, then recommendation
   * repository, then tracking manager.
   */
  public static ProductViewModel newInstance(ProductRepository repo,
      RecommendationRepository recommendationRepository, TrackingManager trackingManager) {
    return new ProductViewModel(repo, recommendationRepository, trackingManager);
  }
}
