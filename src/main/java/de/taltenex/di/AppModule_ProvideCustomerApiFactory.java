/*
 * Dagger factory that creates a CustomerApi through AppModule.provideCustomerApi. It feeds that
 * method the application Context, a ClearableCookieJar, a ReLoginInterceptor, a MaintenanceHandler
 * and a CookieHandler. The constructor only stores the providers; get resolves all five in one
 * pass and forwards them to the static provideCustomerApi, which checks that the module's result
 * is not null. Because the static method is separate, the same module call can also be made with
 * ready values instead of providers. The Singleton scope is recorded as metadata only, and no
 * caching happens in this class.
 */
package de.taltenex.di;

import android.content.Context;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.CustomerApi;
import de.taltenex.features.core.common.CookieHandler;
import de.taltenex.features.core.common.MaintenanceHandler;
import de.taltenex.features.login.data.remote.interceptor.ReLoginInterceptor;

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
public final class AppModule_ProvideCustomerApiFactory implements Factory<CustomerApi> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ClearableCookieJar> cookieJarProvider;

  // Resolved lazily in get, so creating this factory does not build the interceptor or anything it
  // depends on.
  private final Provider<ReLoginInterceptor> reLoginInterceptorProvider;

  private final Provider<MaintenanceHandler> maintenanceHandlerProvider;

  private final Provider<CookieHandler> cookieHandlerProvider;

  public AppModule_ProvideCustomerApiFactory(AppModule module, Provider<Context> contextProvider,
      Provider<ClearableCookieJar> cookieJarProvider,
      Provider<ReLoginInterceptor> reLoginInterceptorProvider,
      Provider<MaintenanceHandler> maintenanceHandlerProvider,
      Provider<CookieHandler> cookieHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.reLoginInterceptorProvider = reLoginInterceptorProvider;
    this.maintenanceHandlerProvider = maintenanceHandlerProvider;
    this.cookieHandlerProvider = cookieHandlerProvider;
  }

  @Override
  public CustomerApi get() {
    // Argument order must match provideCustomerApi, where the interceptor comes before the
    // maintenance handler. The TaltenexApi factory uses the reverse order.
    return provideCustomerApi(module, contextProvider.get(), cookieJarProvider.get(), reLoginInterceptorProvider.get(), maintenanceHandlerProvider.get(), cookieHandlerProvider.get());
  }

  // Same as calling the constructor; no provider is called yet.
  public static AppModule_ProvideCustomerApiFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<ClearableCookieJar> cookieJarProvider,
      Provider<ReLoginInterceptor> reLoginInterceptorProvider,
      Provider<MaintenanceHandler> maintenanceHandlerProvider,
      Provider<CookieHandler> cookieHandlerProvider) {
    return new AppModule_ProvideCustomerApiFactory(module, contextProvider, cookieJarProvider, reLoginInterceptorProvider, maintenanceHandlerProvider, cookieHandlerProvider);
  }

  public static CustomerApi provideCustomerApi(AppModule instance, Context context,
      ClearableCookieJar cookieJar, ReLoginInterceptor reLoginInterceptor,
      MaintenanceHandler maintenanceHandler, CookieHandler cookieHandler) {
    // A null from the module method becomes a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideCustomerApi(context, cookieJar, reLoginInterceptor, maintenanceHandler, cookieHandler));
  }
}
