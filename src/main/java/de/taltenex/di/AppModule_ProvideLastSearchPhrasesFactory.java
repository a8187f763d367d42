/*
 * Supplies the store of last search phrases by passing a context to
 * AppModule.provideLastSearchPhrases. get resolves the context from its provider on each call and
 * delegates to the static provideLastSearchPhrases. That method can also be called with a context
 * the caller already has, and it rejects a null result.
 */
package de.taltenex.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.taltenex.features.search.domain.model.LastSearchPhrases;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideLastSearchPhrasesFactory implements Factory<LastSearchPhrases> {
  private final AppModule module;

  /**
   * Per the class's qualifier metadata, this provider gives the application context.
   */
  private final Provider<Context> contextProvider;

  private AppModule_ProvideLastSearchPhrasesFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LastSearchPhrases get() {
    // The module method runs on every call, so repeated calls yield separate results unless
    // something outside this class keeps the first one.
    return provideLastSearchPhrases(module, contextProvider.get());
  }

  public static AppModule_ProvideLastSearchPhrasesFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideLastSearchPhrasesFactory(module, contextProvider);
  }

  public static LastSearchPhrases provideLastSearchPhrases(AppModule module, Context context) {
    // A null from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideLastSearchPhrases(context));
  }
}
