/*
 * Builds FeatureToggleViewModel from a FeatureToggleConfigRepository and a
 * PromotionCodeRepository. create stores the two providers, and get reads them only when called,
 * resolving both and passing them to newInstance in constructor order. Scope and qualifier
 * metadata are empty, so each get yields a new view model.
 */
package de.taltenex.features.feature_toggle.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.feature_toggle.domain.repository.FeatureToggleConfigRepository;
import de.taltenex.features.promotion_code.domain.repository.PromotionCodeRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeatureToggleViewModel_Factory implements Factory<FeatureToggleViewModel> {
  /**
   * Supplies the feature toggle configuration repository, the first constructor argument.
   */
  private final Provider<FeatureToggleConfigRepository> repositoryProvider;

  /**
   * Supplies the promotion code repository, the second constructor argument.
   */
  private final Provider<PromotionCodeRepository> promotionCodeRepositoryProvider;

  private FeatureToggleViewModel_Factory(
      Provider<FeatureToggleConfigRepository> repositoryProvider,
      Provider<PromotionCodeRepository> promotionCodeRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.promotionCodeRepositoryProvider = promotionCodeRepositoryProvider;
  }

  @Override
  public FeatureToggleViewModel get() {
    // Arguments are resolved left to right, configuration repository first, and passed in the
    // constructor's parameter order.
    return newInstance(repositoryProvider.get(), promotionCodeRepositoryProvider.get());
  }

  /**
   * Only stores the providers, so dependencies not yet built when the graph is wired cause no work
   * here.
   */
  public static FeatureToggleViewModel_Factory create(
      Provider<FeatureToggleConfigRepository> repositoryProvider,
      Provider<PromotionCodeRepository> promotionCodeRepositoryProvider) {
    return new FeatureToggleViewModel_Factory(repositoryProvider, promotionCodeRepositoryProvider);
  }

  /**
   * Builds the view model directly from ready instances without going through providers.
   */
  public static FeatureToggleViewModel newInstance(FeatureToggleConfigRepository repository,
      PromotionCodeRepository promotionCodeRepository) {
    return new FeatureToggleViewModel(repository, promotionCodeRepository);
  }
}
