/*
 * Supplies the ClearableCookieJar. get() passes the application Context and the stored module to
 * the static provideCookieJar, which calls AppModule.provideCookieJar and rejects a null result.
 */
package de.taltenex.di;

import android.content.Context;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideCookieJarFactory implements Factory<ClearableCookieJar> {
  private final AppModule module;

  private final Provider<Context> appContextProvider;

  @Override
  public ClearableCookieJar get() {
    return provideCookieJar(module, appContextProvider.get());
  }

  private AppModule_ProvideCookieJarFactory(AppModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  public static AppModule_ProvideCookieJarFactory create(AppModule module,
      Provider<Context> appContextProvider) {
    return new AppModule_ProvideCookieJarFactory(module, appContextProvider);
  }

  /**
   * The result becomes a NullPointerException here if it is null. Each call creates through the
   * module again, because this class caches nothing.
   */
  public static ClearableCookieJar provideCookieJar(AppModule instance, Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideCookieJar(appContext));
  }
}
