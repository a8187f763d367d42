/*
 * Fills eleven dependency fields of a LaunchActivity from Dagger providers. The create factory
 * captures one Provider per field, and injectMembers then asks each provider for a value and
 * passes it to the matching static inject method, which assigns the activity field directly.
 * Nothing is resolved when the injector is built, only when injectMembers runs. Each call asks the
 * providers again, and whether that yields the same instances depends on how each binding is
 * scoped. The static inject methods can also be called on their own with an instance already in
 * hand, setting one field without touching any provider.
 */
package de.taltenex.activities;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import de.taltenex.data.delegate.DeeplinkHandlerInterface;
import de.taltenex.features.core.common.AppStateManager;
import de.taltenex.features.core.common.MaintenanceHandler;
import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository;
import de.taltenex.features.customer.domain.repository.CustomerRepository;
import de.taltenex.features.deeplink.domain.DeeplinkFinder;
import de.taltenex.features.product_categories.domain.repository.CategoryRepository;
import de.taltenex.model.singletons.SessionManager;
import de.taltenex.model.tracking.BrazeManager;
import de.taltenex.model.tracking.TrackingHelper;
import de.taltenex.model.tracking.TrackingManager;

/**
 * With no arguments, QualifierMetadata records that none of the injected fields carries a
 * qualifier annotation, so each dependency is looked up by its type alone.
 */
@QualifierMetadata
@DaggerGenerated
public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  /**
   * There is one provider per injected field. Each is kept final for the injector's lifetime and
   * read only inside injectMembers, so a single injector can fill any number of LaunchActivity
   * instances.
   */
  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<MaintenanceHandler> maintenanceHandlerProvider;

  private final Provider<DeeplinkFinder> deeplinkFinderProvider;

  private final Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<BrazeManager> brazeManagerProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  /**
   * The constructor is private so instances come only through create. It only stores the providers
   * and never calls get, so building the injector resolves no dependency and cannot fail on a
   * missing one.
   */
  private LaunchActivity_MembersInjector(Provider<TrackingManager> trackingManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<MaintenanceHandler> maintenanceHandlerProvider,
      Provider<DeeplinkFinder> deeplinkFinderProvider,
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<BrazeManager> brazeManagerProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.customerLoginDataRepositoryProvider = customerLoginDataRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.maintenanceHandlerProvider = maintenanceHandlerProvider;
    this.deeplinkFinderProvider = deeplinkFinderProvider;
    this.deeplinkHandlerProvider = deeplinkHandlerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.brazeManagerProvider = brazeManagerProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  /**
   * Calls get on each of the eleven providers exactly once per call and assigns the results in
   * field order, from trackingManager to categoryRepository, so injecting two activities means
   * twenty-two get calls. If a provider's get throws, the exception leaves this method at that
   * step. Fields assigned earlier keep their values and later ones are not written, because the
   * steps run one after another with no rollback.
   */
  @Override
  public void injectMembers(LaunchActivity instance) {
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectTrackingHelper(instance, trackingHelperProvider.get());
    injectCustomerLoginDataRepository(instance, customerLoginDataRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectMaintenanceHandler(instance, maintenanceHandlerProvider.get());
    injectDeeplinkFinder(instance, deeplinkFinderProvider.get());
    injectDeeplinkHandler(instance, deeplinkHandlerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectBrazeManager(instance, brazeManagerProvider.get());
    injectCategoryRepository(instance, categoryRepositoryProvider.get());
  }

  /**
   * This factory stands in for the private constructor and returns only the MembersInjector
   * interface, so callers never depend on this class. Every parameter has a distinct Provider
   * type, so passing two providers in the wrong positions fails to compile.
   */
  public static MembersInjector<LaunchActivity> create(
      Provider<TrackingManager> trackingManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<MaintenanceHandler> maintenanceHandlerProvider,
      Provider<DeeplinkFinder> deeplinkFinderProvider,
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<BrazeManager> brazeManagerProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    // Arguments are forwarded in exactly the constructor's parameter order. Adding a field means
    // extending the constructor, this call, the fields and injectMembers together.
    return new LaunchActivity_MembersInjector(trackingManagerProvider, trackingHelperProvider, customerLoginDataRepositoryProvider, customerRepositoryProvider, maintenanceHandlerProvider, deeplinkFinderProvider, deeplinkHandlerProvider, sessionManagerProvider, appStateManagerProvider, brazeManagerProvider, categoryRepositoryProvider);
  }

  /**
   * Writes the field directly instead of through a setter, so LaunchActivity.trackingManager must
   * stay non-private and in this package. The annotation string names that exact field and must
   * change with it if the field is renamed; the same holds for every inject method below.
   */
  @InjectedFieldSignature("de.taltenex.activities.LaunchActivity.trackingManager")
  public static void injectTrackingManager(LaunchActivity instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  @InjectedFieldSignature("de.taltenex.activities.LaunchActivity.trackingHelper")
  public static void injectTrackingHelper(LaunchActivity instance, TrackingHelper trackingHelper) {
    instance.trackingHelper = trackingHelper;
  }

  @InjectedFieldSignature("de.taltenex.activities.LaunchActivity.customerLoginDataRepository")
  public static void injectCustomerLoginDataRepository(LaunchActivity instance,
      CustomerLoginDataRepository customerLoginDataRepository) {
    instance.customerLoginDataRepository = customerLoginDataRepository;
  }

  @InjectedFieldSignature("de.taltenex.activities.LaunchActivity.customerRepository")
  public static void injectCustomerRepository(LaunchActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  @InjectedFieldSignature("de.taltenex.activities.LaunchActivity.maintenanceHandler")
  public static void injectMaintenanceHandler(LaunchActivity instance,
      MaintenanceHandler maintenanceHandler) {
    instance.maintenanceHandler = maintenanceHandler;
  }

  @InjectedFieldSignature("de.taltenex.activities.LaunchActivity.deeplinkFinder")
  public static void injectDeeplinkFinder(LaunchActivity instance, DeeplinkFinder deeplinkFinder) {
    instance.deeplinkFinder = deeplinkFinder;
  }

  /**
   * The field is typed by the DeeplinkHandlerInterface interface, so whatever implementation the
   * provider's binding supplies is stored here.
   */
  @InjectedFieldSignature("de.taltenex.activities.LaunchActivity.deeplinkHandler")
  public static void injectDeeplinkHandler(LaunchActivity instance,
      DeeplinkHandlerInterface deeplinkHandler) {
    instance.deeplinkHandler = deeplinkHandler;
  }

  @InjectedFieldSignature("de.taltenex.activities.LaunchActivity.sessionManager")
  public static void injectSessionManager(LaunchActivity instance,
      SessionManager sessionManager) {
    // SessionManager is also injected into MaintenanceActivity and OnBoardingActivity by the
    // injectors below. Whether all three receive one shared instance depends on the binding's
    // scope, not on this code.
    instance.sessionManager = sessionManager;
  }

  @InjectedFieldSignature("de.taltenex.activities.LaunchActivity.appStateManager")
  public static void injectAppStateManager(LaunchActivity instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  @InjectedFieldSignature("de.taltenex.activities.LaunchActivity.brazeManager")
  public static void injectBrazeManager(LaunchActivity instance, BrazeManager brazeManager) {
    instance.brazeManager = brazeManager;
  }

  /**
   * This is the last of the eleven assignments in injectMembers. No null check happens here, so
   * whatever value the provider returns is stored as is.
   */
  @InjectedFieldSignature("de.taltenex.activities.LaunchActivity.categoryRepository")
  public static void injectCategoryRepository(LaunchActivity instance,
      CategoryRepository categoryRepository) {
    instance.categoryRepository = categoryRepository;
  }
}
