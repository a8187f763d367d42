/*
 * Supplies a SearchSuggestionRepository built by AppModule from an application Context and the api
 * client. get() resolves the context provider first and the api provider second, since Java
 * evaluates arguments left to right. The static method then calls the module and throws if it
 * returns null. The constructor is private, so create is the only way to build an instance.
 */
package de.taltenex.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.data.remote.TaltenexApi;
import de.taltenex.features.search_suggestion.domain.repository.SearchSuggestionRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideSearchSuggestionRepositoryFactory implements Factory<SearchSuggestionRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TaltenexApi> apiProvider;

  @Override
  public SearchSuggestionRepository get() {
    return provideSearchSuggestionRepository(module, contextProvider.get(), apiProvider.get());
  }

  private AppModule_ProvideSearchSuggestionRepositoryFactory(AppModule module,
      Provider<Context> contextProvider, Provider<TaltenexApi> apiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  public static AppModule_ProvideSearchSuggestionRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<TaltenexApi> apiProvider) {
    return new AppModule_ProvideSearchSuggestionRepositoryFactory(module, contextProvider, apiProvider);
  }

  /**
   * Callers that already hold both inputs can use this without a factory instance. A null from the
   * module raises a NullPointerException here rather than passing into the graph.
   */
  public static SearchSuggestionRepository provideSearchSuggestionRepository(AppModule module,
      Context context, TaltenexApi api) {
    return Preconditions.checkNotNullFromProvides(module.provideSearchSuggestionRepository(context, api));
  }
}
