/*
 * Builds ProfileDataViewModel instances for Dagger from four providers: customer repository,
 * tracking manager, session manager and settings configuration. create stores the providers, and
 * get resolves all four and hands them to newInstance, which calls the constructor. The factory
 * caches nothing, so each get call yields a new view model. Whether the dependencies themselves
 * are shared between view models depends on the providers passed to create.
 */
package de.taltenex.features.profile.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.customer.domain.repository.CustomerRepository;
import de.taltenex.model.singletons.SessionManager;
import de.taltenex.model.tracking.TrackingManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileDataViewModel_Factory implements Factory<ProfileDataViewModel> {
  /**
   * Each provider is queried on every get call, not once when the factory is built.
   */
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<SettingsConfiguration> settingsConfigurationProvider;

  private ProfileDataViewModel_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SettingsConfiguration> settingsConfigurationProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.settingsConfigurationProvider = settingsConfigurationProvider;
  }

  @Override
  public ProfileDataViewModel get() {
    // The arguments are evaluated left to right, so providers are resolved in constructor order;
    // if one throws, the later ones are never queried and no view model is built.
    return newInstance(customerRepositoryProvider.get(), trackingManagerProvider.get(), sessionManagerProvider.get(), settingsConfigurationProvider.get());
  }

  /**
   * Takes providers rather than instances, so each dependency is only looked up when get runs.
   */
  public static ProfileDataViewModel_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SettingsConfiguration> settingsConfigurationProvider) {
    return new ProfileDataViewModel_Factory(customerRepositoryProvider, trackingManagerProvider, sessionManagerProvider, settingsConfigurationProvider);
  }

  /**
   * Builds the view model directly from dependencies the caller already holds, skipping the
   * providers.
   */
  public static ProfileDataViewModel newInstance(CustomerRepository customerRepository,
      TrackingManager trackingManager, SessionManager sessionManager,
      SettingsConfiguration settingsConfiguration) {
    return new ProfileDataViewModel(customerRepository, trackingManager, sessionManager, settingsConfiguration);
  }
}
