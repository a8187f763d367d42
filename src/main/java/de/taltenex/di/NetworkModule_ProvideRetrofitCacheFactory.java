/*
 * Creates the OkHttp Cache for HTTP responses by passing the application Context to
 * NetworkModule.provideRetrofitCache and rejecting a null result. The metadata lists both a Named
 * qualifier and the ApplicationContext qualifier, so this Cache binding is told apart by qualifier
 * rather than by type alone.
 */
package de.taltenex.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.Cache;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "javax.inject.Named",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
public final class NetworkModule_ProvideRetrofitCacheFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<Context> appContextProvider;

  private NetworkModule_ProvideRetrofitCacheFactory(NetworkModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public Cache get() {
    // Each get resolves the context and asks the module for a Cache again, because the factory
    // keeps no instance of its own.
    return provideRetrofitCache(module, appContextProvider.get());
  }

  public static NetworkModule_ProvideRetrofitCacheFactory create(NetworkModule module,
      Provider<Context> appContextProvider) {
    return new NetworkModule_ProvideRetrofitCacheFactory(module, appContextProvider);
  }

  public static Cache provideRetrofitCache(NetworkModule instance, Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitCache(appContext));
  }
}
