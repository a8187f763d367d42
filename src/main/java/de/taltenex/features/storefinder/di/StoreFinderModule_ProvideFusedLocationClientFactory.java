/*
 * Supplies a FusedLocationProviderClient to Dagger by taking a Context from the injected provider
 * and passing it to StoreFinderModule.provideFusedLocationClient. The metadata marks the binding
 * as Singleton-scoped and marks the Context with the application-context qualifier. The factory
 * does no caching itself, so any scoping comes from whatever wraps it.
 */
package de.taltenex.features.storefinder.di;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class StoreFinderModule_ProvideFusedLocationClientFactory implements Factory<FusedLocationProviderClient> {
  /**
   * This provider is read once per get call, not at construction.
   */
  private final Provider<Context> contextProvider;

  private StoreFinderModule_ProvideFusedLocationClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    return provideFusedLocationClient(contextProvider.get());
  }

  public static StoreFinderModule_ProvideFusedLocationClientFactory create(
      Provider<Context> contextProvider) {
    return new StoreFinderModule_ProvideFusedLocationClientFactory(contextProvider);
  }

  public static FusedLocationProviderClient provideFusedLocationClient(Context context) {
    // If the module method returns null, this throws a NullPointerException instead of injecting
    // null, because a provides method without a nullable marker must not yield null.
    return Preconditions.checkNotNullFromProvides(StoreFinderModule.INSTANCE.provideFusedLocationClient(context));
  }
}
