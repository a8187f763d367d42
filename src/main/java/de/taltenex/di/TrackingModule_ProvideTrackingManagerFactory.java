/*
 * Creates a TrackingManager from the application Context, the push SDK RegistrationClient and its
 * RegistrationDetails, forwarding all three to TrackingModule.INSTANCE. The empty scope metadata
 * marks this binding as unscoped. So, unlike the singleton-marked factories, each injection point
 * may receive a fresh manager from the module.
 */
package de.taltenex.di;

import android.content.Context;

import co.ralbevio.mobile.push.sdk.api.registration.RegistrationClient;
import co.ralbevio.mobile.push.sdk.api.registration.RegistrationDetails;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.model.tracking.TrackingManager;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class TrackingModule_ProvideTrackingManagerFactory implements Factory<TrackingManager> {
  private final Provider<Context> contextProvider;

  /**
   * Held as providers, so the client and details are only built when get() runs.
   */
  private final Provider<RegistrationClient> mceRegistrationClientProvider;

  private final Provider<RegistrationDetails> mceRegistrationDetailsProvider;

  public TrackingModule_ProvideTrackingManagerFactory(Provider<Context> contextProvider,
      Provider<RegistrationClient> mceRegistrationClientProvider,
      Provider<RegistrationDetails> mceRegistrationDetailsProvider) {
    this.contextProvider = contextProvider;
    this.mceRegistrationClientProvider = mceRegistrationClientProvider;
    this.mceRegistrationDetailsProvider = mceRegistrationDetailsProvider;
  }

  @Override
  public TrackingManager get() {
    // Resolves the context, the client and the details in that order and passes them on unchanged.
    return provideTrackingManager(contextProvider.get(), mceRegistrationClientProvider.get(), mceRegistrationDetailsProvider.get());
  }

  public static TrackingModule_ProvideTrackingManagerFactory create(
      Provider<Context> contextProvider,
      Provider<RegistrationClient> mceRegistrationClientProvider,
      Provider<RegistrationDetails> mceRegistrationDetailsProvider) {
    return new TrackingModule_ProvideTrackingManagerFactory(contextProvider, mceRegistrationClientProvider, mceRegistrationDetailsProvider);
  }

  public static TrackingManager provideTrackingManager(Context context,
      RegistrationClient mceRegistrationClient, RegistrationDetails mceRegistrationDetails) {
    // Only the returned manager is null-checked. The three inputs go to the module without any
    // check here.
    return Preconditions.checkNotNullFromProvides(TrackingModule.INSTANCE.provideTrackingManager(context, mceRegistrationClient, mceRegistrationDetails));
  }
}
