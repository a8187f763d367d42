/*
 * Builds CustomerRepositoryImpl objects around a CustomerApi. create stores the API provider, and
 * each get fetches an API from it and constructs a new repository. The scope metadata is empty, so
 * nothing is cached here. newInstance lets a caller that already holds an API skip the provider.
 */
package de.taltenex.features.customer.data.remote.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.CustomerApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CustomerRepositoryImpl_Factory implements Factory<CustomerRepositoryImpl> {
  private final Provider<CustomerApi> apiProvider;

  private CustomerRepositoryImpl_Factory(Provider<CustomerApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CustomerRepositoryImpl get() {
    return newInstance(apiProvider.get());
  }

  public static CustomerRepositoryImpl_Factory create(Provider<CustomerApi> apiProvider) {
    return new CustomerRepositoryImpl_Factory(apiProvider);
  }

  public static CustomerRepositoryImpl newInstance(CustomerApi api) {
    return new CustomerRepositoryImpl(api);
  }
}
