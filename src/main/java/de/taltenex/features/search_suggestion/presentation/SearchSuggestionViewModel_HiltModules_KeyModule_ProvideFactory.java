/*
 * Supplies KeyModule's true key-set value to Dagger. get and the static provide both delegate to
 * KeyModule.provide. create hands out one shared instance, since the factory has no state.
 */
package de.taltenex.features.search_suggestion.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SearchSuggestionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchSuggestionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same object, so callers must not rely on distinct factories.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchSuggestionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers building the single instance until create first runs, and JVM class
   * initialization makes that step thread-safe.
   */
  private static final class InstanceHolder {
    static final SearchSuggestionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchSuggestionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
