/*
 * Creates ContactFormViewModel objects from a CustomerRepository and a SessionManager. create
 * captures the two providers, and every get queries both and hands the results to newInstance. No
 * scope is declared, so each get yields a new view model. The repository and session manager it
 * receives are whatever their own bindings return.
 */
package de.taltenex.features.customer.presentation;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContactFormViewModel_Factory implements Factory<ContactFormViewModel> {
  // Typed to the CustomerRepository interface, so the concrete repository is chosen by whichever
  // binding the component holds.
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private ContactFormViewModel_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public ContactFormViewModel get() {
    // Values are fetched in constructor order: the repository first, then the session manager.
    return newInstance(customerRepositoryProvider.get(), sessionManagerProvider.get());
  }

  public static ContactFormViewModel_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new ContactFormViewModel_Factory(customerRepositoryProvider, sessionManagerProvider);
  }

  public static ContactFormViewModel newInstance(CustomerRepository customerRepository,
      SessionManager sessionManager) {
    return new ContactFormViewModel(customerRepository, sessionManager);
  }
}
