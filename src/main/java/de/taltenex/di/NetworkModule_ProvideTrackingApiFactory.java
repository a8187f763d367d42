/*
 * Supplies the TrackingApi by resolving the same six inputs the S2s client factory uses (context,
 * cookie jar, session authenticator, cookie handler and the two session interceptors) and passing
 * them with the module to NetworkModule.provideTrackingApi. Only create builds the factory, and it
 * just stores the providers, so nothing is resolved until get. Every get call resolves all inputs
 * and asks the module again, and a null result is turned into a NullPointerException.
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

import de.taltenex.data.remote.interceptor.SessionConfigInterceptor;
import de.taltenex.data.remote.interceptor.SessionGateInterceptor;
import de.taltenex.features.core.common.CookieHandler;
import de.taltenex.features.login.data.remote.auth.SessionAuthenticator;
import de.taltenex.features.tracking.data.remote.TrackingApi;

/**
 * Only the application-context qualifier is recorded here, which matches the single Context input;
 * the singleton scope is recorded, but the class itself caches nothing.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class NetworkModule_ProvideTrackingApiFactory implements Factory<TrackingApi> {
  private final NetworkModule module;

  /**
   * Yields the qualified application Context that the module receives as its first argument.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ClearableCookieJar> cookieJarProvider;

  private final Provider<SessionAuthenticator> sessionAuthenticatorProvider;

  private final Provider<CookieHandler> cookieHandlerProvider;

  private final Provider<SessionConfigInterceptor> sessionConfigInterceptorProvider;

  private final Provider<SessionGateInterceptor> sessionGateInterceptorProvider;

  private NetworkModule_ProvideTrackingApiFactory(NetworkModule module,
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

  /**
   * Arguments are evaluated left to right, so the context provider is queried first and the
   * session gate interceptor provider last; if any provider throws, the module method is never
   * reached.
   */
  @Override
  public TrackingApi get() {
    return provideTrackingApi(module, contextProvider.get(), cookieJarProvider.get(), sessionAuthenticatorProvider.get(), cookieHandlerProvider.get(), sessionConfigInterceptorProvider.get(), sessionGateInterceptorProvider.get());
  }

  /**
   * Stores the references without checking them; a null provider only shows up as a
   * NullPointerException on the first get.
   */
  public static NetworkModule_ProvideTrackingApiFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<ClearableCookieJar> cookieJarProvider,
      Provider<SessionAuthenticator> sessionAuthenticatorProvider,
      Provider<CookieHandler> cookieHandlerProvider,
      Provider<SessionConfigInterceptor> sessionConfigInterceptorProvider,
      Provider<SessionGateInterceptor> sessionGateInterceptorProvider) {
    return new NetworkModule_ProvideTrackingApiFactory(module, contextProvider, cookieJarProvider, sessionAuthenticatorProvider, cookieHandlerProvider, sessionConfigInterceptorProvider, sessionGateInterceptorProvider);
  }

  /**
   * Works with already resolved values; checkNotNullFromProvides hands back a non-null api
   * unchanged and throws a NullPointerException when the module returns null.
   */
  public static TrackingApi provideTrackingApi(NetworkModule module, Context context,
      ClearableCookieJar cookieJar, SessionAuthenticator sessionAuthenticator,
      CookieHandler cookieHandler, SessionConfigInterceptor sessionConfigInterceptor,
      SessionGateInterceptor sessionGateInterceptor) {
    return Preconditions.checkNotNullFromProvides(module.provideTrackingApi(context, cookieJar, sessionAuthenticator, cookieHandler, sessionConfigInterceptor, sessionGateInterceptor));
  }
}
