/*
 * Builds LoginViewModel instances. create stores a session manager provider and a customer
 * repository provider. Each get call reads both and hands them to newInstance in that order, so
 * every call returns a new view model.
 */
package de.taltenex.features.authentication.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.customer.domain.repository.CustomerRepository;
import de.taltenex.model.singletons.SessionManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private LoginViewModel_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // The session manager comes first to match the constructor. Both providers are read only when
    // a view model is requested.
    return newInstance(sessionManagerProvider.get(), customerRepositoryProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<SessionManager> sessionManagerProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new LoginViewModel_Factory(sessionManagerProvider, customerRepositoryProvider);
  }

  public static LoginViewModel newInstance(SessionManager sessionManager,
      CustomerRepository customerRepository) {
    return new LoginViewModel(sessionManager, customerRepository);
  }
}
