/*
 * Sets the tracking, app-state and onboarding fields of a StartActivity from three Dagger
 * providers. create captures the providers unchanged. injectMembers fetches one value from each on
 * every call and stores it through the static inject methods, which can also be used alone to set
 * a single field with a given instance.
 */
package de.taltenex.activities;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import de.taltenex.features.core.common.AppStateManager;
import de.taltenex.features.onboarding.domain.repository.OnboardingRepository;
import de.taltenex.model.tracking.TrackingManager;

@QualifierMetadata
@DaggerGenerated
public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<OnboardingRepository> onboardingRepositoryProvider;

  private StartActivity_MembersInjector(Provider<TrackingManager> trackingManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<OnboardingRepository> onboardingRepositoryProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
  }

  /**
   * Calls each of the three providers once per call, in the order trackingManager,
   * appStateManager, onboardingRepository. If a get throws, the fields that follow stay
   * unassigned.
   */
  @Override
  public void injectMembers(StartActivity instance) {
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectOnboardingRepository(instance, onboardingRepositoryProvider.get());
  }

  /**
   * This factory replaces the private constructor. It fetches nothing, so resolving the
   * dependencies waits until injectMembers.
   */
  public static MembersInjector<StartActivity> create(
      Provider<TrackingManager> trackingManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<OnboardingRepository> onboardingRepositoryProvider) {
    return new StartActivity_MembersInjector(trackingManagerProvider, appStateManagerProvider, onboardingRepositoryProvider);
  }

  @InjectedFieldSignature("de.taltenex.activities.StartActivity.trackingManager")
  public static void injectTrackingManager(StartActivity instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }

  @InjectedFieldSignature("de.taltenex.activities.StartActivity.appStateManager")
  public static void injectAppStateManager(StartActivity instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  /**
   * This writes StartActivity.onboardingRepository directly, so the field must stay non-private in
   * this package and keep the name recorded in the annotation.
   */
  @InjectedFieldSignature("de.taltenex.activities.StartActivity.onboardingRepository")
  public static void injectOnboardingRepository(StartActivity instance,
      OnboardingRepository onboardingRepository) {
    instance.onboardingRepository = onboardingRepository;
  }
}
