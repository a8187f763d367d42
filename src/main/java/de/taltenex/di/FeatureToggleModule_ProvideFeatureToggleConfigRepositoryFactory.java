/*
 * Provides the feature toggle configuration repository by passing the API client to
 * FeatureToggleModule.provideFeatureToggleConfigRepository and rejecting a null result. Unlike the
 * AppModule and NetworkModule factories, it keeps no module reference. The call goes through the
 * static FeatureToggleModule.INSTANCE, so create takes only the API provider.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.TaltenexApi;
import de.taltenex.features.feature_toggle.domain.repository.FeatureToggleConfigRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FeatureToggleModule_ProvideFeatureToggleConfigRepositoryFactory implements Factory<FeatureToggleConfigRepository> {
  private final Provider<TaltenexApi> apiProvider;

  private FeatureToggleModule_ProvideFeatureToggleConfigRepositoryFactory(
      Provider<TaltenexApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FeatureToggleConfigRepository get() {
    return provideFeatureToggleConfigRepository(apiProvider.get());
  }

  public static FeatureToggleModule_ProvideFeatureToggleConfigRepositoryFactory create(
      Provider<TaltenexApi> apiProvider) {
    return new FeatureToggleModule_ProvideFeatureToggleConfigRepositoryFactory(apiProvider);
  }

  public static FeatureToggleConfigRepository provideFeatureToggleConfigRepository(
      TaltenexApi api) {
    // INSTANCE is read at call time, so this static method needs no module argument, and every
    // call reaches the same module object.
    return Preconditions.checkNotNullFromProvides(FeatureToggleModule.INSTANCE.provideFeatureToggleConfigRepository(api));
  }
}
