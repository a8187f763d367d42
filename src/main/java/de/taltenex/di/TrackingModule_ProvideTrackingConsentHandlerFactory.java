/*
 * Supplies a TrackingConsentHandler by passing the Context from its provider to
 * TrackingModule.provideTrackingConsentHandler. The module is reached through its static INSTANCE,
 * so only the context provider is stored; create resolves nothing, and each get call fetches the
 * context and calls the module again.
 */
package de.taltenex.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.model.tracking.TrackingConsentHandler;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class TrackingModule_ProvideTrackingConsentHandlerFactory implements Factory<TrackingConsentHandler> {
  /**
   * Yields the application Context matching the recorded qualifier.
   */
  private final Provider<Context> contextProvider;

  private TrackingModule_ProvideTrackingConsentHandlerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TrackingConsentHandler get() {
    return provideTrackingConsentHandler(contextProvider.get());
  }

  public static TrackingModule_ProvideTrackingConsentHandlerFactory create(
      Provider<Context> contextProvider) {
    return new TrackingModule_ProvideTrackingConsentHandlerFactory(contextProvider);
  }

  /**
   * Throws a NullPointerException if the module method returns null instead of a handler.
   */
  public static TrackingConsentHandler provideTrackingConsentHandler(Context context) {
    return Preconditions.checkNotNullFromProvides(TrackingModule.INSTANCE.provideTrackingConsentHandler(context));
  }
}
