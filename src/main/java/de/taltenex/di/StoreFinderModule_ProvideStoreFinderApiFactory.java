/*
 * Supplies the StoreFinderApi by passing the Context from its provider to
 * StoreFinderModule.provideStoreFinderApi. Nothing is resolved when create builds the factory;
 * each get call fetches the context and asks the module again, and the singleton scope annotation
 * records intent without any caching in this class.
 */
package de.taltenex.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.storefinder.data.remote.StoreFinderApi;

/**
 * The recorded application-context qualifier is the one on the context input.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class StoreFinderModule_ProvideStoreFinderApiFactory implements Factory<StoreFinderApi> {
  private final StoreFinderModule module;

  private final Provider<Context> contextProvider;

  private StoreFinderModule_ProvideStoreFinderApiFactory(StoreFinderModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StoreFinderApi get() {
    return provideStoreFinderApi(module, contextProvider.get());
  }

  public static StoreFinderModule_ProvideStoreFinderApiFactory create(StoreFinderModule module,
      Provider<Context> contextProvider) {
    return new StoreFinderModule_ProvideStoreFinderApiFactory(module, contextProvider);
  }

  /**
   * Throws a NullPointerException if the module method yields null instead of returning it.
   */
  public static StoreFinderApi provideStoreFinderApi(StoreFinderModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideStoreFinderApi(context));
  }
}
