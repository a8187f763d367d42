/*
 * Dagger factory for BrazeTrackingManager, built from a BrazeManager, a TrackingConsentHandler and
 * a Gson. create stores the three providers, and get pulls one value from each in constructor
 * order and passes them to newInstance, which calls the constructor.
 */
package de.taltenex.model.tracking;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope and qualifier metadata: the binding is unscoped, and each get call builds a new
 * BrazeTrackingManager.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BrazeTrackingManager_Factory implements Factory<BrazeTrackingManager> {
  private final Provider<BrazeManager> brazeManagerProvider;

  private final Provider<TrackingConsentHandler> consentHandlerProvider;

  private final Provider<Gson> gsonProvider;

  private BrazeTrackingManager_Factory(Provider<BrazeManager> brazeManagerProvider,
      Provider<TrackingConsentHandler> consentHandlerProvider, Provider<Gson> gsonProvider) {
    this.brazeManagerProvider = brazeManagerProvider;
    this.consentHandlerProvider = consentHandlerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BrazeTrackingManager get() {
    // All three providers are read in the constructor's parameter order on every call; nothing is
    // cached here.
    return newInstance(brazeManagerProvider.get(), consentHandlerProvider.get(), gsonProvider.get());
  }

  public static BrazeTrackingManager_Factory create(Provider<BrazeManager> brazeManagerProvider,
      Provider<TrackingConsentHandler> consentHandlerProvider, Provider<Gson> gsonProvider) {
    return new BrazeTrackingManager_Factory(brazeManagerProvider, consentHandlerProvider, gsonProvider);
  }

  // Static, so a caller that already holds the three values can skip the providers.
  public static BrazeTrackingManager newInstance(BrazeManager brazeManager,
      TrackingConsentHandler consentHandler, Gson gson) {
    return new BrazeTrackingManager(brazeManager, consentHandler, gson);
  }
}
