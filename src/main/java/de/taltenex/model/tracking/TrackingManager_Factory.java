/*
 * Dagger factory for TrackingManager, which takes the application Context, a
 * TrackingConsentHandler and a DeeplinkResolutionGate. create stores one provider per dependency,
 * and get reads each once, in constructor order, and passes the values to newInstance, which calls
 * the constructor.
 */
package de.taltenex.model.tracking;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.tracking.s2s.DeeplinkResolutionGate;

/**
 * Marks the binding as singleton-scoped, with the application-context qualifier on its Context
 * parameter.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TrackingManager_Factory implements Factory<TrackingManager> {
  private final Provider<Context> contextProvider;

  private final Provider<TrackingConsentHandler> consentHandlerProvider;

  private final Provider<DeeplinkResolutionGate> deeplinkResolutionGateProvider;

  private TrackingManager_Factory(Provider<Context> contextProvider,
      Provider<TrackingConsentHandler> consentHandlerProvider,
      Provider<DeeplinkResolutionGate> deeplinkResolutionGateProvider) {
    this.contextProvider = contextProvider;
    this.consentHandlerProvider = consentHandlerProvider;
    this.deeplinkResolutionGateProvider = deeplinkResolutionGateProvider;
  }

  @Override
  public TrackingManager get() {
    // No caching here: each get builds a new TrackingManager, and single-instance behaviour comes
    // from how the component wraps this factory for the singleton scope.
    return newInstance(contextProvider.get(), consentHandlerProvider.get(), deeplinkResolutionGateProvider.get());
  }

  public static TrackingManager_Factory create(Provider<Context> contextProvider,
      Provider<TrackingConsentHandler> consentHandlerProvider,
      Provider<DeeplinkResolutionGate> deeplinkResolutionGateProvider) {
    return new TrackingManager_Factory(contextProvider, consentHandlerProvider, deeplinkResolutionGateProvider);
  }

  // Static entry for callers that already hold the three values.
  public static TrackingManager newInstance(Context context,
      TrackingConsentHandler consentHandler, DeeplinkResolutionGate deeplinkResolutionGate) {
    return new TrackingManager(context, consentHandler, deeplinkResolutionGate);
  }
}
