/*
 * Creates PrivacyBottomSheetViewModel objects from an application Context and a TrackingManager.
 * create stores both providers, and each get fetches one value from each and passes them to
 * newInstance, which calls the constructor directly. The scope metadata is empty, so nothing is
 * cached here and every get returns a new view model.
 */
package de.taltenex.features.core.presentation;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.model.tracking.TrackingManager;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PrivacyBottomSheetViewModel_Factory implements Factory<PrivacyBottomSheetViewModel> {
  // Per the qualifier metadata, this provider supplies the Context bound under the
  // ApplicationContext qualifier.
  private final Provider<Context> appContextProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private PrivacyBottomSheetViewModel_Factory(Provider<Context> appContextProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.appContextProvider = appContextProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public PrivacyBottomSheetViewModel get() {
    // Arguments are fetched in constructor order: the context first, then the tracking manager.
    return newInstance(appContextProvider.get(), trackingManagerProvider.get());
  }

  public static PrivacyBottomSheetViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new PrivacyBottomSheetViewModel_Factory(appContextProvider, trackingManagerProvider);
  }

  public static PrivacyBottomSheetViewModel newInstance(Context appContext,
      TrackingManager trackingManager) {
    return new PrivacyBottomSheetViewModel(appContext, trackingManager);
  }
}
