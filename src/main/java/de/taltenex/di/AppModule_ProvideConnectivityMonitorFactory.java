/*
 * Supplies the ConnectivityMonitor from three dependencies: the application Context, the
 * SessionManager and the CustomerRepository. get() resolves all three and passes them, with the
 * stored AppModule, to the static provideConnectivityMonitor, which calls the module and rejects a
 * null result. Because the CustomerRepository is resolved here, building a monitor also pulls in
 * the CustomerApi-backed repository binding.
 */
package de.taltenex.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.core.common.ConnectivityMonitor;
import de.taltenex.features.customer.domain.repository.CustomerRepository;
import de.taltenex.model.singletons.SessionManager;

/**
 * The qualifier metadata marks the Context as the ApplicationContext binding. The monitor
 * therefore receives the application-wide context and not an activity context.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideConnectivityMonitorFactory implements Factory<ConnectivityMonitor> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  @Override
  public ConnectivityMonitor get() {
    // The order of resolution is context, session manager, customer repository. If any provider
    // fails, no monitor is built.
    return provideConnectivityMonitor(module, contextProvider.get(), sessionManagerProvider.get(), customerRepositoryProvider.get());
  }

  private AppModule_ProvideConnectivityMonitorFactory(AppModule module,
      Provider<Context> contextProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  public static AppModule_ProvideConnectivityMonitorFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new AppModule_ProvideConnectivityMonitorFactory(module, contextProvider, sessionManagerProvider, customerRepositoryProvider);
  }

  /**
   * A null from the module is converted into a NullPointerException by checkNotNullFromProvides.
   */
  public static ConnectivityMonitor provideConnectivityMonitor(AppModule instance, Context context,
      SessionManager sessionManager, CustomerRepository customerRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideConnectivityMonitor(context, sessionManager, customerRepository));
  }
}
