/*
 * Dagger factory that builds an AuthApi through AppModule from the application Context, a
 * ClearableCookieJar, a CookieHandler and a MaintenanceHandler. The constructor only stores the
 * providers. Each call of get asks every provider afresh and passes the results to the static
 * provideAuthApi, which delegates to the module and rejects a null result. The Singleton scope is
 * recorded only as metadata; this class caches nothing itself.
 */
package de.taltenex.di;

import android.content.Context;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.AuthApi;
import de.taltenex.features.core.common.CookieHandler;
import de.taltenex.features.core.common.MaintenanceHandler;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideAuthApiFactory implements Factory<AuthApi> {
  private final AppModule module;

  // Carries the ApplicationContext qualifier listed in the metadata, so this context is the
  // application one.
  private final Provider<Context> contextProvider;

  private final Provider<ClearableCookieJar> cookieJarProvider;

  private final Provider<CookieHandler> cookieHandlerProvider;

  private final Provider<MaintenanceHandler> maintenanceHandlerProvider;

  public AppModule_ProvideAuthApiFactory(AppModule module, Provider<Context> contextProvider,
      Provider<ClearableCookieJar> cookieJarProvider,
      Provider<CookieHandler> cookieHandlerProvider,
      Provider<MaintenanceHandler> maintenanceHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.cookieHandlerProvider = cookieHandlerProvider;
    this.maintenanceHandlerProvider = maintenanceHandlerProvider;
  }

  @Override
  public AuthApi get() {
    // The providers are called in the parameter order of provideAuthApi. Any work to create a
    // dependency happens here, not when the factory is constructed.
    return provideAuthApi(module, contextProvider.get(), cookieJarProvider.get(), cookieHandlerProvider.get(), maintenanceHandlerProvider.get());
  }

  // Equivalent to the constructor; it takes providers, so no dependency is resolved yet.
  public static AppModule_ProvideAuthApiFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<ClearableCookieJar> cookieJarProvider,
      Provider<CookieHandler> cookieHandlerProvider,
      Provider<MaintenanceHandler> maintenanceHandlerProvider) {
    return new AppModule_ProvideAuthApiFactory(module, contextProvider, cookieJarProvider, cookieHandlerProvider, maintenanceHandlerProvider);
  }

  public static AuthApi provideAuthApi(AppModule instance, Context context,
      ClearableCookieJar cookieJar, CookieHandler cookieHandler,
      MaintenanceHandler maintenanceHandler) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null AuthApi is never handed out.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthApi(context, cookieJar, cookieHandler, maintenanceHandler));
  }
}
