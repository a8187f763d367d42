/*
 * Fills the dependency fields of a SearchableFragment for Dagger from eight providers captured by
 * create. injectMembers writes seven shared fields through BaseFragment_MembersInjector, then the
 * search repository through this class's own static setter. That setter is also called by
 * ProductCategoriesFragment_MembersInjector, so it serves subtypes as well. Values come from the
 * providers at injection time, not when the injector is built.
 */
package de.taltenex.view.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import de.taltenex.data.delegate.DeeplinkHandlerInterface;
import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository;
import de.taltenex.features.customer.domain.repository.CustomerRepository;
import de.taltenex.features.product_categories.domain.repository.CategoryRepository;
import de.taltenex.features.search.domain.repository.SearchRepository;
import de.taltenex.model.singletons.SessionManager;
import de.taltenex.model.tracking.TrackingHelper;
import de.taltenex.model.tracking.TrackingManager;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SearchableFragment_MembersInjector implements MembersInjector<SearchableFragment> {
  // One value is pulled from each provider per injectMembers call, so the binding's scope decides
  // whether instances are shared between fragments.
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  // Backs the only field declared on SearchableFragment.
  private final Provider<SearchRepository> searchRepositoryProvider;

  // Private; create is the sole entry point. It stores the providers without calling them.
  private SearchableFragment_MembersInjector(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.deeplinkHandlerProvider = deeplinkHandlerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.customerLoginDataRepositoryProvider = customerLoginDataRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  // No provider is touched here; a binding that cannot supply a value fails only inside
  // injectMembers.
  public static MembersInjector<SearchableFragment> create(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new SearchableFragment_MembersInjector(categoryRepositoryProvider, deeplinkHandlerProvider, trackingManagerProvider, trackingHelperProvider, customerLoginDataRepositoryProvider, customerRepositoryProvider, sessionManagerProvider, searchRepositoryProvider);
  }

  // Shared fields are set before this type's own field, matching Dagger's supertype-first order.
  // Calling it again on the same fragment fetches and overwrites all eight fields.
  @Override
  public void injectMembers(SearchableFragment instance) {
    BaseFragment_MembersInjector.injectCategoryRepository(instance, categoryRepositoryProvider.get());
    BaseFragment_MembersInjector.injectDeeplinkHandler(instance, deeplinkHandlerProvider.get());
    BaseFragment_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    BaseFragment_MembersInjector.injectTrackingHelper(instance, trackingHelperProvider.get());
    BaseFragment_MembersInjector.injectCustomerLoginDataRepository(instance, customerLoginDataRepositoryProvider.get());
    BaseFragment_MembersInjector.injectCustomerRepository(instance, customerRepositoryProvider.get());
    BaseFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    // Runs last; subtype injectors call the same static setter at the same point, before their own
    // fields.
    injectSearchRepository(instance, searchRepositoryProvider.get());
  }

  // Public and static so subtype injectors can set the field without an instance of this class.
  // The assignment compiles only while the field stays visible to this package.
  @InjectedFieldSignature("de.taltenex.view.fragments.SearchableFragment.searchRepository")
  public static void injectSearchRepository(SearchableFragment instance,
      SearchRepository searchRepository) {
    instance.searchRepository = searchRepository;
  }
}
