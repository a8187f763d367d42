/*
 * Hands out the ShareRepository that AppModule builds from the api client. get() resolves the api
 * from apiProvider each time and routes it through the static provideShareRepository, which calls
 * the module and throws when the result is null. The factory stores no repository, so each get()
 * call reaches the module again.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.TaltenexApi;
import de.taltenex.features.share.domain.repository.ShareRepository;

/**
 * Bound by type with no qualifier; the only input is TaltenexApi.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideShareRepositoryFactory implements Factory<ShareRepository> {
  private final AppModule module;

  private final Provider<TaltenexApi> apiProvider;

  @Override
  public ShareRepository get() {
    return provideShareRepository(module, apiProvider.get());
  }

  private AppModule_ProvideShareRepositoryFactory(AppModule module,
      Provider<TaltenexApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static AppModule_ProvideShareRepositoryFactory create(AppModule module,
      Provider<TaltenexApi> apiProvider) {
    return new AppModule_ProvideShareRepositoryFactory(module, apiProvider);
  }

  /**
   * Usable without a factory instance when the api is already resolved.
   */
  public static ShareRepository provideShareRepository(AppModule module, TaltenexApi api) {
    return Preconditions.checkNotNullFromProvides(module.provideShareRepository(api));
  }
}
