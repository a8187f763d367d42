/*
 * Dagger factory for TrackingConsentHandler: get takes the application Context from its provider
 * and passes it to newInstance, which calls the constructor.
 */
package de.taltenex.model.tracking;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope value is recorded, so every get call builds a new handler; the Context is qualified as
 * the application context.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TrackingConsentHandler_Factory implements Factory<TrackingConsentHandler> {
  private final Provider<Context> contextProvider;

  private TrackingConsentHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TrackingConsentHandler get() {
    return newInstance(contextProvider.get());
  }

  public static TrackingConsentHandler_Factory create(Provider<Context> contextProvider) {
    return new TrackingConsentHandler_Factory(contextProvider);
  }

  // Usable without a factory when the caller already holds a Context.
  public static TrackingConsentHandler newInstance(Context context) {
    return new TrackingConsentHandler(context);
  }
}
