/*
 * Supplies the OrderSeenStore from a context. get resolves the context from its provider and hands
 * it to AppModule.provideOrderSeenStore through the static provideOrderSeenStore, which throws if
 * the module returns null. The class's qualifier metadata marks that context as the application
 * context.
 */
package de.taltenex.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.feed.data.local.store.OrderSeenStore;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideOrderSeenStoreFactory implements Factory<OrderSeenStore> {
  private final AppModule module;

  /**
   * Per the qualifier metadata, this gives the application context.
   */
  private final Provider<Context> contextProvider;

  private AppModule_ProvideOrderSeenStoreFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OrderSeenStore get() {
    // Nothing is cached, so every call makes the module build or return a store again.
    return provideOrderSeenStore(module, contextProvider.get());
  }

  public static AppModule_ProvideOrderSeenStoreFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideOrderSeenStoreFactory(module, contextProvider);
  }

  public static OrderSeenStore provideOrderSeenStore(AppModule module, Context context) {
    // A null store from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideOrderSeenStore(context));
  }
}
