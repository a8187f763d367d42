/*
 * Builds FamilyCardViewModel instances from four providers: a TaltenexApi, the customer
 * repository, the session manager and an S2sTrackingRepository. Each get call asks every provider
 * for a value and passes the four values to newInstance, in constructor order. newInstance then
 * calls the view model's constructor. create wraps the providers into a factory.
 */
package de.taltenex.view.fragments.bonuscard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.TaltenexApi;
import de.taltenex.features.customer.domain.repository.CustomerRepository;
import de.taltenex.model.singletons.SessionManager;
import de.taltenex.tracking.s2s.S2sTrackingRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FamilyCardViewModel_Factory implements Factory<FamilyCardViewModel> {
  private final Provider<TaltenexApi> taltenexApiProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<S2sTrackingRepository> s2sTrackingRepositoryProvider;

  /**
   * Private, so factories come only from create; the providers are stored as given.
   */
  private FamilyCardViewModel_Factory(Provider<TaltenexApi> taltenexApiProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<S2sTrackingRepository> s2sTrackingRepositoryProvider) {
    this.taltenexApiProvider = taltenexApiProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.s2sTrackingRepositoryProvider = s2sTrackingRepositoryProvider;
  }

  @Override
  public FamilyCardViewModel get() {
    // Returns a new view model on every call, because newInstance always uses new and nothing is
    // cached here.
    return newInstance(taltenexApiProvider.get(), customerRepositoryProvider.get(), sessionManagerProvider.get(), s2sTrackingRepositoryProvider.get());
  }

  public static FamilyCardViewModel_Factory create(Provider<TaltenexApi> taltenexApiProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<S2sTrackingRepository> s2sTrackingRepositoryProvider) {
    return new FamilyCardViewModel_Factory(taltenexApiProvider, customerRepositoryProvider, sessionManagerProvider, s2sTrackingRepositoryProvider);
  }

  /**
   * Static, so generated code that already holds the four values can build the view model without
   * going through providers.
   */
  public static FamilyCardViewModel newInstance(TaltenexApi taltenexApi,
      CustomerRepository customerRepository, SessionManager sessionManager,
      S2sTrackingRepository s2sTrackingRepository) {
    return new FamilyCardViewModel(taltenexApi, customerRepository, sessionManager, s2sTrackingRepository);
  }
}
