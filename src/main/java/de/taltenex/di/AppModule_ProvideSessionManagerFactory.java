/*
 * Assembles the SessionManager from six inputs: an application Context, the login and customer
 * login data repositories, a cookie handler and two managers from the tracking package. Each input
 * arrives through its own provider held in a final field. get() resolves all six and passes them,
 * with the module, to the static provideSessionManager, which calls AppModule and throws if the
 * result is null. The factory keeps no instance, so repeated get() calls reach the module each
 * time unless the component wraps it in a caching provider.
 */
package de.taltenex.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.core.common.CookieHandler;
import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository;
import de.taltenex.features.login.domain.repository.LoginRepository;
import de.taltenex.model.singletons.SessionManager;
import de.taltenex.model.tracking.BrazeManager;
import de.taltenex.model.tracking.TrackingManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideSessionManagerFactory implements Factory<SessionManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider;

  private final Provider<CookieHandler> cookieHandlerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<BrazeManager> brazeManagerProvider;

  @Override
  public SessionManager get() {
    // The order of the providers here fixes the order in which they are resolved: context, login
    // repository, customer login data repository, cookie handler, tracking manager, then the last
    // manager. If one of these throws, the later ones are not fetched and no SessionManager is
    // built.
    return provideSessionManager(module, contextProvider.get(), loginRepositoryProvider.get(), customerLoginDataRepositoryProvider.get(), cookieHandlerProvider.get(), trackingManagerProvider.get(), brazeManagerProvider.get());
  }

  private AppModule_ProvideSessionManagerFactory(AppModule module,
      Provider<Context> contextProvider, Provider<LoginRepository> loginRepositoryProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<CookieHandler> cookieHandlerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<BrazeManager> brazeManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.customerLoginDataRepositoryProvider = customerLoginDataRepositoryProvider;
    this.cookieHandlerProvider = cookieHandlerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.brazeManagerProvider = brazeManagerProvider;
  }

  public static AppModule_ProvideSessionManagerFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<LoginRepository> loginRepositoryProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider,
      Provider<CookieHandler> cookieHandlerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<BrazeManager> brazeManagerProvider) {
    return new AppModule_ProvideSessionManagerFactory(module, contextProvider, loginRepositoryProvider, customerLoginDataRepositoryProvider, cookieHandlerProvider, trackingManagerProvider, brazeManagerProvider);
  }

  /**
   * Callers that already hold all six values can use this to skip the providers. The check turns a
   * null return from the module into a NullPointerException at this point.
   */
  public static SessionManager provideSessionManager(AppModule module, Context context,
      LoginRepository loginRepository,
      CustomerLoginDataRepository customerLoginDataRepository, CookieHandler cookieHandler,
      TrackingManager trackingManager, BrazeManager brazeManager) {
    return Preconditions.checkNotNullFromProvides(module.provideSessionManager(context, loginRepository, customerLoginDataRepository, cookieHandler, trackingManager, brazeManager));
  }
}
