package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.wishlist.data.local.service.WishlistReminderService;
import de.taltenex.features.wishlist.domain.repository.WishlistNotificationRepository;

/**
 * Supplies the wishlist notification repository on top of the reminder service. The empty
 * qualifier list means this binding is keyed by type alone.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideWishlistNotificationRepositoryFactory implements Factory<WishlistNotificationRepository> {
  private final AppModule module;

  private final Provider<WishlistReminderService> wishlistReminderServiceProvider;

  private AppModule_ProvideWishlistNotificationRepositoryFactory(AppModule module,
      Provider<WishlistReminderService> wishlistReminderServiceProvider) {
    this.module = module;
    this.wishlistReminderServiceProvider = wishlistReminderServiceProvider;
  }

  @Override
  public WishlistNotificationRepository get() {
    return provideWishlistNotificationRepository(module, wishlistReminderServiceProvider.get());
  }

  public static AppModule_ProvideWishlistNotificationRepositoryFactory create(AppModule module,
      Provider<WishlistReminderService> wishlistReminderServiceProvider) {
    return new AppModule_ProvideWishlistNotificationRepositoryFactory(module, wishlistReminderServiceProvider);
  }

  public static WishlistNotificationRepository provideWishlistNotificationRepository(
      AppModule instance, WishlistReminderService wishlistReminderService) {
    return Preconditions.checkNotNullFromProvides(instance.provideWishlistNotificationRepository(wishlistReminderService));
  }
}
