/*
 * Builds AccountDeletionViewModel instances. create stores providers for the API client, the
 * customer login data repository and the session manager. Each get call reads all three and passes
 * them, in that order, to newInstance, which calls the constructor. Nothing is cached, so every
 * get returns a new view model.
 */
package de.taltenex.features.account.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.TaltenexApi;
import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository;
import de.taltenex.model.singletons.SessionManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountDeletionViewModel_Factory implements Factory<AccountDeletionViewModel> {
  private final Provider<TaltenexApi> taltenexApiProvider;

  private final Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private AccountDeletionViewModel_Factory(Provider<TaltenexApi> taltenexApiProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.taltenexApiProvider = taltenexApiProvider;
    this.customerLoginDataRepositoryProvider = customerLoginDataRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public AccountDeletionViewModel get() {
    // The arguments follow the constructor's parameter order. Adding a constructor parameter means
    // changing create, the fields and this call together.
    return newInstance(taltenexApiProvider.get(), customerLoginDataRepositoryProvider.get(), sessionManagerProvider.get());
  }

  public static AccountDeletionViewModel_Factory create(Provider<TaltenexApi> taltenexApiProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new AccountDeletionViewModel_Factory(taltenexApiProvider, customerLoginDataRepositoryProvider, sessionManagerProvider);
  }

  /**
   * Can be called directly, without providers, to build the view model from dependencies that
   * already exist.
   */
  public static AccountDeletionViewModel newInstance(TaltenexApi taltenexApi,
      CustomerLoginDataRepository customerLoginDataRepository, SessionManager sessionManager) {
    return new AccountDeletionViewModel(taltenexApi, customerLoginDataRepository, sessionManager);
  }
}
