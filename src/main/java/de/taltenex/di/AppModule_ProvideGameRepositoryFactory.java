/*
 * Supplies the game repository from the application context and the API client. get resolves the
 * context first, then the API. It passes both through provideGameRepository to
 * AppModule.provideGameRepository, which throws if the module returns null.
 */
package de.taltenex.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.TaltenexApi;
import de.taltenex.features.game.domain.repository.GameRepository;

/**
 * The qualifier metadata records that the Context this factory needs is the one bound under the
 * ApplicationContext qualifier, not just any Context.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideGameRepositoryFactory implements Factory<GameRepository> {
  private final AppModule module;

  /**
   * According to the qualifier metadata on the class, this provider yields the application
   * context.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<TaltenexApi> apiProvider;

  private AppModule_ProvideGameRepositoryFactory(AppModule module,
      Provider<Context> appContextProvider, Provider<TaltenexApi> apiProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public GameRepository get() {
    // Both providers are called on every get, and the result is not kept, so each call yields
    // whatever the module builds at that moment.
    return provideGameRepository(module, appContextProvider.get(), apiProvider.get());
  }

  public static AppModule_ProvideGameRepositoryFactory create(AppModule module,
      Provider<Context> appContextProvider, Provider<TaltenexApi> apiProvider) {
    return new AppModule_ProvideGameRepositoryFactory(module, appContextProvider, apiProvider);
  }

  public static GameRepository provideGameRepository(AppModule module, Context appContext,
      TaltenexApi api) {
    // A null repository from the module turns into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideGameRepository(appContext, api));
  }
}
