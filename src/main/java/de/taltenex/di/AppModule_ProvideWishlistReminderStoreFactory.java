/*
 * Produces the wishlist reminder store by passing the application Context to
 * AppModule.provideWishlistReminderStore and rejecting a null result. get resolves the context on
 * each call, and the static provideWishlistReminderStore serves callers that already hold both the
 * module and the context.
 */
package de.taltenex.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.wishlist.data.local.store.WishlistReminderStore;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideWishlistReminderStoreFactory implements Factory<WishlistReminderStore> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private AppModule_ProvideWishlistReminderStoreFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WishlistReminderStore get() {
    return provideWishlistReminderStore(module, contextProvider.get());
  }

  public static AppModule_ProvideWishlistReminderStoreFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideWishlistReminderStoreFactory(module, contextProvider);
  }

  public static WishlistReminderStore provideWishlistReminderStore(AppModule instance,
      Context context) {
    // checkNotNullFromProvides raises a NullPointerException when the module method returns null,
    // so a null store never leaves this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideWishlistReminderStore(context));
  }
}
