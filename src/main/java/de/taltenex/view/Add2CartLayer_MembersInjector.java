/*
 * Fills the trackingHelper field of an Add2CartLayer: create stores a TrackingHelper provider, and
 * injectMembers fetches one value from it and passes it to the static injectTrackingHelper, which
 * assigns the field.
 */
package de.taltenex.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import de.taltenex.model.tracking.TrackingHelper;

@QualifierMetadata
@DaggerGenerated
public final class Add2CartLayer_MembersInjector implements MembersInjector<Add2CartLayer> {
  private final Provider<TrackingHelper> trackingHelperProvider;

  private Add2CartLayer_MembersInjector(Provider<TrackingHelper> trackingHelperProvider) {
    this.trackingHelperProvider = trackingHelperProvider;
  }

  public static MembersInjector<Add2CartLayer> create(
      Provider<TrackingHelper> trackingHelperProvider) {
    return new Add2CartLayer_MembersInjector(trackingHelperProvider);
  }

  @Override
  public void injectMembers(Add2CartLayer instance) {
    // Calls get on every injection, so whether several layers share one TrackingHelper depends on
    // the provider's scope.
    injectTrackingHelper(instance, trackingHelperProvider.get());
  }

  @InjectedFieldSignature("de.taltenex.view.Add2CartLayer.trackingHelper")
  public static void injectTrackingHelper(Add2CartLayer instance, TrackingHelper trackingHelper) {
    // Plain assignment with no null check; the field must be visible from this package for the
    // direct write.
    instance.trackingHelper = trackingHelper;
  }
}
