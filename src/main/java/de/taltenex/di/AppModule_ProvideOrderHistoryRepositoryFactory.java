/*
 * Supplies the order repository. get takes the API client from its provider and passes it to the
 * module's provideOrderHistoryRepository through the static method of the same name, which rejects
 * a null result. The factory is obtained only through create.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.TaltenexApi;
import de.taltenex.features.order_status.domain.repository.OrderRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideOrderHistoryRepositoryFactory implements Factory<OrderRepository> {
  private final AppModule module;

  private final Provider<TaltenexApi> apiProvider;

  private AppModule_ProvideOrderHistoryRepositoryFactory(AppModule module,
      Provider<TaltenexApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public OrderRepository get() {
    // The API provider is queried on every call, and the repository is rebuilt each time because
    // nothing here stores it.
    return provideOrderHistoryRepository(module, apiProvider.get());
  }

  public static AppModule_ProvideOrderHistoryRepositoryFactory create(AppModule module,
      Provider<TaltenexApi> apiProvider) {
    return new AppModule_ProvideOrderHistoryRepositoryFactory(module, apiProvider);
  }

  /**
   * Under the name provideOrderHistoryRepository, the module returns an OrderRepository, which is
   * the type this factory serves.
   */
  public static OrderRepository provideOrderHistoryRepository(AppModule module, TaltenexApi api) {
    // A null from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideOrderHistoryRepository(api));
  }
}
