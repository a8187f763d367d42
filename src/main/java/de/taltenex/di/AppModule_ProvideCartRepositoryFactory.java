/*
 * Supplies the CartRepository by resolving the TaltenexApi provider and passing the API to
 * AppModule.provideCartRepository through the static provideCartRepository. The factory keeps only
 * the module and the provider, so each get() builds through the module again.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.TaltenexApi;
import de.taltenex.features.cart.domain.repository.CartRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideCartRepositoryFactory implements Factory<CartRepository> {
  private final AppModule module;

  /**
   * The API dependency is held as a provider, not as an instance, so nothing is resolved until
   * get() runs.
   */
  private final Provider<TaltenexApi> apiProvider;

  @Override
  public CartRepository get() {
    // The API is resolved on every get(), so the repository receives whatever instance the
    // TaltenexApi binding currently supplies.
    return provideCartRepository(module, apiProvider.get());
  }

  private AppModule_ProvideCartRepositoryFactory(AppModule module,
      Provider<TaltenexApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static AppModule_ProvideCartRepositoryFactory create(AppModule module,
      Provider<TaltenexApi> apiProvider) {
    return new AppModule_ProvideCartRepositoryFactory(module, apiProvider);
  }

  /**
   * Takes an API that is already resolved. A null repository from the module is turned into a
   * NullPointerException by checkNotNullFromProvides.
   */
  public static CartRepository provideCartRepository(AppModule instance, TaltenexApi api) {
    return Preconditions.checkNotNullFromProvides(instance.provideCartRepository(api));
  }
}
