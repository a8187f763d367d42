/*
 * Builds TestCenterViewModel instances for Dagger. The instance method get takes a SessionManager
 * and a SettingsConfiguration from its two stored providers and passes them to the static
 * newInstance, which calls the view model constructor. The constructor is private, so factories
 * come only from create. newInstance can also be called directly when both dependencies are
 * already at hand.
 */
package de.taltenex.features.testcenter.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.profile.presentation.SettingsConfiguration;
import de.taltenex.model.singletons.SessionManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TestCenterViewModel_Factory implements Factory<TestCenterViewModel> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<SettingsConfiguration> settingsConfigurationProvider;

  private TestCenterViewModel_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<SettingsConfiguration> settingsConfigurationProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.settingsConfigurationProvider = settingsConfigurationProvider;
  }

  @Override
  public TestCenterViewModel get() {
    // Each call asks both providers again and builds a new view model, with the session manager
    // fetched before the settings configuration, matching the constructor's parameter order.
    return newInstance(sessionManagerProvider.get(), settingsConfigurationProvider.get());
  }

  public static TestCenterViewModel_Factory create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<SettingsConfiguration> settingsConfigurationProvider) {
    return new TestCenterViewModel_Factory(sessionManagerProvider, settingsConfigurationProvider);
  }

  public static TestCenterViewModel newInstance(SessionManager sessionManager,
      SettingsConfiguration settingsConfiguration) {
    return new TestCenterViewModel(sessionManager, settingsConfiguration);
  }
}
