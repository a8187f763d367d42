/*
 * Turns the api client into a ThemeWorldCmsRouterRepository by way of AppModule. get() resolves
 * the api through apiProvider and calls the static method, which forwards to the module and throws
 * if it returns null. The constructor is private, so create is the only entry point. The factory
 * holds only the module and the provider, never a built repository.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.TaltenexApi;
import de.taltenex.features.themeworld.domain.repository.ThemeWorldCmsRouterRepository;

/**
 * Unqualified binding. This router repository and ThemeWorldRepository both draw on TaltenexApi
 * but are separate bindings with separate factories.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideThemeWorldCmsRouterRepositoryFactory implements Factory<ThemeWorldCmsRouterRepository> {
  private final AppModule module;

  private final Provider<TaltenexApi> apiProvider;

  @Override
  public ThemeWorldCmsRouterRepository get() {
    return provideThemeWorldCmsRouterRepository(module, apiProvider.get());
  }

  private AppModule_ProvideThemeWorldCmsRouterRepositoryFactory(AppModule module,
      Provider<TaltenexApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static AppModule_ProvideThemeWorldCmsRouterRepositoryFactory create(AppModule module,
      Provider<TaltenexApi> apiProvider) {
    return new AppModule_ProvideThemeWorldCmsRouterRepositoryFactory(module, apiProvider);
  }

  /**
   * Static so that callers with an api already in hand can build the repository without going
   * through a provider.
   */
  public static ThemeWorldCmsRouterRepository provideThemeWorldCmsRouterRepository(AppModule module,
      TaltenexApi api) {
    return Preconditions.checkNotNullFromProvides(module.provideThemeWorldCmsRouterRepository(api));
  }
}
