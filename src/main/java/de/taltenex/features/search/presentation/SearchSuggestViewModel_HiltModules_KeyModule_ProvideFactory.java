/*
 * Provides the constant key-set value for SearchSuggestViewModel by forwarding get() and provide()
 * to KeyModule.provide(). The factory has no fields, so create() returns one instance that serves
 * all callers.
 */
package de.taltenex.features.search.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SearchSuggestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchSuggestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchSuggestViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built when this holder is first initialised, which happens on the first create()
   * call.
   */
  private static final class InstanceHolder {
    static final SearchSuggestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchSuggestViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
