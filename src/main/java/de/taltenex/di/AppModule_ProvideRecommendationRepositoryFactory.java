/*
 * Supplies the recommendation repository. get fetches the API client from its provider and passes
 * it, with the module, to provideRecommendationRepository. That method calls
 * AppModule.provideRecommendationRepository and rejects a null result. The factory is built
 * through create, which stores the provider without calling it.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.TaltenexApi;
import de.taltenex.features.recommendation.domain.repository.RecommendationRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideRecommendationRepositoryFactory implements Factory<RecommendationRepository> {
  private final AppModule module;

  /**
   * This is the only dependency. It is resolved inside get, not when the factory is constructed.
   */
  private final Provider<TaltenexApi> apiProvider;

  private AppModule_ProvideRecommendationRepositoryFactory(AppModule module,
      Provider<TaltenexApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public RecommendationRepository get() {
    // Every call queries the provider and runs the module method again; no repository is kept
    // here.
    return provideRecommendationRepository(module, apiProvider.get());
  }

  public static AppModule_ProvideRecommendationRepositoryFactory create(AppModule module,
      Provider<TaltenexApi> apiProvider) {
    return new AppModule_ProvideRecommendationRepositoryFactory(module, apiProvider);
  }

  public static RecommendationRepository provideRecommendationRepository(AppModule module,
      TaltenexApi api) {
    // A null from the module raises a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.provideRecommendationRepository(api));
  }
}
