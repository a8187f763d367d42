/*
 * Provides the media3 SimpleCache that AppModule builds from an application Context, a
 * DatabaseProvider and a CacheEvictor. get() resolves the three providers in that order. The
 * static provideVideoCache then calls the module and throws if it returns null. The factory keeps
 * no cache itself, so returning one shared SimpleCache relies on the component honouring the
 * recorded Singleton scope.
 */
package de.taltenex.di;

import android.content.Context;

import androidx.media3.database.DatabaseProvider;
import androidx.media3.datasource.cache.CacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideVideoCacheFactory implements Factory<SimpleCache> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DatabaseProvider> databaseProvider;

  private final Provider<CacheEvictor> evictorProvider;

  /**
   * Each call builds a new SimpleCache through the module. media3 refuses two live SimpleCache
   * instances on one directory, so if the module reuses a folder, this must not be called twice
   * outside a scoped wrapper.
   */
  @Override
  public SimpleCache get() {
    return provideVideoCache(module, contextProvider.get(), databaseProvider.get(), evictorProvider.get());
  }

  private AppModule_ProvideVideoCacheFactory(AppModule module, Provider<Context> contextProvider,
      Provider<DatabaseProvider> databaseProvider, Provider<CacheEvictor> evictorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.evictorProvider = evictorProvider;
  }

  public static AppModule_ProvideVideoCacheFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<DatabaseProvider> databaseProvider,
      Provider<CacheEvictor> evictorProvider) {
    return new AppModule_ProvideVideoCacheFactory(module, contextProvider, databaseProvider, evictorProvider);
  }

  public static SimpleCache provideVideoCache(AppModule module, Context context,
      DatabaseProvider databaseProvider, CacheEvictor evictor) {
    return Preconditions.checkNotNullFromProvides(module.provideVideoCache(context, databaseProvider, evictor));
  }
}
