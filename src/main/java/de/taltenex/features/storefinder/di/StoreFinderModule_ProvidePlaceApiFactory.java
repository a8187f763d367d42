/*
 * Supplies GooglePlacesApi to Dagger. get reads a Context from the provider and passes it through
 * the static providePlaceApi to StoreFinderModule.providePlaceApi. The scope metadata names
 * Singleton, but no caching happens here.
 */
package de.taltenex.features.storefinder.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.storefinder.data.remote.GooglePlacesApi;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class StoreFinderModule_ProvidePlaceApiFactory implements Factory<GooglePlacesApi> {
  /**
   * This provider is queried on every get call.
   */
  private final Provider<Context> contextProvider;

  private StoreFinderModule_ProvidePlaceApiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GooglePlacesApi get() {
    return providePlaceApi(contextProvider.get());
  }

  public static StoreFinderModule_ProvidePlaceApiFactory create(Provider<Context> contextProvider) {
    return new StoreFinderModule_ProvidePlaceApiFactory(contextProvider);
  }

  public static GooglePlacesApi providePlaceApi(Context context) {
    // A null result from the module method raises a NullPointerException rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(StoreFinderModule.INSTANCE.providePlaceApi(context));
  }
}
