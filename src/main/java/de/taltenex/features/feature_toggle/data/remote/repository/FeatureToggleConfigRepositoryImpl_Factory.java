/*
 * Builds FeatureToggleConfigRepositoryImpl from a TaltenexApi: get asks the stored provider for
 * the API on each call and forwards it to newInstance, which calls the constructor.
 */
package de.taltenex.features.feature_toggle.data.remote.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.TaltenexApi;

/**
 * Singleton scope metadata marks the binding as singleton-scoped; the component, not this factory,
 * keeps the single instance, since get builds a new object on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FeatureToggleConfigRepositoryImpl_Factory implements Factory<FeatureToggleConfigRepositoryImpl> {
  private final Provider<TaltenexApi> apiProvider;

  private FeatureToggleConfigRepositoryImpl_Factory(Provider<TaltenexApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FeatureToggleConfigRepositoryImpl get() {
    return newInstance(apiProvider.get());
  }

  public static FeatureToggleConfigRepositoryImpl_Factory create(Provider<TaltenexApi> apiProvider) {
    return new FeatureToggleConfigRepositoryImpl_Factory(apiProvider);
  }

  public static FeatureToggleConfigRepositoryImpl newInstance(TaltenexApi api) {
    return new FeatureToggleConfigRepositoryImpl(api);
  }
}
