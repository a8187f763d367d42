/*
 * Assembles the TrackingApi from four inputs: the application Context, a ClearableCookieJar, a
 * ReLoginInterceptor and a CookieHandler. All four are forwarded unchanged to the module's
 * provideTrackingApi. Each input comes from its own provider, held in a final field and resolved
 * only when get() runs, so building the factory does not build its dependencies. The scope
 * metadata marks the binding as singleton, yet the class stores no result itself.
 */
package de.taltenex.di;

import android.content.Context;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.core.common.CookieHandler;
import de.taltenex.features.login.data.remote.interceptor.ReLoginInterceptor;
import de.taltenex.features.tracking.data.remote.TrackingApi;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideTrackingApiFactory implements Factory<TrackingApi> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ClearableCookieJar> cookieJarProvider;

  private final Provider<ReLoginInterceptor> reLoginInterceptorProvider;

  private final Provider<CookieHandler> cookieHandlerProvider;

  public AppModule_ProvideTrackingApiFactory(AppModule module,
      Provider<Context> contextProvider, Provider<ClearableCookieJar> cookieJarProvider,
      Provider<ReLoginInterceptor> reLoginInterceptorProvider,
      Provider<CookieHandler> cookieHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.reLoginInterceptorProvider = reLoginInterceptorProvider;
    this.cookieHandlerProvider = cookieHandlerProvider;
  }

  @Override
  public TrackingApi get() {
    // Providers are queried in argument order, from the context first to the cookie handler last,
    // all before the module method is entered. A failure in any one of them aborts the call.
    return provideTrackingApi(module, contextProvider.get(), cookieJarProvider.get(), reLoginInterceptorProvider.get(), cookieHandlerProvider.get());
  }

  public static AppModule_ProvideTrackingApiFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<ClearableCookieJar> cookieJarProvider,
      Provider<ReLoginInterceptor> reLoginInterceptorProvider,
      Provider<CookieHandler> cookieHandlerProvider) {
    return new AppModule_ProvideTrackingApiFactory(module, contextProvider, cookieJarProvider, reLoginInterceptorProvider, cookieHandlerProvider);
  }

  public static TrackingApi provideTrackingApi(AppModule instance, Context context,
      ClearableCookieJar cookieJar, ReLoginInterceptor reLoginInterceptor,
      CookieHandler cookieHandler) {
    // Throws instead of returning null if the module yields no TrackingApi.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingApi(context, cookieJar, reLoginInterceptor, cookieHandler));
  }
}
