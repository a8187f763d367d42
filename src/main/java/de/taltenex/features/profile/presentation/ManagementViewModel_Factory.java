/*
 * Builds ManagementViewModel objects for Dagger from a single provider of SessionManager. create()
 * wraps that provider in a factory, and each get() takes a session manager from it and passes it
 * to newInstance(), which calls the constructor.
 */
package de.taltenex.features.profile.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.model.singletons.SessionManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ManagementViewModel_Factory implements Factory<ManagementViewModel> {
  private final Provider<SessionManager> sessionManagerProvider;

  private ManagementViewModel_Factory(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public ManagementViewModel get() {
    // Each call does one lookup and one new, so repeated get() calls return separate view models.
    return newInstance(sessionManagerProvider.get());
  }

  public static ManagementViewModel_Factory create(
      Provider<SessionManager> sessionManagerProvider) {
    return new ManagementViewModel_Factory(sessionManagerProvider);
  }

  public static ManagementViewModel newInstance(SessionManager sessionManager) {
    return new ManagementViewModel(sessionManager);
  }
}
