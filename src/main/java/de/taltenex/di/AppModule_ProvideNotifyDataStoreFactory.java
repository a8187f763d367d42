/*
 * Supplies the NotifyDataStore from a context. get resolves the context through its provider and
 * passes it to AppModule.provideNotifyDataStore via the static provideNotifyDataStore, which
 * throws on a null result. The qualifier metadata ties the context to the application context.
 */
package de.taltenex.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.themeworld.data.local.store.NotifyDataStore;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideNotifyDataStoreFactory implements Factory<NotifyDataStore> {
  private final AppModule module;

  /**
   * According to the qualifier metadata on the class, this yields the application context, not an
   * arbitrary Context.
   */
  private final Provider<Context> contextProvider;

  private AppModule_ProvideNotifyDataStoreFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotifyDataStore get() {
    // Each call runs the module method again; this factory keeps no store between calls.
    return provideNotifyDataStore(module, contextProvider.get());
  }

  public static AppModule_ProvideNotifyDataStoreFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideNotifyDataStoreFactory(module, contextProvider);
  }

  public static NotifyDataStore provideNotifyDataStore(AppModule module, Context context) {
    // Throws a NullPointerException if the module gives back null.
    return Preconditions.checkNotNullFromProvides(module.provideNotifyDataStore(context));
  }
}
