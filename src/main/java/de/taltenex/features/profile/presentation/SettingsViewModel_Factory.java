/*
 * Builds SettingsViewModel instances for Dagger from a session manager provider and a settings
 * configuration provider. create stores both providers, and get resolves them and passes the
 * results to newInstance, which calls the constructor. Each get call returns a new view model,
 * because the factory caches nothing.
 */
package de.taltenex.features.profile.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.model.singletons.SessionManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * Each provider is resolved on every get call, not when the factory is built.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<SettingsConfiguration> settingsConfigurationProvider;

  private SettingsViewModel_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<SettingsConfiguration> settingsConfigurationProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.settingsConfigurationProvider = settingsConfigurationProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Resolution follows argument order, so a failing session manager provider stops the
    // configuration from being requested.
    return newInstance(sessionManagerProvider.get(), settingsConfigurationProvider.get());
  }

  /**
   * The private constructor makes this the only way to obtain the factory.
   */
  public static SettingsViewModel_Factory create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<SettingsConfiguration> settingsConfigurationProvider) {
    return new SettingsViewModel_Factory(sessionManagerProvider, settingsConfigurationProvider);
  }

  /**
   * Builds the view model directly from dependencies the caller already holds, without providers.
   */
  public static SettingsViewModel newInstance(SessionManager sessionManager,
      SettingsConfiguration settingsConfiguration) {
    return new SettingsViewModel(sessionManager, settingsConfiguration);
  }
}
