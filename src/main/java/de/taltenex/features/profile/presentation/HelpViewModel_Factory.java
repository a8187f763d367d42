/*
 * Builds HelpViewModel objects for Dagger from a tracking manager, a session manager and a
 * settings configuration. create() stores the three providers in a new factory. Each get() fetches
 * one value from each provider and passes them to newInstance(), which calls the HelpViewModel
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
public final class HelpViewModel_Factory implements Factory<HelpViewModel> {
  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * SettingsConfiguration needs no import because it resolves within this same package.
   */
  private final Provider<SettingsConfiguration> settingsConfigurationProvider;

  private HelpViewModel_Factory(Provider<TrackingManager> trackingManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SettingsConfiguration> settingsConfigurationProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.settingsConfigurationProvider = settingsConfigurationProvider;
  }

  @Override
  public HelpViewModel get() {
    // Example: a single get() makes three provider lookups, in the order tracking, session,
    // settings, and yields one new HelpViewModel.
    return newInstance(trackingManagerProvider.get(), sessionManagerProvider.get(), settingsConfigurationProvider.get());
  }

  public static HelpViewModel_Factory create(
      Provider<TrackingManager> trackingManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SettingsConfiguration> settingsConfigurationProvider) {
    return new HelpViewModel_Factory(trackingManagerProvider, sessionManagerProvider, settingsConfigurationProvider);
  }

  /**
   * The parameter order follows the constructor. Because the three types differ, swapping two of
   * them would fail to compile rather than miswire.
   */
  public static HelpViewModel newInstance(TrackingManager trackingManager,
      SessionManager sessionManager, SettingsConfiguration settingsConfiguration) {
    return new HelpViewModel(trackingManager, sessionManager, settingsConfiguration);
  }
}
