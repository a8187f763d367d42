/*
 * Supplies VideoPlayerFactory instances through Dagger. create stores two providers, and each get
 * call takes a SimpleCache and a DefaultAllocator from them at that moment and passes both to
 * newInstance, which calls the VideoPlayerFactory constructor. newInstance can also be called
 * directly when both dependencies are already at hand.
 */
package de.taltenex.common;

import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.upstream.DefaultAllocator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideoPlayerFactory_Factory implements Factory<VideoPlayerFactory> {
  private final Provider<SimpleCache> videoCacheProvider;

  private final Provider<DefaultAllocator> allocatorProvider;

  private VideoPlayerFactory_Factory(Provider<SimpleCache> videoCacheProvider,
      Provider<DefaultAllocator> allocatorProvider) {
    this.videoCacheProvider = videoCacheProvider;
    this.allocatorProvider = allocatorProvider;
  }

  @Override
  public VideoPlayerFactory get() {
    // The providers are resolved on every get, not when the factory is built. Whether repeated
    // calls share one cache or allocator is therefore decided by the providers.
    return newInstance(videoCacheProvider.get(), allocatorProvider.get());
  }

  public static VideoPlayerFactory_Factory create(Provider<SimpleCache> videoCacheProvider,
      Provider<DefaultAllocator> allocatorProvider) {
    return new VideoPlayerFactory_Factory(videoCacheProvider, allocatorProvider);
  }

  public static VideoPlayerFactory newInstance(SimpleCache videoCache, DefaultAllocator allocator) {
    return new VideoPlayerFactory(videoCache, allocator);
  }
}
