/*
 * Supplies the media3 CacheEvictor from an AppModule method that takes no arguments. get()
 * forwards the stored module to the static provideCacheEvictor.
 */
package de.taltenex.di;

import androidx.media3.datasource.cache.CacheEvictor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideCacheEvictorFactory implements Factory<CacheEvictor> {
  private final AppModule module;

  @Override
  public CacheEvictor get() {
    return provideCacheEvictor(module);
  }

  private AppModule_ProvideCacheEvictorFactory(AppModule module) {
    this.module = module;
  }

  public static AppModule_ProvideCacheEvictorFactory create(AppModule module) {
    return new AppModule_ProvideCacheEvictorFactory(module);
  }

  public static CacheEvictor provideCacheEvictor(AppModule instance) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException and no
    // evictor is handed out.
    return Preconditions.checkNotNullFromProvides(instance.provideCacheEvictor());
  }
}
