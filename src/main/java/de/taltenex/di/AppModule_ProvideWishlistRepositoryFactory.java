/*
 * Turns the API client into a WishlistRepository by passing it to
 * AppModule.provideWishlistRepository. The module and the API provider are captured at creation,
 * and the provider is asked for the client on every get. How many clients exist therefore depends
 * on that provider, not on this class.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.TaltenexApi;
import de.taltenex.features.wishlist.domain.repository.WishlistRepository;

/**
 * Supplies the wishlist repository backed by the shared TaltenexApi client. The empty qualifier
 * list means this binding is keyed by type alone.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideWishlistRepositoryFactory implements Factory<WishlistRepository> {
  private final AppModule module;

  private final Provider<TaltenexApi> apiProvider;

  private AppModule_ProvideWishlistRepositoryFactory(AppModule module,
      Provider<TaltenexApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public WishlistRepository get() {
    return provideWishlistRepository(module, apiProvider.get());
  }

  public static AppModule_ProvideWishlistRepositoryFactory create(AppModule module,
      Provider<TaltenexApi> apiProvider) {
    return new AppModule_ProvideWishlistRepositoryFactory(module, apiProvider);
  }

  public static WishlistRepository provideWishlistRepository(AppModule instance,
      TaltenexApi api) {
    // A null repository from the module method fails here with a NullPointerException rather than
    // entering the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideWishlistRepository(api));
  }
}
