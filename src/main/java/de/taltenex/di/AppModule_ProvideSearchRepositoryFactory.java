/*
 * Builds the SearchRepository binding by passing the api instance from apiProvider to
 * AppModule.provideSearchRepository. get() resolves the api on every call and delegates to the
 * static method, which throws a NullPointerException if the module returns null. The Singleton
 * scope appears only in metadata. get() itself calls the module each time, so whether one instance
 * is reused depends on the component.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.TaltenexApi;
import de.taltenex.features.search.domain.repository.SearchRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideSearchRepositoryFactory implements Factory<SearchRepository> {
  private final AppModule module;

  private final Provider<TaltenexApi> apiProvider;

  @Override
  public SearchRepository get() {
    return provideSearchRepository(module, apiProvider.get());
  }

  private AppModule_ProvideSearchRepositoryFactory(AppModule module,
      Provider<TaltenexApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static AppModule_ProvideSearchRepositoryFactory create(AppModule module,
      Provider<TaltenexApi> apiProvider) {
    return new AppModule_ProvideSearchRepositoryFactory(module, apiProvider);
  }

  public static SearchRepository provideSearchRepository(AppModule module, TaltenexApi api) {
    return Preconditions.checkNotNullFromProvides(module.provideSearchRepository(api));
  }
}
