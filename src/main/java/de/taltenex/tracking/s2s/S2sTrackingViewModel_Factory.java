/*
 * Builds S2sTrackingViewModel objects from two providers, one for the repository and one for the
 * deeplink gate. get() resolves both providers each time and hands the results to newInstance() in
 * constructor order, repository first. Nothing is cached here, so every get() yields a new view
 * model. That suits view models, which their owners create and keep.
 */
package de.taltenex.tracking.s2s;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class S2sTrackingViewModel_Factory implements Factory<S2sTrackingViewModel> {
  private final Provider<S2sTrackingRepository> repositoryProvider;

  private final Provider<DeeplinkResolutionGate> deeplinkResolutionGateProvider;

  private S2sTrackingViewModel_Factory(Provider<S2sTrackingRepository> repositoryProvider,
      Provider<DeeplinkResolutionGate> deeplinkResolutionGateProvider) {
    this.repositoryProvider = repositoryProvider;
    this.deeplinkResolutionGateProvider = deeplinkResolutionGateProvider;
  }

  @Override
  public S2sTrackingViewModel get() {
    // The repository is fetched before the gate. If either provider throws, no view model is
    // built.
    return newInstance(repositoryProvider.get(), deeplinkResolutionGateProvider.get());
  }

  public static S2sTrackingViewModel_Factory create(
      Provider<S2sTrackingRepository> repositoryProvider,
      Provider<DeeplinkResolutionGate> deeplinkResolutionGateProvider) {
    return new S2sTrackingViewModel_Factory(repositoryProvider, deeplinkResolutionGateProvider);
  }

  // Lets callers build a view model from objects they already hold, without going through the
  // providers.
  public static S2sTrackingViewModel newInstance(S2sTrackingRepository repository,
      DeeplinkResolutionGate deeplinkResolutionGate) {
    return new S2sTrackingViewModel(repository, deeplinkResolutionGate);
  }
}
