/*
 * Supplies an S2sTrackingApi for dependency injection. It resolves an OkHttpClient and a base URL
 * string from two providers and passes them to S2sTrackingModule.INSTANCE.provideS2sTrackingApi.
 * create wires up the providers, and get resolves them and delegates to the static
 * provideS2sTrackingApi, which code already holding real values can call directly. get keeps no
 * state of its own and calls the module method on every call.
 */
package de.taltenex.tracking.s2s.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.tracking.s2s.S2sTrackingApi;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class S2sTrackingModule_ProvideS2sTrackingApiFactory implements Factory<S2sTrackingApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<String> baseUrlProvider;

  private S2sTrackingModule_ProvideS2sTrackingApiFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> baseUrlProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public S2sTrackingApi get() {
    // The client provider is resolved before the base URL provider, and both are resolved before
    // the module method runs.
    return provideS2sTrackingApi(okHttpClientProvider.get(), baseUrlProvider.get());
  }

  public static S2sTrackingModule_ProvideS2sTrackingApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> baseUrlProvider) {
    return new S2sTrackingModule_ProvideS2sTrackingApiFactory(okHttpClientProvider, baseUrlProvider);
  }

  public static S2sTrackingApi provideS2sTrackingApi(OkHttpClient okHttpClient, String baseUrl) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null API never reaches a caller.
    return Preconditions.checkNotNullFromProvides(S2sTrackingModule.INSTANCE.provideS2sTrackingApi(okHttpClient, baseUrl));
  }
}
