/*
 * Supplies the media3 DefaultAllocator built by AppModule.provideVideoAllocator, which takes no
 * inputs. get() just passes the module to the static method, which calls it and throws if it
 * returns null. The factory keeps no allocator, so each call reaches the module again.
 */
package de.taltenex.di;

import androidx.media3.exoplayer.upstream.DefaultAllocator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideVideoAllocatorFactory implements Factory<DefaultAllocator> {
  private final AppModule module;

  @Override
  public DefaultAllocator get() {
    return provideVideoAllocator(module);
  }

  private AppModule_ProvideVideoAllocatorFactory(AppModule module) {
    this.module = module;
  }

  public static AppModule_ProvideVideoAllocatorFactory create(AppModule module) {
    return new AppModule_ProvideVideoAllocatorFactory(module);
  }

  public static DefaultAllocator provideVideoAllocator(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideVideoAllocator());
  }
}
