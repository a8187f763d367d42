/*
 * Supplies a StoreRepository built by StoreFinderModule.provideStoreRepository from a
 * StoreFinderApi taken from its provider. Like the use case factory, it consumes the api rather
 * than the context directly; create stores the provider untouched, and each get call fetches the
 * api again and asks the module for a repository.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.storefinder.data.remote.StoreFinderApi;
import de.taltenex.features.storefinder.domain.repository.StoreRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StoreFinderModule_ProvideStoreRepositoryFactory implements Factory<StoreRepository> {
  private final StoreFinderModule module;

  private final Provider<StoreFinderApi> apiProvider;

  private StoreFinderModule_ProvideStoreRepositoryFactory(StoreFinderModule module,
      Provider<StoreFinderApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public StoreRepository get() {
    // The api is fetched first; if its provider throws, the module method is never called.
    return provideStoreRepository(module, apiProvider.get());
  }

  public static StoreFinderModule_ProvideStoreRepositoryFactory create(StoreFinderModule module,
      Provider<StoreFinderApi> apiProvider) {
    return new StoreFinderModule_ProvideStoreRepositoryFactory(module, apiProvider);
  }

  /**
   * checkNotNullFromProvides passes a non-null repository through and throws a
   * NullPointerException for null.
   */
  public static StoreRepository provideStoreRepository(StoreFinderModule module,
      StoreFinderApi api) {
    return Preconditions.checkNotNullFromProvides(module.provideStoreRepository(api));
  }
}
