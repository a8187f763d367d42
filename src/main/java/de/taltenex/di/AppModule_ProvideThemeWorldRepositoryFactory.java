/*
 * Builds the ThemeWorldRepository by passing the api client to AppModule. get() fetches the api
 * from apiProvider on every call and hands it, with the module, to the static method. Its null
 * check turns a null from the module into a NullPointerException. The factory never stores the
 * repository it returns.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.TaltenexApi;
import de.taltenex.features.themeworld.domain.repository.ThemeWorldRepository;

/**
 * Bound by type alone, with TaltenexApi as its sole input. The Singleton scope is recorded for
 * the component, not applied by this class.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideThemeWorldRepositoryFactory implements Factory<ThemeWorldRepository> {
  private final AppModule module;

  private final Provider<TaltenexApi> apiProvider;

  @Override
  public ThemeWorldRepository get() {
    return provideThemeWorldRepository(module, apiProvider.get());
  }

  private AppModule_ProvideThemeWorldRepositoryFactory(AppModule module,
      Provider<TaltenexApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static AppModule_ProvideThemeWorldRepositoryFactory create(AppModule module,
      Provider<TaltenexApi> apiProvider) {
    return new AppModule_ProvideThemeWorldRepositoryFactory(module, apiProvider);
  }

  /**
   * Callable directly when the api is already resolved. The result is whatever the module returns,
   * passed through unchanged once it is known not to be null.
   */
  public static ThemeWorldRepository provideThemeWorldRepository(AppModule module,
      TaltenexApi api) {
    return Preconditions.checkNotNullFromProvides(module.provideThemeWorldRepository(api));
  }
}
