/*
 * Serves the KeyModule flag to Dagger as a Boolean under the HiltViewModelMap.KeySet qualifier.
 * Both get() and provide() forward to KeyModule.provide(), so every call returns true.
 */
package de.taltenex.features.page_navigation.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PageNavigationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PageNavigationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PageNavigationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Java initializes this holder only when create() first reads it, so INSTANCE is built once and
   * every create() call returns that same factory.
   */
  private static final class InstanceHolder {
    static final PageNavigationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PageNavigationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
