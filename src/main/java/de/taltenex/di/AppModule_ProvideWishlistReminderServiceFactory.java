/*
 * Builds the wishlist reminder service by taking the application Context, the AlarmManager and the
 * reminder store from their providers and handing all three to
 * AppModule.provideWishlistReminderService. create stores the module and the providers. get
 * resolves them in argument order on every call. The static provideWishlistReminderService can
 * also be called directly with instances that are already built, and it turns a null result from
 * the module method into an exception instead of handing it out.
 */
package de.taltenex.di;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.wishlist.data.local.service.WishlistReminderService;
import de.taltenex.features.wishlist.data.local.store.WishlistReminderStore;

/**
 * The Singleton scope is recorded here only as metadata, and the factory itself keeps no instance,
 * so reusing one service has to come from whatever wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideWishlistReminderServiceFactory implements Factory<WishlistReminderService> {
  private final AppModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<AlarmManager> alarmManagerProvider;

  private final Provider<WishlistReminderStore> wishlistReminderStoreProvider;

  private AppModule_ProvideWishlistReminderServiceFactory(AppModule module,
      Provider<Context> appContextProvider, Provider<AlarmManager> alarmManagerProvider,
      Provider<WishlistReminderStore> wishlistReminderStoreProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.wishlistReminderStoreProvider = wishlistReminderStoreProvider;
  }

  @Override
  public WishlistReminderService get() {
    // Every call asks all three providers again, left to right, before the module method runs; if
    // one of them throws, the module method is never reached.
    return provideWishlistReminderService(module, appContextProvider.get(), alarmManagerProvider.get(), wishlistReminderStoreProvider.get());
  }

  public static AppModule_ProvideWishlistReminderServiceFactory create(AppModule module,
      Provider<Context> appContextProvider, Provider<AlarmManager> alarmManagerProvider,
      Provider<WishlistReminderStore> wishlistReminderStoreProvider) {
    return new AppModule_ProvideWishlistReminderServiceFactory(module, appContextProvider, alarmManagerProvider, wishlistReminderStoreProvider);
  }

  public static WishlistReminderService provideWishlistReminderService(AppModule instance,
      Context appContext, AlarmManager alarmManager, WishlistReminderStore wishlistReminderStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideWishlistReminderService(appContext, alarmManager, wishlistReminderStore));
  }
}
