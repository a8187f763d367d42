/*
 * Supplies the CustomerRepository. get() resolves the CustomerApi provider and passes the API,
 * with the stored module, to the static provideCustomerRepository, which calls the module and
 * rejects null. ConnectivityMonitor's factory consumes this binding.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.CustomerApi;
import de.taltenex.features.customer.domain.repository.CustomerRepository;

/**
 * Built from CustomerApi, not from TaltenexApi like the cart and category repositories. The
 * binding is unqualified.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideCustomerRepositoryFactory implements Factory<CustomerRepository> {
  private final AppModule module;

  /**
   * Held as a provider, so the CustomerApi is only created when get() is first called.
   */
  private final Provider<CustomerApi> customerApiProvider;

  @Override
  public CustomerRepository get() {
    return provideCustomerRepository(module, customerApiProvider.get());
  }

  private AppModule_ProvideCustomerRepositoryFactory(AppModule module,
      Provider<CustomerApi> customerApiProvider) {
    this.module = module;
    this.customerApiProvider = customerApiProvider;
  }

  public static AppModule_ProvideCustomerRepositoryFactory create(AppModule module,
      Provider<CustomerApi> customerApiProvider) {
    return new AppModule_ProvideCustomerRepositoryFactory(module, customerApiProvider);
  }

  /**
   * With a null return from the module, checkNotNullFromProvides throws a NullPointerException, so
   * the connectivity monitor and other consumers never receive a null repository.
   */
  public static CustomerRepository provideCustomerRepository(AppModule instance,
      CustomerApi customerApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideCustomerRepository(customerApi));
  }
}
