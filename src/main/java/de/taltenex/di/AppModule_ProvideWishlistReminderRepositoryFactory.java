/*
 * Produces the WishlistReminderRepository by giving the api client to AppModule. get() resolves
 * the api from apiProvider each time and delegates to the static method, which rejects a null
 * result with a NullPointerException. create is the only way to obtain the factory, and the
 * factory never keeps the repository it returns.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.TaltenexApi;
import de.taltenex.features.wishlist.domain.repository.WishlistReminderRepository;

/**
 * Bound by type alone; TaltenexApi is the sole dependency.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideWishlistReminderRepositoryFactory implements Factory<WishlistReminderRepository> {
  private final AppModule module;

  private final Provider<TaltenexApi> apiProvider;

  @Override
  public WishlistReminderRepository get() {
    return provideWishlistReminderRepository(module, apiProvider.get());
  }

  private AppModule_ProvideWishlistReminderRepositoryFactory(AppModule module,
      Provider<TaltenexApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static AppModule_ProvideWishlistReminderRepositoryFactory create(AppModule module,
      Provider<TaltenexApi> apiProvider) {
    return new AppModule_ProvideWishlistReminderRepositoryFactory(module, apiProvider);
  }

  /**
   * Static entry point for callers that already hold the api, skipping the provider lookup.
   */
  public static WishlistReminderRepository provideWishlistReminderRepository(AppModule module,
      TaltenexApi api) {
    return Preconditions.checkNotNullFromProvides(module.provideWishlistReminderRepository(api));
  }
}
