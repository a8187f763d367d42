/*
 * Fills the injected fields of a WebFragment from eight providers given to create. Callers get an
 * instance only through create, which stores the providers. Each injectMembers call then asks
 * every provider for one value and writes it into the fragment. Seven of those values go through
 * the static setters of BaseFragment_MembersInjector, for fields the fragment inherits. The cookie
 * handler goes through this class's own static setter, injectCookieHandler.
 */
package de.taltenex.view.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import de.taltenex.data.delegate.DeeplinkHandlerInterface;
import de.taltenex.features.core.common.CookieHandler;
import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository;
import de.taltenex.features.customer.domain.repository.CustomerRepository;
import de.taltenex.features.product_categories.domain.repository.CategoryRepository;
import de.taltenex.model.singletons.SessionManager;
import de.taltenex.model.tracking.TrackingHelper;
import de.taltenex.model.tracking.TrackingManager;

@QualifierMetadata
@DaggerGenerated
public final class WebFragment_MembersInjector implements MembersInjector<WebFragment> {
  /**
   * Providers are kept rather than values, so each injectMembers call gets its values at call
   * time. Whether a call yields a new or a shared object depends on the binding behind each
   * provider.
   */
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CookieHandler> cookieHandlerProvider;

  /**
   * Private, so create is the only way to build an injector; the providers are stored as given,
   * with no null checks.
   */
  private WebFragment_MembersInjector(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CookieHandler> cookieHandlerProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.deeplinkHandlerProvider = deeplinkHandlerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.customerLoginDataRepositoryProvider = customerLoginDataRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.cookieHandlerProvider = cookieHandlerProvider;
  }

  @Override
  public void injectMembers(WebFragment instance) {
    // The inherited fields are set before the subclass's own cookieHandler field, which follows
    // Dagger's order of injecting superclass members first. Each provider is asked exactly once
    // per call.
    BaseFragment_MembersInjector.injectCategoryRepository(instance, categoryRepositoryProvider.get());
    BaseFragment_MembersInjector.injectDeeplinkHandler(instance, deeplinkHandlerProvider.get());
    BaseFragment_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    BaseFragment_MembersInjector.injectTrackingHelper(instance, trackingHelperProvider.get());
    BaseFragment_MembersInjector.injectCustomerLoginDataRepository(instance, customerLoginDataRepositoryProvider.get());
    BaseFragment_MembersInjector.injectCustomerRepository(instance, customerRepositoryProvider.get());
    BaseFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    injectCookieHandler(instance, cookieHandlerProvider.get());
  }

  /**
   * Static factory used by generated components; it hands its eight providers straight to the
   * private constructor in the same order.
   */
  public static MembersInjector<WebFragment> create(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CookieHandler> cookieHandlerProvider) {
    return new WebFragment_MembersInjector(categoryRepositoryProvider, deeplinkHandlerProvider, trackingManagerProvider, trackingHelperProvider, customerLoginDataRepositoryProvider, customerRepositoryProvider, sessionManagerProvider, cookieHandlerProvider);
  }

  /**
   * Writes the field directly, so WebFragment.cookieHandler must not be private, and the
   * annotation records which field this setter fills. Being static, it can also be called by a
   * component that holds no injector instance.
   */
  @InjectedFieldSignature("de.taltenex.view.fragments.WebFragment.cookieHandler")
  public static void injectCookieHandler(WebFragment instance, CookieHandler cookieHandler) {
    instance.cookieHandler = cookieHandler;
  }
}
