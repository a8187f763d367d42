/*
 * Builds PromotionCodeViewModel instances for the dependency graph from two providers, one for a
 * promotion-code repository and one for a cart repository. create() captures the providers once.
 * Each get() reads one repository from each provider and passes both to newInstance().
 * newInstance() is the only step that calls the constructor, and callers that already hold both
 * repositories can use it directly.
 */
package de.taltenex.features.promotion_code.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.cart.domain.repository.CartRepository;
import de.taltenex.features.promotion_code.domain.repository.PromotionCodeRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PromotionCodeViewModel_Factory implements Factory<PromotionCodeViewModel> {
  /**
   * The field holds the provider rather than a resolved repository, so every get() asks the
   * provider again; whether instances share a repository depends on the provider's own scope.
   */
  private final Provider<PromotionCodeRepository> promotionCodeRepositoryProvider;

  private final Provider<CartRepository> cartRepositoryProvider;

  @Override
  public PromotionCodeViewModel get() {
    // The arguments go in the order the constructor takes them: the promotion-code repository
    // first, then the cart repository.
    return newInstance(promotionCodeRepositoryProvider.get(), cartRepositoryProvider.get());
  }

  private PromotionCodeViewModel_Factory(
      Provider<PromotionCodeRepository> promotionCodeRepositoryProvider,
      Provider<CartRepository> cartRepositoryProvider) {
    this.promotionCodeRepositoryProvider = promotionCodeRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
  }

  public static PromotionCodeViewModel_Factory create(
      Provider<PromotionCodeRepository> promotionCodeRepositoryProvider,
      Provider<CartRepository> cartRepositoryProvider) {
    return new PromotionCodeViewModel_Factory(promotionCodeRepositoryProvider, cartRepositoryProvider);
  }

  public static PromotionCodeViewModel newInstance(PromotionCodeRepository promotionCodeRepository,
      CartRepository cartRepository) {
    return new PromotionCodeViewModel(promotionCodeRepository, cartRepository);
  }
}
