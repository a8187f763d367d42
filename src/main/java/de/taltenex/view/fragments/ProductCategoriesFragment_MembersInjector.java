/*
 * Fills the dependency fields of a ProductCategoriesFragment for Dagger from nine providers
 * captured by create. injectMembers writes in three layers: seven shared fields through
 * BaseFragment_MembersInjector, the search repository through SearchableFragment_MembersInjector,
 * and the theme world router repository through this class's own setter. Passing the fragment to
 * the SearchableFragment setter compiles only because ProductCategoriesFragment is a
 * SearchableFragment. Each value is taken from its provider at injection time, not when the
 * injector is built.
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
import de.taltenex.features.themeworld.domain.repository.ThemeWorldCmsRouterRepository;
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
public final class ProductCategoriesFragment_MembersInjector implements MembersInjector<ProductCategoriesFragment> {
  // These seven providers back the shared fields; the same seven appear, in the same order, in the
  // other fragment injectors here.
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  // Feeds the field declared on SearchableFragment, which this fragment inherits.
  private final Provider<SearchRepository> searchRepositoryProvider;

  // Feeds the one field declared on ProductCategoriesFragment itself.
  private final Provider<ThemeWorldCmsRouterRepository> themeWorldCmsRouterRepositoryProvider;

  // Private; create is the only route in. It only stores the nine providers, so no dependency is
  // resolved while building the injector.
  private ProductCategoriesFragment_MembersInjector(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThemeWorldCmsRouterRepository> themeWorldCmsRouterRepositoryProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.deeplinkHandlerProvider = deeplinkHandlerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.customerLoginDataRepositoryProvider = customerLoginDataRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.themeWorldCmsRouterRepositoryProvider = themeWorldCmsRouterRepositoryProvider;
  }

  // Builds the injector without touching any provider; a binding that cannot supply a value is
  // noticed only when injectMembers runs.
  public static MembersInjector<ProductCategoriesFragment> create(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThemeWorldCmsRouterRepository> themeWorldCmsRouterRepositoryProvider) {
    return new ProductCategoriesFragment_MembersInjector(categoryRepositoryProvider, deeplinkHandlerProvider, trackingManagerProvider, trackingHelperProvider, customerLoginDataRepositoryProvider, customerRepositoryProvider, sessionManagerProvider, searchRepositoryProvider, themeWorldCmsRouterRepositoryProvider);
  }

  // Order runs from the most general type to the most specific one: shared fields, then the
  // SearchableFragment field, then this fragment's own field. Every get() runs on each call, so
  // re-injecting one fragment replaces all nine fields.
  @Override
  public void injectMembers(ProductCategoriesFragment instance) {
    BaseFragment_MembersInjector.injectCategoryRepository(instance, categoryRepositoryProvider.get());
    BaseFragment_MembersInjector.injectDeeplinkHandler(instance, deeplinkHandlerProvider.get());
    BaseFragment_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    BaseFragment_MembersInjector.injectTrackingHelper(instance, trackingHelperProvider.get());
    BaseFragment_MembersInjector.injectCustomerLoginDataRepository(instance, customerLoginDataRepositoryProvider.get());
    BaseFragment_MembersInjector.injectCustomerRepository(instance, customerRepositoryProvider.get());
    BaseFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    // Reuses the SearchableFragment setter instead of a copy here, since that field lives on the
    // supertype.
    SearchableFragment_MembersInjector.injectSearchRepository(instance, searchRepositoryProvider.get());
    // Set last because it belongs to the most specific type in the chain.
    injectThemeWorldCmsRouterRepository(instance, themeWorldCmsRouterRepositoryProvider.get());
  }

  // Static and public so the field can be written without an injector instance; the annotation
  // records which field is assigned.
  @InjectedFieldSignature("de.taltenex.view.fragments.ProductCategoriesFragment.themeWorldCmsRouterRepository")
  public static void injectThemeWorldCmsRouterRepository(ProductCategoriesFragment instance,
      ThemeWorldCmsRouterRepository themeWorldCmsRouterRepository) {
    instance.themeWorldCmsRouterRepository = themeWorldCmsRouterRepository;
  }
}
