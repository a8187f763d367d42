/*
 * Produces the okhttp3 Cache bound under a Named qualifier by handing the application Context to
 * the module's provideRetrofitCache. The factory keeps no Cache of its own between calls.
 */
package de.taltenex.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.Cache;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "javax.inject.Named",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
public final class AppModule_ProvideRetrofitCacheFactory implements Factory<Cache> {
  private final AppModule module;

  private final Provider<Context> appContextProvider;

  public AppModule_ProvideRetrofitCacheFactory(AppModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public Cache get() {
    // The context is resolved each time. Whether repeated calls share one Cache depends on the
    // module method and on how the component scopes this binding.
    return provideRetrofitCache(module, appContextProvider.get());
  }

  public static AppModule_ProvideRetrofitCacheFactory create(AppModule module,
      Provider<Context> appContextProvider) {
    return new AppModule_ProvideRetrofitCacheFactory(module, appContextProvider);
  }

  public static Cache provideRetrofitCache(AppModule instance, Context appContext) {
    // Rejects a null Cache from the module by throwing.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitCache(appContext));
  }
}
