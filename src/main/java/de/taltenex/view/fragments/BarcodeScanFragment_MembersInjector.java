/*
 * Fills every injected field of a BarcodeScanFragment: the seven it inherits from BaseFragment and
 * its own repository field. create stores eight providers, one per field. injectMembers resolves
 * each provider once, writes the inherited fields through BaseFragment_MembersInjector's static
 * setters, and then sets repository with its own injectRepository. Because those setters take a
 * BaseFragment, BarcodeScanFragment must be a subclass of BaseFragment, and the field writes for
 * the base class stay in one place.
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
public final class BarcodeScanFragment_MembersInjector implements MembersInjector<BarcodeScanFragment> {
  /**
   * The first seven providers mirror BaseFragment_MembersInjector's fields one to one.
   */
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Provides the SearchRepository for repository, the one field declared on BarcodeScanFragment
   * itself rather than on BaseFragment.
   */
  private final Provider<SearchRepository> repositoryProvider;

  /**
   * Takes the seven base providers first, in the same order BaseFragment_MembersInjector uses,
   * then the SearchRepository provider; create passes its arguments through in this order.
   */
  private BarcodeScanFragment_MembersInjector(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SearchRepository> repositoryProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.deeplinkHandlerProvider = deeplinkHandlerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.customerLoginDataRepositoryProvider = customerLoginDataRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The only way to obtain this injector, since the constructor is private.
   */
  public static MembersInjector<BarcodeScanFragment> create(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SearchRepository> repositoryProvider) {
    return new BarcodeScanFragment_MembersInjector(categoryRepositoryProvider, deeplinkHandlerProvider, trackingManagerProvider, trackingHelperProvider, customerLoginDataRepositoryProvider, customerRepositoryProvider, sessionManagerProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(BarcodeScanFragment instance) {
    // Base class fields are written first, in the same order as
    // BaseFragment_MembersInjector.injectMembers; if any provider throws, every field after it,
    // repository included, stays unset.
    BaseFragment_MembersInjector.injectCategoryRepository(instance, categoryRepositoryProvider.get());
    BaseFragment_MembersInjector.injectDeeplinkHandler(instance, deeplinkHandlerProvider.get());
    BaseFragment_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    BaseFragment_MembersInjector.injectTrackingHelper(instance, trackingHelperProvider.get());
    BaseFragment_MembersInjector.injectCustomerLoginDataRepository(instance, customerLoginDataRepositoryProvider.get());
    BaseFragment_MembersInjector.injectCustomerRepository(instance, customerRepositoryProvider.get());
    BaseFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    // Written last, after all inherited fields are set.
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("de.taltenex.view.fragments.BarcodeScanFragment.repository")
  public static void injectRepository(BarcodeScanFragment instance, SearchRepository repository) {
    // Plain assignment with no null check; repository must be visible from this package for the
    // direct write.
    instance.repository = repository;
  }
}
