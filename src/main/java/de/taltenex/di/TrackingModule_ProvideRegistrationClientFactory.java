/*
 * Supplies the push SDK's RegistrationClient by passing the application Context to the shared
 * TrackingModule.INSTANCE. No module object is held or passed in. The call always goes through
 * that static instance.
 */
package de.taltenex.di;

import android.content.Context;

import co.ralbevio.mobile.push.sdk.api.registration.RegistrationClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class TrackingModule_ProvideRegistrationClientFactory implements Factory<RegistrationClient> {
  private final Provider<Context> contextProvider;

  public TrackingModule_ProvideRegistrationClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RegistrationClient get() {
    // Fetches the context on every call.
    return provideRegistrationClient(contextProvider.get());
  }

  public static TrackingModule_ProvideRegistrationClientFactory create(
      Provider<Context> contextProvider) {
    return new TrackingModule_ProvideRegistrationClientFactory(contextProvider);
  }

  public static RegistrationClient provideRegistrationClient(Context context) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(TrackingModule.INSTANCE.provideRegistrationClient(context));
  }
}
