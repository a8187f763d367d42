/*
 * Builds ProfileViewModel instances for Dagger from a session manager provider and a promotion
 * code repository provider. create stores both providers, and get resolves them in constructor
 * order and passes the results to newInstance. A new view model is returned on every get call,
 * since nothing is cached here.
 */
package de.taltenex.features.profile.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.promotion_code.domain.repository.PromotionCodeRepository;
import de.taltenex.model.singletons.SessionManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  /**
   * Queried on every get call rather than once at construction.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<PromotionCodeRepository> promotionCodeRepositoryProvider;

  private ProfileViewModel_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<PromotionCodeRepository> promotionCodeRepositoryProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.promotionCodeRepositoryProvider = promotionCodeRepositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    // The session manager is resolved before the repository; if it throws, the repository is never
    // requested.
    return newInstance(sessionManagerProvider.get(), promotionCodeRepositoryProvider.get());
  }

  /**
   * The only way to obtain the factory, because the constructor is private.
   */
  public static ProfileViewModel_Factory create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<PromotionCodeRepository> promotionCodeRepositoryProvider) {
    return new ProfileViewModel_Factory(sessionManagerProvider, promotionCodeRepositoryProvider);
  }

  /**
   * Builds the view model from dependencies the caller already holds, without going through
   * providers.
   */
  public static ProfileViewModel newInstance(SessionManager sessionManager,
      PromotionCodeRepository promotionCodeRepository) {
    return new ProfileViewModel(sessionManager, promotionCodeRepository);
  }
}
