/*
 * Fills five fields of an OnBoardingActivity from Dagger providers: deeplink lookup and handling,
 * tracking, onboarding data and the session. create only stores the providers, and each
 * injectMembers call fetches one value from every provider and routes it through the matching
 * static inject method, which writes the activity field directly. The static methods share no
 * state with the injector, so they can set a single field with a supplied instance. The deeplink
 * and session dependencies use the same types as in the LaunchActivity injector above, so both
 * activities draw on the same bindings.
 */
package de.taltenex.activities;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import de.taltenex.data.delegate.DeeplinkHandlerInterface;
import de.taltenex.features.deeplink.domain.DeeplinkFinder;
import de.taltenex.features.onboarding.domain.repository.OnboardingRepository;
import de.taltenex.model.singletons.SessionManager;
import de.taltenex.model.tracking.TrackingManager;

@QualifierMetadata
@DaggerGenerated
public final class OnBoardingActivity_MembersInjector implements MembersInjector<OnBoardingActivity> {
  /**
   * The provider fields are final and are only read in injectMembers, so one injector serves every
   * OnBoardingActivity it is asked to fill.
   */
  private final Provider<DeeplinkFinder> deeplinkFinderProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<OnboardingRepository> onboardingRepositoryProvider;

  private final Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * The constructor is private and is reached only through create. Storing the five providers has
   * no side effects and fetches nothing.
   */
  private OnBoardingActivity_MembersInjector(Provider<DeeplinkFinder> deeplinkFinderProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<OnboardingRepository> onboardingRepositoryProvider,
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.deeplinkFinderProvider = deeplinkFinderProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
    this.deeplinkHandlerProvider = deeplinkHandlerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * Calls get once per provider for each call, five in total, assigning fields in order from
   * deeplinkFinder to sessionManager. A get that throws stops the sequence there, leaving earlier
   * fields set and later ones untouched.
   */
  @Override
  public void injectMembers(OnBoardingActivity instance) {
    injectDeeplinkFinder(instance, deeplinkFinderProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectOnboardingRepository(instance, onboardingRepositoryProvider.get());
    injectDeeplinkHandler(instance, deeplinkHandlerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  /**
   * Returns the MembersInjector interface and forwards the five providers in constructor order.
   * The parameter types all differ, so a misordered call does not compile.
   */
  public static MembersInjector<OnBoardingActivity> create(
      Provider<DeeplinkFinder> deeplinkFinderProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<OnboardingRepository> onboardingRepositoryProvider,
      Provider<DeeplinkHandlerInterface> deeplinkHandlerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new OnBoardingActivity_MembersInjector(deeplinkFinderProvider, trackingManagerProvider, onboardingRepositoryProvider, deeplinkHandlerProvider, sessionManagerProvider);
  }

  /**
   * Each inject method assigns the field directly, so the OnBoardingActivity fields must stay
   * non-private in this package and match the names recorded in their annotations.
   */
  @InjectedFieldSignature("de.taltenex.activities.OnBoardingActivity.deeplinkFinder")
  public static void injectDeeplinkFinder(OnBoardingActivity instance,
      DeeplinkFinder deeplinkFinder) {
    instance.deeplinkFinder = deeplinkFinder;
  }

  @InjectedFieldSignature("de.taltenex.activities.OnBoardingActivity.trackingManager")
  public static void injectTrackingManager(OnBoardingActivity instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  @InjectedFieldSignature("de.taltenex.activities.OnBoardingActivity.onboardingRepository")
  public static void injectOnboardingRepository(OnBoardingActivity instance,
      OnboardingRepository onboardingRepository) {
    // OnboardingRepository is also injected into StartActivity below; whether both get one shared
    // instance depends on the binding's scope.
    instance.onboardingRepository = onboardingRepository;
  }

  @InjectedFieldSignature("de.taltenex.activities.OnBoardingActivity.deeplinkHandler")
  public static void injectDeeplinkHandler(OnBoardingActivity instance,
      DeeplinkHandlerInterface deeplinkHandler) {
    instance.deeplinkHandler = deeplinkHandler;
  }

  @InjectedFieldSignature("de.taltenex.activities.OnBoardingActivity.sessionManager")
  public static void injectSessionManager(OnBoardingActivity instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
