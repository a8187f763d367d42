/*
 * Fills the injectable fields of a StoreFinderFragment. The constructor only stores eight
 * providers, and injectMembers later asks each one for a value. The first seven values go through
 * BaseFragment_MembersInjector's static setters into fields the fragment inherits, and the last
 * one is written straight into the fragment's own storeFinderApi field. Nothing is resolved until
 * injectMembers runs, and every call repeats all eight lookups.
 */
package de.taltenex.view.fragments.profile;

import dagger.MembersInjector;

import de.taltenex.data.delegate.DeeplinkHandlerInterface;
import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository;
import de.taltenex.features.customer.domain.repository.CustomerRepository;
import de.taltenex.features.product_categories.domain.repository.CategoryRepository;
import de.taltenex.features.storefinder.data.remote.StoreFinderApi;
import de.taltenex.model.singletons.SessionManager;
import de.taltenex.model.tracking.TrackingHelper;
import de.taltenex.model.tracking.TrackingManager;
import de.taltenex.view.fragments.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class StoreFinderFragment_MembersInjector implements MembersInjector<StoreFinderFragment> {
  /**
   * The seven providers from here through sessionManagerProvider feed the inherited base-fragment
   * fields, in the same order as the setter calls in injectMembers.
   */
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * The only dependency that belongs to this fragment itself rather than to the base fragment; it
   * ends up in StoreFinderFragment.storeFinderApi.
   */
  private final Provider<StoreFinderApi> storeFinderApiProvider;

  /**
   * Stores the providers without calling get(), so building the injector resolves no dependency.
   */
  public StoreFinderFragment_MembersInjector(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<StoreFinderApi> storeFinderApiProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.deeplinkHandlerProvider = deeplinkHandlerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.customerLoginDataRepositoryProvider = customerLoginDataRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.storeFinderApiProvider = storeFinderApiProvider;
  }

  /**
   * Static entry point that returns the injector typed as the MembersInjector interface; the
   * arguments are passed to the constructor in the same order.
   */
  public static MembersInjector<StoreFinderFragment> create(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<StoreFinderApi> storeFinderApiProvider) {
    return new StoreFinderFragment_MembersInjector(categoryRepositoryProvider, deeplinkHandlerProvider, trackingManagerProvider, trackingHelperProvider, customerLoginDataRepositoryProvider, customerRepositoryProvider, sessionManagerProvider, storeFinderApiProvider);
  }

  @Override
  public void injectMembers(StoreFinderFragment instance) {
    // The base-fragment fields are filled before the fragment's own field, so all inherited
    // dependencies are already in place when storeFinderApi is assigned.
    BaseFragment_MembersInjector.injectCategoryRepository(instance, categoryRepositoryProvider.get());
    BaseFragment_MembersInjector.injectDeeplinkHandler(instance, deeplinkHandlerProvider.get());
    BaseFragment_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    BaseFragment_MembersInjector.injectTrackingHelper(instance, trackingHelperProvider.get());
    BaseFragment_MembersInjector.injectCustomerLoginDataRepository(instance, customerLoginDataRepositoryProvider.get());
    BaseFragment_MembersInjector.injectCustomerRepository(instance, customerRepositoryProvider.get());
    BaseFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    // Uses the class's own static setter, the same one outside code can call, rather than
    // assigning the field inline.
    injectStoreFinderApi(instance, storeFinderApiProvider.get());
  }

  /**
   * Static so an existing fragment's field can be set without building an injector; it assigns the
   * argument directly, so a null value is stored unchanged.
   */
  public static void injectStoreFinderApi(StoreFinderFragment instance,
      StoreFinderApi storeFinderApi) {
    instance.storeFinderApi = storeFinderApi;
  }
}
