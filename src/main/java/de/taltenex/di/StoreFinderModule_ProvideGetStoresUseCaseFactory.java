/*
 * Supplies a GetStoresUseCase by fetching a StoreFinderApi from its provider and passing it to
 * StoreFinderModule.provideGetStoresUseCase. create stores the module and provider without
 * resolving the api, and each get call fetches the api again and calls the module again, with no
 * use case kept between calls.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.storefinder.data.remote.StoreFinderApi;
import de.taltenex.features.storefinder.domain.use_case.GetStoresUseCase;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StoreFinderModule_ProvideGetStoresUseCaseFactory implements Factory<GetStoresUseCase> {
  private final StoreFinderModule module;

  private final Provider<StoreFinderApi> apiProvider;

  private StoreFinderModule_ProvideGetStoresUseCaseFactory(StoreFinderModule module,
      Provider<StoreFinderApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public GetStoresUseCase get() {
    return provideGetStoresUseCase(module, apiProvider.get());
  }

  public static StoreFinderModule_ProvideGetStoresUseCaseFactory create(StoreFinderModule module,
      Provider<StoreFinderApi> apiProvider) {
    return new StoreFinderModule_ProvideGetStoresUseCaseFactory(module, apiProvider);
  }

  /**
   * A null result from the module method becomes a NullPointerException here, so callers never
   * receive a null use case.
   */
  public static GetStoresUseCase provideGetStoresUseCase(StoreFinderModule module,
      StoreFinderApi api) {
    return Preconditions.checkNotNullFromProvides(module.provideGetStoresUseCase(api));
  }
}
