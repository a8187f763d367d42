/*
 * Builds the main TaltenexApi client by passing six inputs to NetworkModule.provideTaltenexApi:
 * the application Context, the cookie jar, the cookie handler, the session authenticator and the
 * two session interceptors. create stores the module and the six providers, and get resolves all
 * six on each call. The static provideTaltenexApi runs the module method and turns a null result
 * into a NullPointerException. Here the cookie handler is the third argument and the authenticator
 * the fourth.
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

import de.taltenex.data.remote.TaltenexApi;
import de.taltenex.data.remote.interceptor.SessionConfigInterceptor;
import de.taltenex.data.remote.interceptor.SessionGateInterceptor;
import de.taltenex.features.core.common.CookieHandler;
import de.taltenex.features.login.data.remote.auth.SessionAuthenticator;

/**
 * Only the application-context qualifier is listed, so the Context input is qualified and the
 * other five are bound by type.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class NetworkModule_ProvideTaltenexApiFactory implements Factory<TaltenexApi> {
  private final NetworkModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<ClearableCookieJar> cookieJarProvider;

  private final Provider<CookieHandler> cookieHandlerProvider;

  private final Provider<SessionAuthenticator> sessionAuthenticatorProvider;

  private final Provider<SessionConfigInterceptor> sessionConfigInterceptorProvider;

  private final Provider<SessionGateInterceptor> sessionGateInterceptorProvider;

  /**
   * The constructor is private, so every instance goes through create with the six providers in
   * module-method order.
   */
  private NetworkModule_ProvideTaltenexApiFactory(NetworkModule module,
      Provider<Context> appContextProvider, Provider<ClearableCookieJar> cookieJarProvider,
      Provider<CookieHandler> cookieHandlerProvider,
      Provider<SessionAuthenticator> sessionAuthenticatorProvider,
      Provider<SessionConfigInterceptor> sessionConfigInterceptorProvider,
      Provider<SessionGateInterceptor> sessionGateInterceptorProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.cookieHandlerProvider = cookieHandlerProvider;
    this.sessionAuthenticatorProvider = sessionAuthenticatorProvider;
    this.sessionConfigInterceptorProvider = sessionConfigInterceptorProvider;
    this.sessionGateInterceptorProvider = sessionGateInterceptorProvider;
  }

  @Override
  public TaltenexApi get() {
    // Providers are resolved left to right on each call, with the context first and the session
    // gate interceptor last; if an earlier one throws, the later ones are never asked and no
    // client is built.
    return provideTaltenexApi(module, appContextProvider.get(), cookieJarProvider.get(), cookieHandlerProvider.get(), sessionAuthenticatorProvider.get(), sessionConfigInterceptorProvider.get(), sessionGateInterceptorProvider.get());
  }

  public static NetworkModule_ProvideTaltenexApiFactory create(NetworkModule module,
      Provider<Context> appContextProvider, Provider<ClearableCookieJar> cookieJarProvider,
      Provider<CookieHandler> cookieHandlerProvider,
      Provider<SessionAuthenticator> sessionAuthenticatorProvider,
      Provider<SessionConfigInterceptor> sessionConfigInterceptorProvider,
      Provider<SessionGateInterceptor> sessionGateInterceptorProvider) {
    return new NetworkModule_ProvideTaltenexApiFactory(module, appContextProvider, cookieJarProvider, cookieHandlerProvider, sessionAuthenticatorProvider, sessionConfigInterceptorProvider, sessionGateInterceptorProvider);
  }

  public static TaltenexApi provideTaltenexApi(NetworkModule instance, Context appContext,
      ClearableCookieJar cookieJar, CookieHandler cookieHandler,
      SessionAuthenticator sessionAuthenticator, SessionConfigInterceptor sessionConfigInterceptor,
      SessionGateInterceptor sessionGateInterceptor) {
    // The values reach the module method in the order they were resolved, and that order has to
    // stay aligned with provideTaltenexApi's parameter list.
    return Preconditions.checkNotNullFromProvides(instance.provideTaltenexApi(appContext, cookieJar, cookieHandler, sessionAuthenticator, sessionConfigInterceptor, sessionGateInterceptor));
  }
}
