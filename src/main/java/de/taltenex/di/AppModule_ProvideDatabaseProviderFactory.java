/*
 * Supplies the media3 DatabaseProvider. get() resolves the application Context and passes it, with
 * the stored module, to the static provideDatabaseProvider, which calls AppModule and rejects a
 * null result.
 */
package de.taltenex.di;

import android.content.Context;

import androidx.media3.database.DatabaseProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideDatabaseProviderFactory implements Factory<DatabaseProvider> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  @Override
  public DatabaseProvider get() {
    return provideDatabaseProvider(module, contextProvider.get());
  }

  private AppModule_ProvideDatabaseProviderFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AppModule_ProvideDatabaseProviderFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideDatabaseProviderFactory(module, contextProvider);
  }

  /**
   * The result is checked with checkNotNullFromProvides, which throws a NullPointerException on
   * null. This factory caches nothing, so each call reaches the module.
   */
  public static DatabaseProvider provideDatabaseProvider(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabaseProvider(context));
  }
}
