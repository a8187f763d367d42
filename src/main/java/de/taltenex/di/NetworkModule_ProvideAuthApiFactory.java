/*
 * Assembles the AuthApi by passing the application Context, the persistent cookie jar, the cookie
 * handler and the maintenance handler, in that order, to NetworkModule.provideAuthApi. create
 * captures the module and the four providers. get resolves each provider and forwards the values
 * to the static provideAuthApi, which can also be used directly with built instances. A null API
 * from the module method ends in a NullPointerException.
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

import de.taltenex.data.remote.AuthApi;
import de.taltenex.features.core.common.CookieHandler;
import de.taltenex.features.core.common.MaintenanceHandler;

/**
 * Only the application-context qualifier is listed, so the Context this factory receives is
 * whatever is bound under that qualifier.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class NetworkModule_ProvideAuthApiFactory implements Factory<AuthApi> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ClearableCookieJar> cookieJarProvider;

  private final Provider<CookieHandler> cookieHandlerProvider;

  private final Provider<MaintenanceHandler> maintenanceHandlerProvider;

  private NetworkModule_ProvideAuthApiFactory(NetworkModule module,
      Provider<Context> contextProvider, Provider<ClearableCookieJar> cookieJarProvider,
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
    // The four providers are asked left to right on each call, and the maintenance handler comes
    // last, so its provider is reached only after the context, cookie jar and cookie handler have
    // been obtained.
    return provideAuthApi(module, contextProvider.get(), cookieJarProvider.get(), cookieHandlerProvider.get(), maintenanceHandlerProvider.get());
  }

  public static NetworkModule_ProvideAuthApiFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<ClearableCookieJar> cookieJarProvider,
      Provider<CookieHandler> cookieHandlerProvider,
      Provider<MaintenanceHandler> maintenanceHandlerProvider) {
    return new NetworkModule_ProvideAuthApiFactory(module, contextProvider, cookieJarProvider, cookieHandlerProvider, maintenanceHandlerProvider);
  }

  public static AuthApi provideAuthApi(NetworkModule instance, Context context,
      ClearableCookieJar cookieJar, CookieHandler cookieHandler,
      MaintenanceHandler maintenanceHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthApi(context, cookieJar, cookieHandler, maintenanceHandler));
  }
}
