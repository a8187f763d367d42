/*
 * Sets the six dependencies of a BonusCardActivity by writing them straight into its fields. The
 * factory method captures one provider per field. injectMembers asks every provider for a value
 * and hands it to the matching static setter, which can also be called alone to set a single
 * field. The activity's fields must be reachable from this package, because the setters assign
 * them directly rather than through methods.
 */
package de.taltenex.activities.bonuscard;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import de.taltenex.data.delegate.DeeplinkHandlerInterface;
import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository;
import de.taltenex.features.tracking.domain.repository.TrackingRepository;
import de.taltenex.model.singletons.SessionManager;
import de.taltenex.model.tracking.TrackingHelper;
import de.taltenex.model.tracking.TrackingManager;

@QualifierMetadata
@DaggerGenerated
public final class BonusCardActivity_MembersInjector implements MembersInjector<BonusCardActivity> {
  /**
   * There is one provider per injected field. All six are fixed at construction and never
   * reassigned, so one injector instance can inject any number of activities.
   */
  private final Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<TrackingRepository> trackingRepositoryProvider;

  /**
   * Private, so instances come only from create, which passes the providers through unchanged and
   * in the same order.
   */
  private BonusCardActivity_MembersInjector(
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<TrackingRepository> trackingRepositoryProvider) {
    this.customerLoginDataRepositoryProvider = customerLoginDataRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.deeplinkHandlerProvider = deeplinkHandlerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.trackingRepositoryProvider = trackingRepositoryProvider;
  }

  public static MembersInjector<BonusCardActivity> create(
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<TrackingRepository> trackingRepositoryProvider) {
    return new BonusCardActivity_MembersInjector(customerLoginDataRepositoryProvider, sessionManagerProvider, deeplinkHandlerProvider, trackingManagerProvider, trackingHelperProvider, trackingRepositoryProvider);
  }

  @Override
  public void injectMembers(BonusCardActivity instance) {
    // get() is called again on every injectMembers call, so the provider's binding, not this
    // class, decides whether the activity gets a shared or a fresh object. Values are requested in
    // this fixed order, from the login data repository through to the tracking repository; the
    // order matters only if a provider has side effects.
    injectCustomerLoginDataRepository(instance, customerLoginDataRepositoryProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectDeeplinkHandler(instance, deeplinkHandlerProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectTrackingHelper(instance, trackingHelperProvider.get());
    injectTrackingRepository(instance, trackingRepositoryProvider.get());
  }

  /**
   * Writes one field with no null check, so a null argument just leaves the field null. The
   * setters are declared in alphabetical order, which differs from the call order in
   * injectMembers.
   */
  @InjectedFieldSignature("de.taltenex.activities.bonuscard.BonusCardActivity.customerLoginDataRepository")
  public static void injectCustomerLoginDataRepository(BonusCardActivity instance,
      CustomerLoginDataRepository customerLoginDataRepository) {
    instance.customerLoginDataRepository = customerLoginDataRepository;
  }

  @InjectedFieldSignature("de.taltenex.activities.bonuscard.BonusCardActivity.deeplinkHandler")
  public static void injectDeeplinkHandler(BonusCardActivity instance,
      DeeplinkHandlerInterface deeplinkHandler) {
    instance.deeplinkHandler = deeplinkHandler;
  }

  @InjectedFieldSignature("de.taltenex.activities.bonuscard.BonusCardActivity.sessionManager")
  public static void injectSessionManager(BonusCardActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  @InjectedFieldSignature("de.taltenex.activities.bonuscard.BonusCardActivity.trackingHelper")
  public static void injectTrackingHelper(BonusCardActivity instance,
      TrackingHelper trackingHelper) {
    instance.trackingHelper = trackingHelper;
  }

  @InjectedFieldSignature("de.taltenex.activities.bonuscard.BonusCardActivity.trackingManager")
  public static void injectTrackingManager(BonusCardActivity instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  /**
   * This is the last setter injectMembers calls; once it returns, all six fields hold values taken
   * from the providers.
   */
  @InjectedFieldSignature("de.taltenex.activities.bonuscard.BonusCardActivity.trackingRepository")
  public static void injectTrackingRepository(BonusCardActivity instance,
      TrackingRepository trackingRepository) {
    instance.trackingRepository = trackingRepository;
  }
}
