/*
 * Dagger factory that creates the FeatureToggleConfigRepository by passing an TaltenexApi to
 * AppModule.provideFeatureToggleConfigRepository. get resolves the API provider first, which may
 * build the API and its own dependencies. The static method then calls the module and rejects a
 * null result. The empty qualifier metadata means that none of its inputs carries a qualifier.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.TaltenexApi;
import de.taltenex.features.feature_toggle.domain.repository.FeatureToggleConfigRepository;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideFeatureToggleConfigRepositoryFactory implements Factory<FeatureToggleConfigRepository> {
  private final AppModule module;

  // Not resolved at construction, so the API is requested only when the repository is.
  private final Provider<TaltenexApi> apiProvider;

  public AppModule_ProvideFeatureToggleConfigRepositoryFactory(AppModule module,
      Provider<TaltenexApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public FeatureToggleConfigRepository get() {
    return provideFeatureToggleConfigRepository(module, apiProvider.get());
  }

  public static AppModule_ProvideFeatureToggleConfigRepositoryFactory create(AppModule module,
      Provider<TaltenexApi> apiProvider) {
    return new AppModule_ProvideFeatureToggleConfigRepositoryFactory(module, apiProvider);
  }

  public static FeatureToggleConfigRepository provideFeatureToggleConfigRepository(
      AppModule instance, TaltenexApi api) {
    // A null from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureToggleConfigRepository(api));
  }
}
