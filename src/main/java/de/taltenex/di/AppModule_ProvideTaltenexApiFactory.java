/*
 * Dagger factory that yields the TaltenexApi from AppModule.provideTaltenexApi. It supplies the
 * application Context, a ClearableCookieJar, a MaintenanceHandler, a ReLoginInterceptor and a
 * CookieHandler. The constructor just keeps the module and the five providers. get resolves each
 * provider and forwards the values to the static provideTaltenexApi, which returns the module's
 * result after a null check. An TaltenexApi is in turn what the FeatureToggleConfigRepository
 * factory consumes.
 */
package de.taltenex.di;

import android.content.Context;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.TaltenexApi;
import de.taltenex.features.core.common.CookieHandler;
import de.taltenex.features.core.common.MaintenanceHandler;
import de.taltenex.features.login.data.remote.interceptor.ReLoginInterceptor;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideTaltenexApiFactory implements Factory<TaltenexApi> {
  private final AppModule module;

  // Named appContext and qualified with ApplicationContext, per the metadata.
  private final Provider<Context> appContextProvider;

  private final Provider<ClearableCookieJar> cookieJarProvider;

  private final Provider<MaintenanceHandler> maintenanceHandlerProvider;

  // Resolved lazily, so the interceptor is obtained only when the API itself is requested.
  private final Provider<ReLoginInterceptor> reLoginInterceptorProvider;

  private final Provider<CookieHandler> cookieHandlerProvider;

  public AppModule_ProvideTaltenexApiFactory(AppModule module,
      Provider<Context> appContextProvider, Provider<ClearableCookieJar> cookieJarProvider,
      Provider<MaintenanceHandler> maintenanceHandlerProvider,
      Provider<ReLoginInterceptor> reLoginInterceptorProvider,
      Provider<CookieHandler> cookieHandlerProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.maintenanceHandlerProvider = maintenanceHandlerProvider;
    this.reLoginInterceptorProvider = reLoginInterceptorProvider;
    this.cookieHandlerProvider = cookieHandlerProvider;
  }

  @Override
  public TaltenexApi get() {
    // Here the maintenance handler comes before the interceptor, the reverse of the CustomerApi
    // factory. The arguments must follow this method's own parameter order.
    return provideTaltenexApi(module, appContextProvider.get(), cookieJarProvider.get(), maintenanceHandlerProvider.get(), reLoginInterceptorProvider.get(), cookieHandlerProvider.get());
  }

  // Equivalent to the constructor; no provider is called.
  public static AppModule_ProvideTaltenexApiFactory create(AppModule module,
      Provider<Context> appContextProvider, Provider<ClearableCookieJar> cookieJarProvider,
      Provider<MaintenanceHandler> maintenanceHandlerProvider,
      Provider<ReLoginInterceptor> reLoginInterceptorProvider,
      Provider<CookieHandler> cookieHandlerProvider) {
    return new AppModule_ProvideTaltenexApiFactory(module, appContextProvider, cookieJarProvider, maintenanceHandlerProvider, reLoginInterceptorProvider, cookieHandlerProvider);
  }

  public static TaltenexApi provideTaltenexApi(AppModule instance, Context appContext,
      ClearableCookieJar cookieJar, MaintenanceHandler maintenanceHandler,
      ReLoginInterceptor reLoginInterceptor, CookieHandler cookieHandler) {
    // Throws NullPointerException if the module hands back null, so consumers never receive a null
    // TaltenexApi.
    return Preconditions.checkNotNullFromProvides(instance.provideTaltenexApi(appContext, cookieJar, maintenanceHandler, reLoginInterceptor, cookieHandler));
  }
}
