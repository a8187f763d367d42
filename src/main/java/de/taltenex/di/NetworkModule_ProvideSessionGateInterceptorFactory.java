/*
 * Supplies a SessionGateInterceptor by fetching the SessionManager from its provider and passing
 * it to NetworkModule.provideSessionGateInterceptor. The constructor is private, so instances come
 * from create, which resolves nothing yet; each get call fetches the manager and calls the module
 * method again, and no interceptor is kept between calls.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.interceptor.SessionGateInterceptor;
import de.taltenex.model.singletons.SessionManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvideSessionGateInterceptorFactory implements Factory<SessionGateInterceptor> {
  private final NetworkModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private NetworkModule_ProvideSessionGateInterceptorFactory(NetworkModule module,
      Provider<SessionManager> sessionManagerProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public SessionGateInterceptor get() {
    return provideSessionGateInterceptor(module, sessionManagerProvider.get());
  }

  public static NetworkModule_ProvideSessionGateInterceptorFactory create(NetworkModule module,
      Provider<SessionManager> sessionManagerProvider) {
    return new NetworkModule_ProvideSessionGateInterceptorFactory(module, sessionManagerProvider);
  }

  /**
   * Throws a NullPointerException if the module method returns null, so a missing interceptor
   * fails here instead of at the injection site.
   */
  public static SessionGateInterceptor provideSessionGateInterceptor(NetworkModule module,
      SessionManager sessionManager) {
    return Preconditions.checkNotNullFromProvides(module.provideSessionGateInterceptor(sessionManager));
  }
}
