/*
 * Fills the two injected fields of a BonusCardDetailActivity: its session manager and its tracking
 * helper. The factory stores one provider per field. injectMembers pulls a value from each
 * provider and passes it to a static setter that assigns the field directly, so those fields must
 * be visible within this package.
 */
package de.taltenex.activities.bonuscard;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import de.taltenex.model.singletons.SessionManager;
import de.taltenex.model.tracking.TrackingHelper;

@QualifierMetadata
@DaggerGenerated
public final class BonusCardDetailActivity_MembersInjector implements MembersInjector<BonusCardDetailActivity> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private BonusCardDetailActivity_MembersInjector(Provider<SessionManager> sessionManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  public static MembersInjector<BonusCardDetailActivity> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    return new BonusCardDetailActivity_MembersInjector(sessionManagerProvider, trackingHelperProvider);
  }

  /**
   * Sets the session manager first, then the tracking helper. Each call asks the providers again
   * rather than reusing values from an earlier injection.
   */
  @Override
  public void injectMembers(BonusCardDetailActivity instance) {
    injectSessionManager(instance, sessionManagerProvider.get());
    injectTrackingHelper(instance, trackingHelperProvider.get());
  }

  /**
   * Can be called on its own to set just this field. The value is assigned as given, including
   * null.
   */
  @InjectedFieldSignature("de.taltenex.activities.bonuscard.BonusCardDetailActivity.sessionManager")
  public static void injectSessionManager(BonusCardDetailActivity instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  @InjectedFieldSignature("de.taltenex.activities.bonuscard.BonusCardDetailActivity.trackingHelper")
  public static void injectTrackingHelper(BonusCardDetailActivity instance,
      TrackingHelper trackingHelper) {
    instance.trackingHelper = trackingHelper;
  }
}
