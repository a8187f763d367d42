/*
 * Builds LegalViewModel objects for Dagger from a tracking manager, a session manager and a
 * settings configuration. create() stores the three providers in a new factory. Each get() pulls
 * one value from every provider and passes them to newInstance(), which calls the LegalViewModel
 * constructor.
 */
package de.taltenex.features.profile.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.model.singletons.SessionManager;
import de.taltenex.model.tracking.TrackingManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LegalViewModel_Factory implements Factory<LegalViewModel> {
  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * SettingsConfiguration is referenced without an import, so it resolves within this package.
   */
  private final Provider<SettingsConfiguration> settingsConfigurationProvider;

  private LegalViewModel_Factory(Provider<TrackingManager> trackingManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SettingsConfiguration> settingsConfigurationProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.settingsConfigurationProvider = settingsConfigurationProvider;
  }

  @Override
  public LegalViewModel get() {
    // Example: one get() call makes three provider lookups, in the order tracking, session,
    // settings, and builds one new LegalViewModel; nothing is reused between calls here.
    return newInstance(trackingManagerProvider.get(), sessionManagerProvider.get(), settingsConfigurationProvider.get());
  }

  public static LegalViewModel_Factory create(
      Provider<TrackingManager> trackingManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SettingsConfiguration> settingsConfigurationProvider) {
    return new LegalViewModel_Factory(trackingManagerProvider, sessionManagerProvider, settingsConfigurationProvider);
  }

  /**
   * The parameter order mirrors the constructor. The three types are distinct, so any swap would
   * be caught at compile time.
   */
  public static LegalViewModel newInstance(TrackingManager trackingManager,
      SessionManager sessionManager, SettingsConfiguration settingsConfiguration) {
    return new LegalViewModel(trackingManager, sessionManager, settingsConfiguration);
  }
}
