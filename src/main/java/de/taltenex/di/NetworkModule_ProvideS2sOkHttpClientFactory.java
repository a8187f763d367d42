/*
 * Supplies an OkHttpClient on demand by resolving six dependencies from their providers and
 * handing them, with the held module instance, to NetworkModule.provideS2sOkHttpClient, which
 * builds the client. Instances come only from create, which stores the providers without resolving
 * anything, so every dependency is fetched lazily inside get. Each get call resolves all six
 * inputs again and invokes the module method again, and a null client from the module is rejected
 * with a NullPointerException rather than injected.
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

import okhttp3.OkHttpClient;

/**
 * The annotations record the singleton scope and the qualifiers that apply to the inputs, but the
 * class keeps no built client, so any sharing of one client has to be arranged by whoever holds
 * this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "javax.inject.Named",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
public final class NetworkModule_ProvideS2sOkHttpClientFactory implements Factory<OkHttpClient> {
  // Module whose provideS2sOkHttpClient does the real construction; it is set once and passed
  // through unchanged on every call.
  private final NetworkModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<ClearableCookieJar> cookieJarProvider;

  private final Provider<SessionAuthenticator> sessionAuthenticatorProvider;

  private final Provider<CookieHandler> cookieHandlerProvider;

  private final Provider<SessionConfigInterceptor> sessionConfigInterceptorProvider;

  private final Provider<SessionGateInterceptor> sessionGateInterceptorProvider;

  private NetworkModule_ProvideS2sOkHttpClientFactory(NetworkModule module,
      Provider<Context> appContextProvider, Provider<ClearableCookieJar> cookieJarProvider,
      Provider<SessionAuthenticator> sessionAuthenticatorProvider,
      Provider<CookieHandler> cookieHandlerProvider,
      Provider<SessionConfigInterceptor> sessionConfigInterceptorProvider,
      Provider<SessionGateInterceptor> sessionGateInterceptorProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.sessionAuthenticatorProvider = sessionAuthenticatorProvider;
    this.cookieHandlerProvider = cookieHandlerProvider;
    this.sessionConfigInterceptorProvider = sessionConfigInterceptorProvider;
    this.sessionGateInterceptorProvider = sessionGateInterceptorProvider;
  }

  // Java evaluates the arguments left to right, so providers are queried in parameter order,
  // context first and session gate interceptor last; a provider that throws stops the call before
  // the module method runs.
  @Override
  public OkHttpClient get() {
    return provideS2sOkHttpClient(module, appContextProvider.get(), cookieJarProvider.get(), sessionAuthenticatorProvider.get(), cookieHandlerProvider.get(), sessionConfigInterceptorProvider.get(), sessionGateInterceptorProvider.get());
  }

  // The constructor is private, so this is the only way in; it just stores the references, so a
  // null provider only fails later, with a NullPointerException when get calls it.
  public static NetworkModule_ProvideS2sOkHttpClientFactory create(NetworkModule module,
      Provider<Context> appContextProvider, Provider<ClearableCookieJar> cookieJarProvider,
      Provider<SessionAuthenticator> sessionAuthenticatorProvider,
      Provider<CookieHandler> cookieHandlerProvider,
      Provider<SessionConfigInterceptor> sessionConfigInterceptorProvider,
      Provider<SessionGateInterceptor> sessionGateInterceptorProvider) {
    return new NetworkModule_ProvideS2sOkHttpClientFactory(module, appContextProvider, cookieJarProvider, sessionAuthenticatorProvider, cookieHandlerProvider, sessionConfigInterceptorProvider, sessionGateInterceptorProvider);
  }

  // Can be called with values already resolved; checkNotNullFromProvides returns a non-null client
  // as it is and throws a NullPointerException if the module returned null.
  public static OkHttpClient provideS2sOkHttpClient(NetworkModule module, Context appContext,
      ClearableCookieJar cookieJar, SessionAuthenticator sessionAuthenticator,
      CookieHandler cookieHandler, SessionConfigInterceptor sessionConfigInterceptor,
      SessionGateInterceptor sessionGateInterceptor) {
    return Preconditions.checkNotNullFromProvides(module.provideS2sOkHttpClient(appContext, cookieJar, sessionAuthenticator, cookieHandler, sessionConfigInterceptor, sessionGateInterceptor));
  }
}
