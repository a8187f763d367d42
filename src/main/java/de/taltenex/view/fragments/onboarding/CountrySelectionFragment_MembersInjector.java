/*
 * Fills the dependency fields of a CountrySelectionFragment from eight providers that are fixed at
 * construction. injectMembers takes one value from each provider on every call. It routes the
 * seven fields shared with the base fragment through the static setters of
 * BaseFragment_MembersInjector, then sets cookieJar through injectCookieJar. Apart from that last
 * field and its ClearableCookieJar type, the flow matches the search-result injector in the
 * fragments package.
 */
package de.taltenex.view.fragments.onboarding;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import dagger.MembersInjector;

import de.taltenex.data.delegate.DeeplinkHandlerInterface;
import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository;
import de.taltenex.features.customer.domain.repository.CustomerRepository;
import de.taltenex.features.product_categories.domain.repository.CategoryRepository;
import de.taltenex.model.singletons.SessionManager;
import de.taltenex.model.tracking.TrackingHelper;
import de.taltenex.model.tracking.TrackingManager;
import de.taltenex.view.fragments.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class CountrySelectionFragment_MembersInjector implements MembersInjector<CountrySelectionFragment> {
  /**
   * Each field holds a provider rather than a value, so every injectMembers call can receive a new
   * object or a shared one, as the provider decides.
   */
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Supplies the cookie jar, the only dependency here that is not passed to the base fragment's
   * setters.
   */
  private final Provider<ClearableCookieJar> cookieJarProvider;

  public CountrySelectionFragment_MembersInjector(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ClearableCookieJar> cookieJarProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.deeplinkHandlerProvider = deeplinkHandlerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.customerLoginDataRepositoryProvider = customerLoginDataRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.cookieJarProvider = cookieJarProvider;
  }

  /**
   * Only wraps the constructor and checks nothing; a null provider passed here fails later, when
   * injectMembers calls get on it.
   */
  public static MembersInjector<CountrySelectionFragment> create(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ClearableCookieJar> cookieJarProvider) {
    return new CountrySelectionFragment_MembersInjector(categoryRepositoryProvider, deeplinkHandlerProvider, trackingManagerProvider, trackingHelperProvider, customerLoginDataRepositoryProvider, customerRepositoryProvider, sessionManagerProvider, cookieJarProvider);
  }

  @Override
  public void injectMembers(CountrySelectionFragment instance) {
    BaseFragment_MembersInjector.injectCategoryRepository(instance, categoryRepositoryProvider.get());
    BaseFragment_MembersInjector.injectDeeplinkHandler(instance, deeplinkHandlerProvider.get());
    BaseFragment_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    BaseFragment_MembersInjector.injectTrackingHelper(instance, trackingHelperProvider.get());
    BaseFragment_MembersInjector.injectCustomerLoginDataRepository(instance, customerLoginDataRepositoryProvider.get());
    BaseFragment_MembersInjector.injectCustomerRepository(instance, customerRepositoryProvider.get());
    BaseFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    // Set last, after the base-class fields; it is the one field this injector writes without
    // BaseFragment_MembersInjector.
    injectCookieJar(instance, cookieJarProvider.get());
  }

  /**
   * Public and static, so the cookie jar can be set without building an injector. The value, null
   * included, is stored as given.
   */
  public static void injectCookieJar(CountrySelectionFragment instance, ClearableCookieJar cookieJar) {
    instance.cookieJar = cookieJar;
  }
}
