/*
 * Supplies the product repository. get resolves the API client from its provider and passes it
 * through provideProductRepository to AppModule.provideProductRepository, which throws if that
 * returns null. The static method also accepts an API client the caller already has.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.TaltenexApi;
import de.taltenex.features.product.domain.repository.ProductRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideProductRepositoryFactory implements Factory<ProductRepository> {
  private final AppModule module;

  /**
   * Not asked for a value until get runs, so creating the factory resolves nothing.
   */
  private final Provider<TaltenexApi> apiProvider;

  private AppModule_ProvideProductRepositoryFactory(AppModule module,
      Provider<TaltenexApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ProductRepository get() {
    // Each call asks the API provider again and rebuilds the repository, since no instance is
    // stored.
    return provideProductRepository(module, apiProvider.get());
  }

  public static AppModule_ProvideProductRepositoryFactory create(AppModule module,
      Provider<TaltenexApi> apiProvider) {
    return new AppModule_ProvideProductRepositoryFactory(module, apiProvider);
  }

  public static ProductRepository provideProductRepository(AppModule module, TaltenexApi api) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideProductRepository(api));
  }
}
