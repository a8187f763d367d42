/*
 * Supplies the page navigation repository. get fetches the API client from its provider and passes
 * it, with the module, to providePageNavigationRepository. That method calls
 * AppModule.providePageNavigationRepository and refuses a null result. create is the only way to
 * build the factory, because the constructor is private.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.TaltenexApi;
import de.taltenex.features.page_navigation.domain.repository.PageNavigationRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvidePageNavigationRepositoryFactory implements Factory<PageNavigationRepository> {
  private final AppModule module;

  /**
   * Read only inside get, so the API client is resolved lazily, on each request for a repository.
   */
  private final Provider<TaltenexApi> apiProvider;

  private AppModule_ProvidePageNavigationRepositoryFactory(AppModule module,
      Provider<TaltenexApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public PageNavigationRepository get() {
    // The module method runs on every call; this class keeps no repository between calls.
    return providePageNavigationRepository(module, apiProvider.get());
  }

  public static AppModule_ProvidePageNavigationRepositoryFactory create(AppModule module,
      Provider<TaltenexApi> apiProvider) {
    return new AppModule_ProvidePageNavigationRepositoryFactory(module, apiProvider);
  }

  public static PageNavigationRepository providePageNavigationRepository(AppModule module,
      TaltenexApi api) {
    // If the module returns null, a NullPointerException is thrown here instead of handing out
    // null.
    return Preconditions.checkNotNullFromProvides(module.providePageNavigationRepository(api));
  }
}
