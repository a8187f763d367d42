/*
 * Fills the seven injected fields that a BaseFragment declares. create stores one provider per
 * field. injectMembers resolves each provider once per call and hands the value to a matching
 * public static setter that assigns the field directly. The setters accept any BaseFragment, so
 * injectors for subclasses, such as BarcodeScanFragment_MembersInjector, call them to fill
 * inherited fields instead of repeating the assignments.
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
import de.taltenex.model.singletons.SessionManager;
import de.taltenex.model.tracking.TrackingHelper;
import de.taltenex.model.tracking.TrackingManager;

@QualifierMetadata
@DaggerGenerated
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  /**
   * Each provider is final, is set once in the constructor, and pairs with exactly one injected
   * field.
   */
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Private, so instances come only from create, which passes the providers through in the same
   * order.
   */
  private BaseFragment_MembersInjector(Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.deeplinkHandlerProvider = deeplinkHandlerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.customerLoginDataRepositoryProvider = customerLoginDataRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * The parameter order must match the constructor's, since create forwards its arguments by
   * position.
   */
  public static MembersInjector<BaseFragment> create(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new BaseFragment_MembersInjector(categoryRepositoryProvider, deeplinkHandlerProvider, trackingManagerProvider, trackingHelperProvider, customerLoginDataRepositoryProvider, customerRepositoryProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // Fields are written in a fixed order, category repository first and session manager last. The
    // writes are independent of each other, but a throwing provider stops the sequence and leaves
    // the later fields unset.
    injectCategoryRepository(instance, categoryRepositoryProvider.get());
    injectDeeplinkHandler(instance, deeplinkHandlerProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectTrackingHelper(instance, trackingHelperProvider.get());
    injectCustomerLoginDataRepository(instance, customerLoginDataRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  /**
   * The annotation records the qualified name of the field this setter writes.
   */
  @InjectedFieldSignature("de.taltenex.view.fragments.BaseFragment.categoryRepository")
  public static void injectCategoryRepository(BaseFragment instance,
      CategoryRepository categoryRepository) {
    // Writes the value as given with no null check; like every setter here, it works on any
    // BaseFragment subclass instance.
    instance.categoryRepository = categoryRepository;
  }

  @InjectedFieldSignature("de.taltenex.view.fragments.BaseFragment.deeplinkHandler")
  public static void injectDeeplinkHandler(BaseFragment instance,
      DeeplinkHandlerInterface deeplinkHandler) {
    // Called directly by subclass injectors as well as by injectMembers above.
    instance.deeplinkHandler = deeplinkHandler;
  }

  @InjectedFieldSignature("de.taltenex.view.fragments.BaseFragment.trackingManager")
  public static void injectTrackingManager(BaseFragment instance, TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  @InjectedFieldSignature("de.taltenex.view.fragments.BaseFragment.trackingHelper")
  public static void injectTrackingHelper(BaseFragment instance, TrackingHelper trackingHelper) {
    instance.trackingHelper = trackingHelper;
  }

  @InjectedFieldSignature("de.taltenex.view.fragments.BaseFragment.customerLoginDataRepository")
  public static void injectCustomerLoginDataRepository(BaseFragment instance,
      CustomerLoginDataRepository customerLoginDataRepository) {
    // Set just before customerRepository in injectMembers; neither setter reads the other's field.
    instance.customerLoginDataRepository = customerLoginDataRepository;
  }

  @InjectedFieldSignature("de.taltenex.view.fragments.BaseFragment.customerRepository")
  public static void injectCustomerRepository(BaseFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  @InjectedFieldSignature("de.taltenex.view.fragments.BaseFragment.sessionManager")
  public static void injectSessionManager(BaseFragment instance, SessionManager sessionManager) {
    // The last write in injectMembers; once it returns, all seven fields hold the values from
    // their providers.
    instance.sessionManager = sessionManager;
  }
}
