/*
 * Supplies the feed repository. get takes the API client from its provider and passes it, with the
 * module, to provideFeedRepository. That method calls AppModule.provideFeedRepository and refuses
 * a null result.
 */
package de.taltenex.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.TaltenexApi;
import de.taltenex.features.feed.domain.repository.FeedRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideFeedRepositoryFactory implements Factory<FeedRepository> {
  private final AppModule module;

  private final Provider<TaltenexApi> apiProvider;

  private AppModule_ProvideFeedRepositoryFactory(AppModule module,
      Provider<TaltenexApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public FeedRepository get() {
    // The API provider is queried on every call and no instance is kept, so repeated calls each
    // run the module method again.
    return provideFeedRepository(module, apiProvider.get());
  }

  public static AppModule_ProvideFeedRepositoryFactory create(AppModule module,
      Provider<TaltenexApi> apiProvider) {
    return new AppModule_ProvideFeedRepositoryFactory(module, apiProvider);
  }

  public static FeedRepository provideFeedRepository(AppModule module, TaltenexApi api) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideFeedRepository(api));
  }
}
