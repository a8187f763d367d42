/*
 * Creates the CustomerApi by resolving six inputs and passing them to
 * NetworkModule.provideCustomerApi: the application Context, the cookie jar, the session
 * authenticator, the cookie handler, and the session config and session gate interceptors. create
 * stores the module and the six providers, and get resolves all of them on each call. The static
 * provideCustomerApi runs the module method and rejects a null result. The authenticator and both
 * interceptors are only obtained here, never constructed, so their providers decide how many of
 * them exist.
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

import de.taltenex.data.remote.CustomerApi;
import de.taltenex.data.remote.interceptor.SessionConfigInterceptor;
import de.taltenex.data.remote.interceptor.SessionGateInterceptor;
import de.taltenex.features.core.common.CookieHandler;
import de.taltenex.features.login.data.remote.auth.SessionAuthenticator;

/**
 * Supplies the customer API, wired with the session authenticator and both session interceptors in
 * addition to the cookie jar and handler. Its inputs match the TaltenexApi factory's, but here
 * the authenticator comes before the cookie handler, so keep each argument list in the order of
 * its own module method.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class NetworkModule_ProvideCustomerApiFactory implements Factory<CustomerApi> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ClearableCookieJar> cookieJarProvider;

  private final Provider<SessionAuthenticator> sessionAuthenticatorProvider;

  private final Provider<CookieHandler> cookieHandlerProvider;

  private final Provider<SessionConfigInterceptor> sessionConfigInterceptorProvider;

  private final Provider<SessionGateInterceptor> sessionGateInterceptorProvider;

  /**
   * The constructor is private, so instances come only from create, which takes the providers in
   * the same order.
   */
  private NetworkModule_ProvideCustomerApiFactory(NetworkModule module,
      Provider<Context> contextProvider, Provider<ClearableCookieJar> cookieJarProvider,
      Provider<SessionAuthenticator> sessionAuthenticatorProvider,
      Provider<CookieHandler> cookieHandlerProvider,
      Provider<SessionConfigInterceptor> sessionConfigInterceptorProvider,
      Provider<SessionGateInterceptor> sessionGateInterceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.sessionAuthenticatorProvider = sessionAuthenticatorProvider;
    this.cookieHandlerProvider = cookieHandlerProvider;
    this.sessionConfigInterceptorProvider = sessionConfigInterceptorProvider;
    this.sessionGateInterceptorProvider = sessionGateInterceptorProvider;
  }

  @Override
  public CustomerApi get() {
    // All six providers are called in parameter order before provideCustomerApi runs; if any of
    // them throws, for example the authenticator provider, the later ones stay unresolved and no
    // API is built.
    return provideCustomerApi(module, contextProvider.get(), cookieJarProvider.get(), sessionAuthenticatorProvider.get(), cookieHandlerProvider.get(), sessionConfigInterceptorProvider.get(), sessionGateInterceptorProvider.get());
  }

  public static NetworkModule_ProvideCustomerApiFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<ClearableCookieJar> cookieJarProvider,
      Provider<SessionAuthenticator> sessionAuthenticatorProvider,
      Provider<CookieHandler> cookieHandlerProvider,
      Provider<SessionConfigInterceptor> sessionConfigInterceptorProvider,
      Provider<SessionGateInterceptor> sessionGateInterceptorProvider) {
    return new NetworkModule_ProvideCustomerApiFactory(module, contextProvider, cookieJarProvider, sessionAuthenticatorProvider, cookieHandlerProvider, sessionConfigInterceptorProvider, sessionGateInterceptorProvider);
  }

  public static CustomerApi provideCustomerApi(NetworkModule instance, Context context,
      ClearableCookieJar cookieJar, SessionAuthenticator sessionAuthenticator,
      CookieHandler cookieHandler, SessionConfigInterceptor sessionConfigInterceptor,
      SessionGateInterceptor sessionGateInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // the failure shows up when the API is first requested instead of later at a call site.
    return Preconditions.checkNotNullFromProvides(instance.provideCustomerApi(context, cookieJar, sessionAuthenticator, cookieHandler, sessionConfigInterceptor, sessionGateInterceptor));
  }
}
