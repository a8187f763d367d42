/*
 * Fills the trackingManager and trackingHelper fields of a FilterDialogFragment. create stores one
 * provider per dependency. injectMembers takes a value from each provider and passes it to a
 * public static setter that assigns the field directly.
 */
package de.taltenex.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import de.taltenex.model.tracking.TrackingHelper;
import de.taltenex.model.tracking.TrackingManager;

@QualifierMetadata
@DaggerGenerated
public final class FilterDialogFragment_MembersInjector implements MembersInjector<FilterDialogFragment> {
  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private FilterDialogFragment_MembersInjector(Provider<TrackingManager> trackingManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  public static MembersInjector<FilterDialogFragment> create(
      Provider<TrackingManager> trackingManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    return new FilterDialogFragment_MembersInjector(trackingManagerProvider, trackingHelperProvider);
  }

  @Override
  public void injectMembers(FilterDialogFragment instance) {
    // The manager is set before the helper; if a provider throws, the fields after it stay unset.
    injectTrackingManager(instance, trackingManagerProvider.get());
    injectTrackingHelper(instance, trackingHelperProvider.get());
  }

  @InjectedFieldSignature("de.taltenex.view.FilterDialogFragment.trackingManager")
  public static void injectTrackingManager(FilterDialogFragment instance,
      TrackingManager trackingManager) {
    // Stores the value as given with no null check; the setter can also be called on its own to
    // set just this field.
    instance.trackingManager = trackingManager;
  }

  @InjectedFieldSignature("de.taltenex.view.FilterDialogFragment.trackingHelper")
  public static void injectTrackingHelper(FilterDialogFragment instance,
      TrackingHelper trackingHelper) {
    // The same plain assignment for the helper field, which is written last in injectMembers.
    instance.trackingHelper = trackingHelper;
  }
}
