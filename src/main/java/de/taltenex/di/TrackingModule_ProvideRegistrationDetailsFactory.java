/*
 * Produces RegistrationDetails from the application Context and a RegistrationClient, delegating
 * to TrackingModule.INSTANCE. The client is taken from a separate provider when get() runs, so any
 * failure in building the client surfaces through this factory too.
 */
package de.taltenex.di;

import android.content.Context;

import co.ralbevio.mobile.push.sdk.api.registration.RegistrationClient;
import co.ralbevio.mobile.push.sdk.api.registration.RegistrationDetails;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class TrackingModule_ProvideRegistrationDetailsFactory implements Factory<RegistrationDetails> {
  private final Provider<Context> contextProvider;

  private final Provider<RegistrationClient> registrationClientProvider;

  public TrackingModule_ProvideRegistrationDetailsFactory(Provider<Context> contextProvider,
      Provider<RegistrationClient> registrationClientProvider) {
    this.contextProvider = contextProvider;
    this.registrationClientProvider = registrationClientProvider;
  }

  @Override
  public RegistrationDetails get() {
    // Follows argument order: the context is resolved before the client.
    return provideRegistrationDetails(contextProvider.get(), registrationClientProvider.get());
  }

  public static TrackingModule_ProvideRegistrationDetailsFactory create(
      Provider<Context> contextProvider,
      Provider<RegistrationClient> registrationClientProvider) {
    return new TrackingModule_ProvideRegistrationDetailsFactory(contextProvider, registrationClientProvider);
  }

  public static RegistrationDetails provideRegistrationDetails(Context context,
      RegistrationClient registrationClient) {
    // Unlike the other factories here, the result is returned without a null check. A null from
    // the module therefore reaches the caller as is.
    return TrackingModule.INSTANCE.provideRegistrationDetails(context, registrationClient);
  }
}
