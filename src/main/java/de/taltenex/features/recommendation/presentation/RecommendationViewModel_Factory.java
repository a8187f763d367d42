/*
 * Builds RecommendationViewModel instances from a single recommendation repository provider.
 * create() captures the provider once. Each get() reads a repository from it and passes it to
 * newInstance(), which callers that already hold a repository can also use to build the view
 * model.
 */
package de.taltenex.features.recommendation.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.recommendation.domain.repository.RecommendationRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RecommendationViewModel_Factory implements Factory<RecommendationViewModel> {
  /**
   * The provider is asked again on every get(), so whether instances share a repository depends on
   * how the provider is scoped.
   */
  private final Provider<RecommendationRepository> recommendationRepositoryProvider;

  @Override
  public RecommendationViewModel get() {
    return newInstance(recommendationRepositoryProvider.get());
  }

  private RecommendationViewModel_Factory(
      Provider<RecommendationRepository> recommendationRepositoryProvider) {
    this.recommendationRepositoryProvider = recommendationRepositoryProvider;
  }

  public static RecommendationViewModel_Factory create(
      Provider<RecommendationRepository> recommendationRepositoryProvider) {
    return new RecommendationViewModel_Factory(recommendationRepositoryProvider);
  }

  public static RecommendationViewModel newInstance(
      RecommendationRepository recommendationRepository) {
    return new RecommendationViewModel(recommendationRepository);
  }
}
