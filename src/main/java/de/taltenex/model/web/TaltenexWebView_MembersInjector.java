/*
 * Holds one provider per dependency, taken in create(). On each injectMembers() call it asks every
 * provider for a value in a fixed order. Each value then goes to a static setter that assigns the
 * matching field on the view directly. Those setters can also be called on their own to set a
 * single field without the providers.
 */
package de.taltenex.model.web;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import de.taltenex.features.core.common.CookieHandler;
import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository;
import de.taltenex.features.customer.domain.repository.CustomerRepository;
import de.taltenex.features.deeplink.domain.DeeplinkFinder;
import de.taltenex.features.tracking.domain.repository.TrackingRepository;
import de.taltenex.model.singletons.SessionManager;
import de.taltenex.model.tracking.TrackingManager;

/**
 * Fills the seven injected fields of an TaltenexWebView from providers held since creation.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TaltenexWebView_MembersInjector implements MembersInjector<TaltenexWebView> {
  // Each provider is asked again on every injectMembers() call. Whether it hands back a shared or
  // a fresh object depends on how its binding is scoped elsewhere, not on this class.
  private final Provider<TrackingRepository> trackingRepositoryProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<DeeplinkFinder> deeplinkFinderProvider;

  private final Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CookieHandler> cookieHandlerProvider;

  // Private, so instances come only through create().
  private TaltenexWebView_MembersInjector(Provider<TrackingRepository> trackingRepositoryProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<DeeplinkFinder> deeplinkFinderProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CookieHandler> cookieHandlerProvider) {
    this.trackingRepositoryProvider = trackingRepositoryProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.deeplinkFinderProvider = deeplinkFinderProvider;
    this.customerLoginDataRepositoryProvider = customerLoginDataRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.cookieHandlerProvider = cookieHandlerProvider;
  }

  @Override
  public void injectMembers(TaltenexWebView instance) {
    // Fields are written from the tracking repository first to the cookie handler last. If a
    // provider's get() throws, the fields before it are already set and the ones after it stay
    // unset.
    injectTrackingRepository(instance, trackingRepositoryProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectDeeplinkFinder(instance, deeplinkFinderProvider.get());
    injectCustomerLoginDataRepository(instance, customerLoginDataRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectCookieHandler(instance, cookieHandlerProvider.get());
  }

  // Returns a new injector on every call. The providers are stored as given with no null check, so
  // a null provider fails only when injectMembers() reaches it.
  public static MembersInjector<TaltenexWebView> create(
      Provider<TrackingRepository> trackingRepositoryProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<DeeplinkFinder> deeplinkFinderProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CookieHandler> cookieHandlerProvider) {
    return new TaltenexWebView_MembersInjector(trackingRepositoryProvider, trackingManagerProvider, deeplinkFinderProvider, customerLoginDataRepositoryProvider, customerRepositoryProvider, sessionManagerProvider, cookieHandlerProvider);
  }

  // Writes the field directly, so trackingRepository in TaltenexWebView must stay non-private.
  // The signature string must follow any rename of that field.
  @InjectedFieldSignature("de.taltenex.model.web.TaltenexWebView.trackingRepository")
  public static void injectTrackingRepository(TaltenexWebView instance,
      TrackingRepository trackingRepository) {
    instance.trackingRepository = trackingRepository;
  }

  // Plain assignment with no null check, so passing null clears the field and overwrites any
  // earlier value.
  @InjectedFieldSignature("de.taltenex.model.web.TaltenexWebView.trackingManager")
  public static void injectTrackingManager(TaltenexWebView instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  // Same direct write as the setters above; the annotation string names the exact field this
  // setter targets.
  @InjectedFieldSignature("de.taltenex.model.web.TaltenexWebView.deeplinkFinder")
  public static void injectDeeplinkFinder(TaltenexWebView instance,
      DeeplinkFinder deeplinkFinder) {
    instance.deeplinkFinder = deeplinkFinder;
  }

  // Usable without an injector instance, for example to swap in a replacement repository on a view
  // that already exists.
  @InjectedFieldSignature("de.taltenex.model.web.TaltenexWebView.customerLoginDataRepository")
  public static void injectCustomerLoginDataRepository(TaltenexWebView instance,
      CustomerLoginDataRepository customerLoginDataRepository) {
    instance.customerLoginDataRepository = customerLoginDataRepository;
  }

  // As with the other setters, the target field must stay reachable from this package for this
  // assignment to compile.
  @InjectedFieldSignature("de.taltenex.model.web.TaltenexWebView.customerRepository")
  public static void injectCustomerRepository(TaltenexWebView instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  // Writes only this field; the other six injected fields are left as they are.
  @InjectedFieldSignature("de.taltenex.model.web.TaltenexWebView.sessionManager")
  public static void injectSessionManager(TaltenexWebView instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  // Last in the injectMembers() order, so it is only reached after all six earlier providers have
  // returned.
  @InjectedFieldSignature("de.taltenex.model.web.TaltenexWebView.cookieHandler")
  public static void injectCookieHandler(TaltenexWebView instance, CookieHandler cookieHandler) {
    instance.cookieHandler = cookieHandler;
  }
}
