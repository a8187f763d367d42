/*
 * Supplies ReLoginInterceptor instances to Dagger. get draws a SessionManager and a
 * CustomerLoginDataRepository from their providers and passes them to newInstance, which calls the
 * constructor. create is equivalent to the public constructor. Callers that already hold both
 * objects can call newInstance directly and skip the providers.
 */
package de.taltenex.features.login.data.remote.interceptor;

import dagger.internal.Factory;

import de.taltenex.features.customer.domain.repository.CustomerLoginDataRepository;
import de.taltenex.model.singletons.SessionManager;

import javax.inject.Provider;

public final class ReLoginInterceptor_Factory implements Factory<ReLoginInterceptor> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider;

  public ReLoginInterceptor_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.customerLoginDataRepositoryProvider = customerLoginDataRepositoryProvider;
  }

  @Override
  public ReLoginInterceptor get() {
    // Both providers are read on every call and nothing is cached here, so each interceptor gets
    // whatever instances the providers' scopes yield.
    return newInstance(sessionManagerProvider.get(), customerLoginDataRepositoryProvider.get());
  }

  public static ReLoginInterceptor_Factory create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<CustomerLoginDataRepository> customerLoginDataRepositoryProvider) {
    return new ReLoginInterceptor_Factory(sessionManagerProvider, customerLoginDataRepositoryProvider);
  }

  public static ReLoginInterceptor newInstance(SessionManager sessionManager,
      CustomerLoginDataRepository customerLoginDataRepository) {
    return new ReLoginInterceptor(sessionManager, customerLoginDataRepository);
  }
}
