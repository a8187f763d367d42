/*
 * Supplies the String returned by AppModule.provideS2sBaseUrl to the dependency graph. get() pulls
 * a Context from the stored provider on each call and hands it, with the module, to the static
 * provideS2sBaseUrl, which calls the module and rejects a null result. Nothing is cached here, so
 * every get() asks the module again.
 */
package de.taltenex.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The qualifier list names both Named and ApplicationContext, which the component uses to match
 * this String binding and its Context input.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "javax.inject.Named",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
public final class AppModule_ProvideS2sBaseUrlFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<Context> appContextProvider;

  @Override
  public String get() {
    return provideS2sBaseUrl(module, appContextProvider.get());
  }

  private AppModule_ProvideS2sBaseUrlFactory(AppModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  public static AppModule_ProvideS2sBaseUrlFactory create(AppModule module,
      Provider<Context> appContextProvider) {
    return new AppModule_ProvideS2sBaseUrlFactory(module, appContextProvider);
  }

  public static String provideS2sBaseUrl(AppModule module, Context appContext) {
    return Preconditions.checkNotNullFromProvides(module.provideS2sBaseUrl(appContext));
  }
}
