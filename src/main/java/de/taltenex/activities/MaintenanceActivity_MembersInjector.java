/*
 * Sets the two dependency fields of a MaintenanceActivity, a MaintenanceHandler and a
 * SessionManager, from Dagger providers. create stores both providers, and each injectMembers call
 * fetches one value from each and writes it straight into the activity through the static inject
 * methods.
 */
package de.taltenex.activities;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import de.taltenex.features.core.common.MaintenanceHandler;
import de.taltenex.model.singletons.SessionManager;

/**
 * No qualifiers are recorded, so both dependencies are matched by type only.
 */
@QualifierMetadata
@DaggerGenerated
public final class MaintenanceActivity_MembersInjector implements MembersInjector<MaintenanceActivity> {
  private final Provider<MaintenanceHandler> maintenanceHandlerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private MaintenanceActivity_MembersInjector(
      Provider<MaintenanceHandler> maintenanceHandlerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.maintenanceHandlerProvider = maintenanceHandlerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * Assigns maintenanceHandler first and sessionManager second. If the first provider's get
   * throws, sessionManager is left unassigned.
   */
  @Override
  public void injectMembers(MaintenanceActivity instance) {
    injectMaintenanceHandler(instance, maintenanceHandlerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static MembersInjector<MaintenanceActivity> create(
      Provider<MaintenanceHandler> maintenanceHandlerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    // The providers are stored without calling get, so nothing is resolved until injectMembers
    // runs.
    return new MaintenanceActivity_MembersInjector(maintenanceHandlerProvider, sessionManagerProvider);
  }

  /**
   * This writes the field directly, so MaintenanceActivity.maintenanceHandler must stay
   * non-private in this package and keep the name given in the annotation.
   */
  @InjectedFieldSignature("de.taltenex.activities.MaintenanceActivity.maintenanceHandler")
  public static void injectMaintenanceHandler(MaintenanceActivity instance,
      MaintenanceHandler maintenanceHandler) {
    instance.maintenanceHandler = maintenanceHandler;
  }

  @InjectedFieldSignature("de.taltenex.activities.MaintenanceActivity.sessionManager")
  public static void injectSessionManager(MaintenanceActivity instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
